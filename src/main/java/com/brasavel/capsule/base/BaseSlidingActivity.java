/*
 * Base class for sliding-menu fragment activities that wraps each screen's content under a shared
 * title bar and funnels BaseApi callbacks into a single onApiResult hook. A subclass picks a
 * setContentView variant, which inflates the title layout, appends the content, looks up the title
 * and help-hint views and sets the right-hand title mode. The hint's shadow and highlight start
 * visible only when the NEED_SHOW_HELP_NOTIFICATION preference is true; hideHelpNotification hides
 * them for the current view only.
 */
package com.brasavel.capsule.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.utils.OreoFixUtil;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.imageview.CircleImageView;
import com.brasavel.widget.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * Base activity with a sliding menu and a title bar
 *
 */
public class BaseSlidingActivity extends SlidingFragmentActivity implements
        BaseApi.AdvancedCallback {

    /**
     * Right-hand title modes used by setContentView, with the same values as in BaseActivity.
     */
    protected static final int MODE_NONE = 0;
    protected static final int MODE_HEAD = 1;
    protected static final int MODE_IMAGE = 2;
    protected static final int MODE_TEXT = 3;

    private TextView mTitleTv;
    protected View mRightView;
    protected ImageView mHeadImg;
    protected ImageView mRightImgBtn;
    protected TextView mRightTextBtn;
    private LinearLayout mRootView;

    /**
     * Looked up from the inflated layout and exposed through getIconNextMobileProblem; null until
     * a content view is set.
     */
    private ImageView iconNextMobileProblem;
    /**
     * Help hint overlay and highlighted menu icon; both follow the preference each time the
     * content view is built.
     */
    View shadow;
    ImageView burgerLight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API 26 a translucent or floating activity has its orientation cleared through
        // OreoFixUtil before anything else runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && OreoFixUtil.isTranslucentOrFloating(this))
            OreoFixUtil.fixOrientation(this);
        // Unlike BaseActivity, App is told about the activity before super.onCreate.
        App.onActivityCreate(this);
        super.onCreate(savedInstanceState);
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
        ProgressHUD.dismissProgress(this);
        App.onActivityDestory(this);
        super.onDestroy();
    }

    @Override
    public void onStart(ApiEnum apiInt, Object tag) {
    }

    @Override
    public void onLoading(long count, long current, ApiEnum api, Object tag) {
    }

    @Override
    public void onFailure(Exception ex, ApiEnum apiInt, Object tag) {
        // Passes the exception's own message, which may be null, with a null result; not final, so
        // subclasses may override it.
        onApiResult(false, ex.getMessage(), apiInt, null, tag);
    }

    @Override
    public void onSuccess(Object result, ApiEnum apiInt, Object tag) {
        // Same mapping as BaseActivity.onSuccess but with no special result code: any non-success
        // bean reaches onApiResult with success false, and a null result gets "Json Error".
        if (BaseApi.isSuccessResult(result)) {
            ReturnBean ret = (ReturnBean) result;
            onApiResult(true, ret.getMessage(), apiInt, ret, tag);
        } else {
            if (result != null) {
                ReturnBean ret = (ReturnBean) result;
                onApiResult(false, ret.getMessage(), apiInt, ret, tag);
            } else
                onApiResult(false, "Json Error", apiInt, (ReturnBean) result, tag);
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
    private void initContentView(int contentRes) {
        // Uses the act_base_abstract layout; the left button calls onBackPressed directly, without
        // hiding the keyboard or checking isFinishing.
        mRootView = (LinearLayout) getLayoutInflater().inflate(R.layout.act_base_abstract, null);
        mTitleTv = (TextView) mRootView.findViewById(R.id.act_abs_tv_title);
        mRightView = mRootView.findViewById(R.id.act_abs_btn_right);
        mRootView.findViewById(R.id.act_abs_btn_left).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The head view in this layout must be a CircleImageView, or the cast throws.
        mHeadImg = (CircleImageView) mRootView.findViewById(R.id.act_abs_tr_head_img);
        mRightImgBtn = (ImageView) mRootView.findViewById(R.id.act_abs_tr_img);
        mRightTextBtn = (TextView) mRootView.findViewById(R.id.act_abs_tr_tv);
        View v = getLayoutInflater().inflate(contentRes, null);
        mRootView.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        setContentView(mRootView);
        iconNextMobileProblem = (ImageView) mRootView.findViewById(R.id.icon_next_mobile_problem);
        shadow = mRootView.findViewById(R.id.shadow);
        burgerLight = (ImageView) mRootView.findViewById(R.id.help_burger_help_light);

        // The preference is read each time a content view is built, defaulting to false; nothing
        // here writes it.
        Boolean needShow = new SharedPreferencesHelper(App.appContext).getBooleanCustomValue("NEED_SHOW_HELP_NOTIFICATION",false);
        shadow.setVisibility(needShow ? View.VISIBLE : View.GONE);
        burgerLight.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides both hint views without touching the preference; throws NullPointerException if no
     * content view was set yet, since shadow is still null.
     */
    public void hideHelpNotification() {
        shadow.setVisibility(View.GONE);
        burgerLight.setVisibility(View.GONE);
    }

    public ImageView getIconNextMobileProblem() {
        return iconNextMobileProblem;
    }

    protected final void setContentView(int contentRes, int titleRes, int mode, int resid,
                                        View.OnClickListener listener) {
        initContentView(contentRes);
        if (titleRes != 0) {
            mTitleTv.setText(titleRes);
        }
        // MODE_NONE leaves the right area as the layout defines it. Other modes show it, attach a
        // non-null listener and make exactly one of the head image, image button and text button
        // visible; resid 0 keeps the layout's default image or text.
        if (mode != MODE_NONE) {
            if (listener != null) {
                mRightView.setOnClickListener(listener);
            }
            mRightView.setVisibility(View.VISIBLE);
            switch (mode) {
                case MODE_IMAGE:
                    mHeadImg.setVisibility(View.GONE);
                    mRightImgBtn.setVisibility(View.VISIBLE);
                    mRightTextBtn.setVisibility(View.GONE);
                    if (resid != 0) {
                        mRightImgBtn.setImageResource(resid);
                    }
                    break;
                case MODE_HEAD:
                    mHeadImg.setVisibility(View.VISIBLE);
                    mRightImgBtn.setVisibility(View.GONE);
                    mRightTextBtn.setVisibility(View.GONE);
                    if (resid != 0) {
                        mHeadImg.setImageResource(resid);
                    }
                    break;
                case MODE_TEXT:
                    mHeadImg.setVisibility(View.GONE);
                    mRightImgBtn.setVisibility(View.GONE);
                    mRightTextBtn.setVisibility(View.VISIBLE);
                    if (resid != 0) {
                        mRightTextBtn.setText(resid);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * The short forms only pick the mode; for the text variant imgRes is a string resource passed
     * to setText.
     */
    protected final void setContentView(int contentRes, int titleRes) {
        setContentView(contentRes, titleRes, MODE_NONE, 0, null);
    }

    protected final void setContentViewWithRightImg(int contentRes, int titleRes, int imgRes,
                                                    View.OnClickListener listener) {
        setContentView(contentRes, titleRes, MODE_IMAGE, imgRes, listener);
    }

    protected final void setContentViewWithRightText(int contentRes, int titleRes, int imgRes,
                                                     View.OnClickListener listener) {
        setContentView(contentRes, titleRes, MODE_TEXT, imgRes, listener);
    }

    protected final void setContentViewWithHead(int contentRes, int titleRes, int headImg,
                                                View.OnClickListener listener) {
        setContentView(contentRes, titleRes, MODE_HEAD, headImg, listener);
    }

    /**
     * Unlike BaseActivity, these setters do not check for a missing view, so they must run after a
     * setContentView variant.
     */
    protected final void setTitle(String title) {
        if (title != null)
            mTitleTv.setText(title);
    }

    @Override
    public final void setTitle(int titleId) {
        if (titleId != 0) {
            mTitleTv.setText(titleId);
        }
    }

    protected final void setRightBtnText(int imgId) {
        if (imgId != 0) {
            mRightTextBtn.setText(imgId);
        }
    }

    protected final void setRightBtnText(String str) {
        if (str != null) {
            mRightTextBtn.setText(str);
        }
    }


    protected void hideLeftBtn() {
        // INVISIBLE keeps the left button's space; needs a content view first, since mRootView is
        // null before.
        mRootView.findViewById(R.id.act_abs_btn_left).setVisibility(View.INVISIBLE);
    }
}
