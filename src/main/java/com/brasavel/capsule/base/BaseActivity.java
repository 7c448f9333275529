/*
 * Base class for activities that wraps each screen's content under a shared title bar and routes
 * BaseApi callbacks into one onApiResult hook. A subclass calls one of the setContentView variants
 * after super.onCreate. That call inflates the title layout, appends the content, fills the view
 * fields and, if asked, enables the left-edge swipe-back gesture. The success and failure
 * callbacks are final here and both end in onApiResult, except for a "40102" result code, which
 * sends the user to login. Touch-downs pass through dispatchTouchEvent, which hides the keyboard
 * when the touch lands outside the focused EditText and drops a touch-down that comes too soon
 * after the last accepted one.
 */
package com.brasavel.capsule.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.constants.Extras;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.PermissionUtils;
import com.brasavel.utils.StatusBarColorUtils;
import com.brasavel.utils.SystemBarTintManager;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ProgressHUD;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity extends SwipeBackActivity implements BaseApi.AdvancedCallback,
        ActivityCompat.OnRequestPermissionsResultCallback, PermissionUtils.PermissionGrant {

    /**
     * Right-hand title bar modes for setTitleRightMode: MODE_NONE hides the right area, MODE_HEAD
     * shows the head image, MODE_IMAGE the image button and MODE_TEXT the text button.
     */
    protected static final int MODE_NONE = 0;
    protected static final int MODE_HEAD = 1;
    protected static final int MODE_IMAGE = 2;
    protected static final int MODE_TEXT = 3;

    /**
     * Null until a setContentView variant runs initContentView; the title views below are found
     * inside it and are null until then as well.
     */
    protected LinearLayout mRootView;

    protected View mTitleLayout;
    protected TextView mTitleTv;
    protected View mRightView;
    protected ImageView mHeadImg;
    protected View mUnreadFlag;
    protected ImageView mRightImgBtn;
    protected TextView mRightTextBtn;

    /**
     * Last tint given to the status and navigation bars, kept so onRestoreInstanceState can
     * reapply it; 0 when the title bar was missing or not visible.
     */
    private int mTitleColor;
    /**
     * Only set by initSystemBar; while it is null, applyTitleColor and onRestoreInstanceState
     * change nothing.
     */
    protected SystemBarTintManager mTintManager;
    private SwipeBackLayout mSwipeBackLayout;

    /**
     * Time in milliseconds of the last touch-down that isFastDoubleClick accepted; starting at 0
     * lets the first touch through.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 only, a translucent or floating window has its requested orientation cleared
        // before super.onCreate, so the base class reads the cleared value.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        // Read after super.onCreate sets up the swipe layout; initContentView calls methods on
        // this field, so a subclass must set its content only after super.onCreate returns.
        mSwipeBackLayout = getSwipeBackLayout();
        App.onActivityCreate(this);
        // Reports a start_activity event labelled with the concrete subclass's simple name, e.g.
        // "LoginActivity" for a subclass of that name.
        ElariUtils.sendFirebaseStat("start_activity", "" + getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any progress dialog tied to this activity before teardown; the App call pairs
        // with App.onActivityCreate in onCreate.
        ProgressHUD.dismissProgress(this);
        App.onActivityDestory(this);
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    private void initSystemBar() {
        // Makes both system bars translucent, then lets SystemBarTintManager paint them with the
        // title bar colour via applyTitleColor, which returns early unless mTintManager already
        // exists.
        Window win = getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setNavigationBarTintEnabled(true);
        applyTitleColor();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only a touch-down is checked; move and up events pass straight to super. The keyboard
        // check runs before the fast-click check, so even a dropped tap can hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
            // Returning true consumes the touch-down without delivering it to any view. The extra
            // isFastDoubleClick call in the log line also returns true and changes nothing,
            // because a true result leaves lastClickTime as it was.
            if (isFastDoubleClick()) {
                Log.d("isFastDoubleClick", "isFastDoubleClick = " + isFastDoubleClick());
                // 在快速点击的情况下，放弃处理事件
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void applyTitleColor() {
        if (mTintManager == null) {
            return;
        }
        // Falls back to 0, a fully transparent colour, when there is no title bar or it is not
        // VISIBLE. The cast below needs the title layout's background to be a plain ColorDrawable;
        // any other drawable throws ClassCastException.
        mTitleColor = 0;
        if (mTitleLayout != null && mTitleLayout.getVisibility() == View.VISIBLE) {
            mTitleColor = ((ColorDrawable) mTitleLayout.getBackground()).getColor();
        }
        mTintManager.setTintColor(mTitleColor);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mTintManager != null) {
            // Reuses the cached colour instead of reading the title layout again after state
            // restore.
            mTintManager.setTintColor(mTitleColor);
        }
    }

    @Override
    public void onStart(ApiEnum apiInt, Object tag) {
    }

    @Override
    public void onLoading(long count, long current, ApiEnum api, Object tag) {
    }

    @Override
    public final void onFailure(Exception ex, ApiEnum apiInt, Object tag) {
        // Final, so subclasses see every failure only through onApiResult: the exception is
        // dropped and replaced by a generic network-error string with a null result.
        onApiResult(false, getString(R.string.unknown_network_error), apiInt, null, tag);
    }

    @Override
    public final void onSuccess(Object result, ApiEnum apiInt, Object tag) {
        // Every non-null result is cast to ReturnBean; isSuccessResult only picks the branch. A
        // non-success bean with code "40102" shows the invalid-token toast and calls
        // App.exitToLogin without calling onApiResult; any other code passes the server message on
        // with success false.
        if (BaseApi.isSuccessResult(result)) {
            ReturnBean ret = (ReturnBean) result;
            onApiResult(true, ret.getMessage(), apiInt, ret, tag);
        } else {
            if (result != null) {
                ReturnBean ret = (ReturnBean) result;
                if ("40102".equals(ret.getCode())) {
                    ToastUtil.show(this, getResources().getString(R.string.invalid_token));
                    App.exitToLogin(this);
                } else {
                    onApiResult(false, ret.getMessage(), apiInt, ret, tag);
                }
            } else {
                // A null result reaches onApiResult with the message "Json Error" and a null bean.
                onApiResult(false, "Json Error", apiInt, (ReturnBean) result, tag);
            }
        }
    }

    /**
     * Called when success or failed
     */
    public void onApiResult(boolean success, String message, ApiEnum api, ReturnBean<?> result,
                            Object tag) {
    }

    /**
     * 初始化内容View
     *
     * @param @param contentRes 内容layout
     */
    private void initContentView(int contentRes, boolean swipe) {
        // Inflated without a parent, so the content root's own layout params are dropped and
        // replaced by the fill-parent params set in the overload below.
        View v = getLayoutInflater().inflate(contentRes, null);
        initContentView(v, swipe);
    }

    private void initContentView(View v, boolean swipe) {
        // The shared title layout becomes the root; the caller's content is appended after the
        // title views inside this LinearLayout.
        mRootView = (LinearLayout) getLayoutInflater().inflate(R.layout.act_abstract, null);
        mTitleTv = (TextView) mRootView.findViewById(R.id.act_abs_tv_title);
        mRightView = mRootView.findViewById(R.id.act_abs_btn_right);
        mRootView.findViewById(R.id.act_abs_btn_left).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skips the click once the activity is finishing, so a tap during exit does not
                // call onBackPressed again. The keyboard is hidden first through the decor view's
                // token, whichever view has focus.
                if (!isFinishing()) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //强制隐藏键盘
                    imm.hideSoftInputFromWindow(getWindow().getDecorView()
                            .getWindowToken(), 0);
                    onBackPressed();
                }
            }
        });
        mHeadImg = (ImageView) mRootView.findViewById(R.id.act_abs_tr_head_img);
        mUnreadFlag = mRootView.findViewById(R.id.act_abs_tr_unread);
        mRightImgBtn = (ImageView) mRootView.findViewById(R.id.act_abs_tr_img);
        mRightTextBtn = (TextView) mRootView.findViewById(R.id.act_abs_tr_tv);
        mTitleLayout = mRootView.findViewById(R.id.act_abs_layout_title);
        // The content takes the remaining space; FILL_PARENT is the older name for MATCH_PARENT.
        mRootView.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        setContentView(mRootView);
        // Swipe-back is turned on or off per screen; when on, only the left edge starts the
        // gesture.
        mSwipeBackLayout.setEnableGesture(swipe);
        if (swipe) {
            mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        }

        // The status bar gets the title colour resource whatever the swipe flag is.
        StatusBarColorUtils.setBaseActivityStatusBarColor(this, ContextCompat.getColor(this,R.color.title_color));

    }

    protected final void setContentView(int contentRes, int titleRes, int mode, int resid,
                                        View.OnClickListener listener, boolean swipe) {
        initContentView(contentRes, swipe);
        // A titleRes of 0 leaves whatever title text the layout defines; the View overload below
        // behaves the same.
        if (titleRes != 0) {
            mTitleTv.setText(titleRes);
        }
        // Runs after initContentView because it writes to the right-hand views that call just
        // looked up.
        setTitleRightMode(mode, resid, listener);
    }

    protected final void setContentView(View contentView, int titleRes, int mode, int resid,
                                        View.OnClickListener listener, boolean swipe) {
        initContentView(contentView, swipe);
        if (titleRes != 0) {
            mTitleTv.setText(titleRes);
        }
        setTitleRightMode(mode, resid, listener);
    }

    /**
     * The short forms, for a layout id or a ready View, mean MODE_NONE with no right listener, and
     * swipe off unless a swipe flag is passed.
     */
    protected final void setContentView(int contentRes, int titleRes) {
        setContentView(contentRes, titleRes, false);
    }

    protected final void setContentView(View contentView, int titleRes) {
        setContentView(contentView, titleRes, MODE_NONE, 0, null, false);
    }

    protected final void setContentView(int contentRes, int titleRes, boolean swipe) {
        setContentView(contentRes, titleRes, MODE_NONE, 0, null, swipe);
    }

    protected final void setContentView(View contentView, int titleRes, boolean swipe) {
        setContentView(contentView, titleRes, MODE_NONE, 0, null, swipe);
    }

    /**
     * The right-image, right-text and head variants only pick the mode; their four-argument forms
     * turn swipe off.
     */
    protected final void setContentViewWithRightImg(int contentRes, int titleRes, int imgRes,
                                                    View.OnClickListener listener) {
        setContentViewWithRightImg(contentRes, titleRes, imgRes, listener, false);
    }

    protected final void setContentViewWithRightImg(int contentRes, int titleRes, int imgRes,
                                                    View.OnClickListener listener, boolean swipe) {
        setContentView(contentRes, titleRes, MODE_IMAGE, imgRes, listener, swipe);
    }

    /**
     * In the text variants imgRes is a string resource, passed on to setText.
     */
    protected final void setContentViewWithRightText(int contentRes, int titleRes, int imgRes,
                                                     View.OnClickListener listener) {
        setContentViewWithRightText(contentRes, titleRes, imgRes, listener, false);
    }

    protected final void setContentViewWithRightText(int contentRes, int titleRes, int imgRes,
                                                     View.OnClickListener listener, boolean swipe) {
        setContentView(contentRes, titleRes, MODE_TEXT, imgRes, listener, swipe);
    }

    protected final void setContentViewWithHead(int contentRes, int titleRes, int headImg,
                                                View.OnClickListener listener) {
        setContentViewWithHead(contentRes, titleRes, headImg, listener, false);
    }

    protected final void setContentViewWithHead(int contentRes, int titleRes, int headImg,
                                                View.OnClickListener listener, boolean swipe) {
        setContentView(contentRes, titleRes, MODE_HEAD, headImg, listener, swipe);
    }

    /**
     * Both setTitle overloads write the custom title TextView, not the window title, and do
     * nothing before a content view is set because mTitleTv is still null.
     */
    protected final void setTitle(String title) {
        if (title != null && mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    /**
     * Final override of Activity.setTitle(int), so any call to it lands in the custom title bar;
     * an id of 0 is ignored.
     */
    @Override
    public final void setTitle(int titleId) {
        if (titleId != 0 && mTitleTv != null) {
            mTitleTv.setText(titleId);
        }
    }

    /**
     * Takes a string resource id despite the parameter name; 0 or a missing text button is
     * ignored.
     */
    protected final void setRightBtnText(int imgId) {
        if (imgId != 0 && mRightTextBtn != null) {
            mRightTextBtn.setText(imgId);
        }
    }

    protected final void setRightBtnText(String str) {
        if (str != null && mRightTextBtn != null) {
            mRightTextBtn.setText(str);
        }
    }

    /**
     * MODE_NONE makes the right area INVISIBLE, which keeps its space in the layout, unlike GONE.
     * Any other mode shows the right area and attaches the listener if one is given; a null
     * listener leaves any earlier one in place.
     */
    protected void setTitleRightMode(int mode, int resId, View.OnClickListener listener) {
        if (mode == MODE_NONE) {
            mHeadImg.setVisibility(View.GONE);
            mRightView.setVisibility(View.INVISIBLE);
        } else {
            if (listener != null) {
                mRightView.setOnClickListener(listener);
            }
            mRightView.setVisibility(View.VISIBLE);
            // Each case makes exactly one of the head image, image button and text button visible
            // and hides the unread flag; a resId of 0 keeps the layout's default image or text. A
            // mode outside the four shows the right area but changes none of its children.
            switch (mode) {
                case MODE_IMAGE:
                    mHeadImg.setVisibility(View.GONE);
                    mUnreadFlag.setVisibility(View.GONE);
                    mRightImgBtn.setVisibility(View.VISIBLE);
                    mRightTextBtn.setVisibility(View.GONE);
                    if (resId != 0) {
                        mRightImgBtn.setImageResource(resId);
                    }
                    break;
                case MODE_HEAD:
                    mHeadImg.setVisibility(View.VISIBLE);
                    mUnreadFlag.setVisibility(View.GONE);
                    mRightImgBtn.setVisibility(View.GONE);
                    mRightTextBtn.setVisibility(View.GONE);
                    if (resId != 0) {
                        mHeadImg.setImageResource(resId);
                    }
                    break;
                case MODE_TEXT:
                    mHeadImg.setVisibility(View.GONE);
                    mUnreadFlag.setVisibility(View.GONE);
                    mRightImgBtn.setVisibility(View.GONE);
                    mRightTextBtn.setVisibility(View.VISIBLE);
                    if (resId != 0) {
                        mRightTextBtn.setText(resId);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    protected void hideLeftBtn() {
        // INVISIBLE rather than GONE keeps the left button's space; needs a content view first,
        // since mRootView is null before.
        mRootView.findViewById(R.id.act_abs_btn_left).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Hands the result to PermissionUtils with this activity as the PermissionGrant callback,
        // whose onPermissionGranted is an empty hook for subclasses to override.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        // Reads the window style attributes through the internal styleable array and calls
        // ActivityInfo's isTranslucentOrFloating by reflection. Any reflection failure is logged
        // and treated as not translucent, so onCreate then skips the orientation fix.
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    private boolean fixOrientation() {
        try {
            // Writes SCREEN_ORIENTATION_UNSPECIFIED (-1) straight into the activity's private
            // ActivityInfo by reflection; false means the field could not be reached and nothing
            // changed. onCreate ignores the result.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断点击事件发生的区域位置
     *
     * @param v     在window中定义的view
     * @param event 屏幕事件的封装类，比如点击事件，屏幕移动等操作
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Hit test against the focused EditText's box in window coordinates, with strict
            // edges. Example: a field at (10,100) sized 200 by 50 covers x 10 to 210 and y 100 to
            // 150; a tap at (50,120) keeps the keyboard, while a tap at (50,200) or exactly on
            // x=10 hides it.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 如果点击的位置在输入框之内，则不隐藏键盘
                return false;
            } else {
                // 否则隐藏键盘
                return true;
            }
        }
        // No focus, or focus on something other than an EditText, never hides the keyboard.
        return false;
    }

    /**
     * 当点击其他地方时，隐藏键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // A null token, as from a view not attached to a window, skips hiding. HIDE_NOT_ALWAYS
        // leaves the keyboard up when the user opened it explicitly.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断是否快速点击，意思是不能正常使用
     *
     * @return
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeInTerval = time - lastClickTime;
        // A touch counts as fast when it comes 0 to TOUCH_TIME_INTERVAL ms after the last accepted
        // touch; lastClickTime moves only on accepted touches, so the window runs from the last
        // accepted one. With an interval of 500, touches at 1000, 1300 and 1600 give false, true,
        // false. A negative gap, from the clock going back, counts as accepted.
        if (timeInTerval >= 0 && timeInTerval <= Extras.TOUCH_TIME_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /**
     * 注册 BroadcastReceiver
     * @param receiver The BroadcastReceiver to handle the broadcast.
     * @param filter Selects the Intent broadcasts to be received.
     * @return
     */
    @Nullable
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 34, context-registered receivers need an explicit flag. This override passes
        // the same flag, RECEIVER_EXPORTED, for every receiver registered through this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return super.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            return super.registerReceiver(receiver, filter);
        }
    }
}
