/*
 * Shows a holder's reward count, lets the user adjust it, and saves it to the server. initData
 * requests the current total, and onApiResult writes the total from either the get or the set
 * response back into the input field. The text watcher keeps mQuantity in step with the field. The
 * plus and minus buttons change mQuantity and rewrite the field, and the clear and send buttons
 * post 0 or mQuantity. Each request shows a progress overlay, which onApiResult dismisses before
 * anything else.
 */
package com.brasavel.capsule.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.RewardsBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.edittext.CommonEditText;

public class RewardsActivity extends BaseActivity {

    @ViewInject(R.id.input_rewards_quantity)
    CommonEditText rewardsQuantity;
    private User mUser;
    private HolderBean currentHolder;
    /**
     * Numeric mirror of the input field, kept in step by the text watcher, the plus and minus
     * buttons, and each server response; it is the value posted by the send button.
     */
    private int mQuantity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 软键盘不显示
        setContentView(R.layout.rewards_activity, R.string.rewards, true);
        ViewUtils.inject(this);
        initData();
    }

    private void initData() {
        mRightView.setVisibility(View.GONE);
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        mUser = App.getUser(this);
        // Both the signed-in user and the holder passed in the intent are needed to build every
        // request, so the screen closes at once if either is missing and no listener or request is
        // set up.
        if (null == mUser || currentHolder == null) {
            finish();
        } else {
            rewardsQuantity.addTextChangedListener(new CommonEditText.CommonTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the field writes "0" back into it; that setText fires this watcher
                    // again with "0", which then takes the plain parse branch.
                    if ("".equals(s.toString())) {
                        mQuantity = 0;
                        rewardsQuantity.getEditText().setText("0");
                        rewardsQuantity.getEditText().setSelection(0);
                    } else if (s.toString().length() > 1 && s.toString().startsWith("0")) {
                        String quantity = s.toString().substring(1);
                        mQuantity = Integer.parseInt(quantity);
                        rewardsQuantity.getEditText().setText(quantity);
                    } else {
                        // Any other text is parsed as is, so the field's input type must keep it
                        // numeric.
                        mQuantity = Integer.parseInt(s.toString());
                    }
                    // The cursor is moved to the end after every change, including the rewrites
                    // above, so typing continues after the last digit.
                    rewardsQuantity.getEditText().setSelection(rewardsQuantity.getText().toString().length());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            // Every request in this screen shows the overlay before it starts; onApiResult
            // dismisses it for success and failure alike.
            ProgressHUD.showProgress(this, R.string.now_loading);
            SWHttpApi.getRewardsQuantity(this, currentHolder.getHolderId(), mUser.getId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.act_abs_btn_left, R.id.image_add_rewards, R.id.image_clear_up, R.id.image_destroy_rewards, R.id.input_rewards_quantity, R.id.button_send_rewards})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_abs_btn_left:
                InputMethodManager inputMethodManager = ((InputMethodManager) this
                        .getSystemService(INPUT_METHOD_SERVICE));
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView()
                        .getWindowToken(), 0);
                onBackPressed();
                break;

            case R.id.image_add_rewards:
                // The cap is 99: at 98 the pre-increment gives 99, and at 99 a toast is shown and
                // nothing changes.
                if (mQuantity > 98) {
                    ToastUtil.show(this, R.string.max_99);
                    return;
                }
                rewardsQuantity.setText(String.valueOf(++mQuantity));
                break;

            case R.id.image_destroy_rewards:
                // The count never goes below zero; at 0 the press does nothing.
                if (mQuantity > 0)
                    rewardsQuantity.setText(String.valueOf(--mQuantity));
                break;

            // The clear button does not touch the field itself; it posts 0, and the field shows 0
            // only once the server's response reaches onApiResult.
            case R.id.image_clear_up: //号码归零
                rewardsQuantity.getEditText().requestFocus();
                ProgressHUD.showProgress(this, R.string.now_loading);
                SWHttpApi.setRewardsQuantity(this, currentHolder.getHolderId(), mUser.getId(), 0);
                break;

            case R.id.input_rewards_quantity: //展开键盘
                InputMethodManager imm = (InputMethodManager) rewardsQuantity.getEditText().getContext().getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard between shown and hidden, so tapping the
                // field again can close it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                rewardsQuantity.setFocusable(true);
                rewardsQuantity.getEditText().setCursorVisible(true);
                break;

            case R.id.button_send_rewards: //提交
                ProgressHUD.showProgress(this, R.string.now_loading);
                // The posted value is whatever mQuantity holds, whether it came from typing, the
                // buttons or the last response.
                SWHttpApi.setRewardsQuantity(this, currentHolder.getHolderId(), mUser.getId(), mQuantity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiResult(boolean apiResult, String apiMsg, ApiEnum apiEnum, ReturnBean<?> returnBean, Object result) {
        super.onApiResult(apiResult, apiMsg, apiEnum, returnBean, result);
        ProgressHUD.dismissProgress(this);
        if (apiResult) {
            switch (apiEnum) {
                // Get and set responses are handled the same way, since both carry the total now
                // stored on the server.
                case GET_REWARDS_QUANTITY:
                case SET_REWARDS_QUANTITY:
                    // The response can arrive after the screen has begun closing, so the view is
                    // only updated while it is still active.
                    if (!isFinishing()) {
                        RewardsBean rewardsBean = (RewardsBean) returnBean.getObject();
                        rewardsQuantity.setText(String.valueOf(rewardsBean.getRewardTotal()));
                        // The value is read back from the field rather than from the bean, so it
                        // passes through the watcher's normalisation first.
                        mQuantity = Integer.parseInt(rewardsQuantity.getText().toString());
                        rewardsQuantity.getEditText().setCursorVisible(false);
                    }
                    break;
                default:
                    break;
            }
        } else {
            switch (apiEnum) {
                default:
                    // On failure, the server's own message is shown when there is one; otherwise a
                    // generic network error is shown.
                    if (returnBean != null && !StringUtil.isEmpty(returnBean.getMessage()))
                        ToastUtil.show(this, returnBean.getMessage());
                    else
                        ToastUtil.show(this, getResources().getString(R.string.unknown_network_error));
                    break;
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
