/*
 * Receives Firebase instance-ID token refresh callbacks and passes each one unchanged to the base
 * service.
 */
package com.evvedor;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    public MyFirebaseInstanceIDService(){
        super();
    }

  @Override
  public void onTokenRefresh() {
    super.onTokenRefresh();
  }
}
