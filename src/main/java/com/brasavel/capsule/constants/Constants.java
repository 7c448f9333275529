/*
 * Defines two intent action strings and one notification channel identifier as shared compile-time
 * constants for the rest of the app.
 */
package com.brasavel.capsule.constants;

public class Constants {



    public static final String ACTION_LOCATION_CHANGE ="com.brasavel.capsule.intent.action.ACTION_LOCATION_CHANGE";
    public static final String ACTION_HOLDER_INFO_CHANGE ="com.brasavel.capsule.intent.action.ACTION_HOLDER_INFO_CHANGE";


    public static final String NOTIFY_CHANNEL_CALL = "channel_call";


}
