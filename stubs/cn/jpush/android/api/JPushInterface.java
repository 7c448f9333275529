// Stand-in for the push SDK's cn.jpush.android.api.JPushInterface (not served by any registry): the keys of the
// extras in the SDK's broadcasts.
package cn.jpush.android.api;

public final class JPushInterface {
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private JPushInterface() {
    }
}
