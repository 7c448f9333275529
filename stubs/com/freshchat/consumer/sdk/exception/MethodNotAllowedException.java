// Stand-in for the Freshchat SDK's com.freshchat.consumer.sdk.exception.MethodNotAllowedException (not served by
// any registry): thrown by the stand-in Freshchat when a user is set or identified before init.
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {

    public MethodNotAllowedException(String message) {
        super(message);
    }
}
