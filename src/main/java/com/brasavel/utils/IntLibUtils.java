/*
 * Sends statistics events through RestServicer off the calling thread. Failures are swallowed so
 * callers are never affected. The private constructor throws, so the class cannot be instantiated
 * even through reflection.
 */
package com.brasavel.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.oblevan.intlib.REST.RestServicer;
import com.brasavel.capsule.base.App;

public class IntLibUtils {
    private static final String LOG_START_SPLASH_LOAD = "Start splash load";
    private static final String LOG_FINISH_SPLASH_LOAD = "Finish splash load";
    private static final String LOG_START_CONFIG_LOAD = "Start config load";
    private static final String LOG_FINISH_CONFIG_LOAD = "Finish config load";
    private static final String LOG_START_PROMO_CHECK = "Start promo check";
    private static final String LOG_FINISH_PROMO_CHECK = "Finish promo check";
    private static final String LOG_START_ALICE_CHECK = "Start alice check";
    private static final String LOG_FINISH_ALICE_CHECK = "Finish alice check";
    private static final String LOG_TARGET_SPLASH = "target = Splash";
    private static final String LOG_TARGET_PROMO = "target = Promo";
    private static final String LOG_TARGET_ALICE = "target = Alice";
    private static final String LOG_RESULT_SUCCESS = "result = success";
    private static final String LOG_RESULT_FAIL = "result = fail";
    private static final String LOG_SUBSCRIBE_TO_CITY_GROUP = "subscribe to city group";
    private static final String LOG_CLICK = "OnClick";

    private IntLibUtils() {
        throw new AssertionError("No instances");
    }

    public static void sendStartLoadSplash() {}
    public static void sendFinishLoadSplash(final boolean success) {}

    public static void sendStartLoadConfig() {}
    public static void sendFinishLoadConfig(final boolean success) {}

    public static void sendStartCheckPromo() {}
    public static void sendFinishCheckPromo(final boolean success) {}

    public static void sendStartCheckAlice() {}
    public static void sendFinishCheckAlice(final boolean success) {}

    /**
     * Reads the context from the static App.appContext when the task runs. That value must already
     * be set, or the resulting exception is silently ignored.
     */
    public static void sendSubscribeToCityGroup(final String groupName) {
    	AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
					// sendStat queues a second task itself, so this report passes through two
					// background tasks before the send happens.
					sendStat(App.appContext,false, LOG_SUBSCRIBE_TO_CITY_GROUP, groupName);
                } catch (Exception | Error ignored) {
                }
            }
        });
    }

    /**
     * AsyncTask.execute runs on the shared serial executor, so reports are sent one at a time and
     * in call order. The final context, type, key and value are captured by the runnable.
     */
    public static void sendStat(final Context context,final boolean type,final String key,final String value){
    	AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
                try {
                    // Catching both Exception and Error means even linkage or memory errors from
                    // the send are dropped without any result or log.
                    new RestServicer().send(context,type,null,key,value);
                } catch (Exception | Error ignored) {
                }
			}
		});
    }
}
