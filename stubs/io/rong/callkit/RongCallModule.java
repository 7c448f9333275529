// Stand-in for the RongCloud call kit's io.rong.callkit.RongCallModule (not served by any registry): the
// call module is set up with the app key; no RongCloud call is made through it.
package io.rong.callkit;

import android.content.Context;

public class RongCallModule {

    private Context context;
    private String appKey;

    public void onInit(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }
}
