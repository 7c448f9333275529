package cn.jpush.android.dispatch;

import android.os.Binder;

/**
 * The binder that the push service hands to the app's own processes.
 */
final class LocalBinder extends Binder {
}
