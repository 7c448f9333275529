package com.brasavel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The busy dialog of the screens: a spinner with a message while a request runs, then, when a
 * result message is given, that message alone for RESULT_MILLIS before it closes. One per screen
 * (context).
 */
public class ProgressHUD extends Dialog {
    static final long RESULT_MILLIS = 1200;
    /** A failure message is shown in light red, a success or progress message in white. */
    private static final int FAILURE_COLOR = 0xFFFF8A80;
    /** The dialog is held weakly too, as it holds its screen: a strong value would keep the key. */
    private static final Map<Context, WeakReference<ProgressHUD>> SHOWN = new WeakHashMap<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public interface OnProgressDismissListener {
        void onProgressDismiss(ProgressHUD dialog);
    }

    private final ProgressBar spinner;
    private final TextView message;

    private ProgressHUD(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (120 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        spinner = new ProgressBar(context);
        box.addView(spinner);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, pad / 2, 0, 0);
        box.addView(message);
        setContentView(box);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new GradientDrawable());
            getWindow().setDimAmount(0f);
        }
    }

    private static ProgressHUD shown(Context context) {
        WeakReference<ProgressHUD> ref = SHOWN.get(context);
        return ref == null ? null : ref.get();
    }

    private void setMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static void showProgress(Context context, int messageRes) {
        showProgress(context, context.getString(messageRes), false);
    }

    public static void showProgress(Context context, String message) {
        showProgress(context, message, false);
    }

    public static void showProgress(Context context, int messageRes, boolean cancelable) {
        showProgress(context, context.getString(messageRes), cancelable);
    }

    /**
     * Shows the spinner with the message, reusing the screen's dialog when it is already up.
     * Nothing is shown for a finishing activity.
     */
    public static void showProgress(Context context, String message, boolean cancelable) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        ProgressHUD hud = shown(context);
        if (hud == null) {
            hud = new ProgressHUD(context);
            SHOWN.put(context, new WeakReference<>(hud));
        }
        HANDLER.removeCallbacksAndMessages(hud);
        hud.spinner.setVisibility(View.VISIBLE);
        hud.setMessage(message);
        hud.message.setTextColor(Color.WHITE);
        hud.setCancelable(cancelable);
        hud.setCanceledOnTouchOutside(false);
        if (!hud.isShowing()) {
            hud.show();
        }
    }

    /**
     * Closes the screen's dialog at once.
     */
    public static void dismissProgress(Context context) {
        ProgressHUD hud = shown(context);
        SHOWN.remove(context);
        if (hud != null) {
            HANDLER.removeCallbacksAndMessages(hud);
            if (hud.isShowing()) {
                hud.dismiss();
            }
        }
    }

    public static void dismissProgress(Context context, boolean success, int messageRes) {
        dismissProgress(context, success, context.getString(messageRes), null);
    }

    public static void dismissProgress(Context context, boolean success, String message) {
        dismissProgress(context, success, message, null);
    }

    public static void dismissProgress(Context context, boolean success, int messageRes,
                                       OnProgressDismissListener listener) {
        dismissProgress(context, success, context.getString(messageRes), listener);
    }

    /**
     * Shows the result message (white for success, light red for failure) in place of the spinner, then closes and tells the listener. With
     * an empty message, or no dialog up, it closes (and tells the listener) at once.
     */
    public static void dismissProgress(final Context context, boolean success, String message,
                                       final OnProgressDismissListener listener) {
        final ProgressHUD hud = shown(context);
        if (hud == null || !hud.isShowing() || TextUtils.isEmpty(message)
                || (context instanceof Activity && ((Activity) context).isFinishing())) {
            dismissProgress(context);
            if (listener != null) {
                listener.onProgressDismiss(hud);
            }
            return;
        }
        hud.spinner.setVisibility(View.GONE);
        hud.setMessage(message);
        hud.message.setTextColor(success ? Color.WHITE : FAILURE_COLOR);
        HANDLER.removeCallbacksAndMessages(hud);
        HANDLER.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (shown(context) == hud) {
                    dismissProgress(context);
                }
                if (listener != null) {
                    listener.onProgressDismiss(hud);
                }
            }
        }, hud, android.os.SystemClock.uptimeMillis() + RESULT_MILLIS);
    }
}
