/*
 * Lets the user invite another member, identified by an email address, to follow the current
 * device holder, with an optional message. The invite button runs sendInvite, which checks the
 * input and calls SWHttpApi.invitation. onApiResult maps the reply code to a toast or, on code
 * "1", returns RESULT_OK with the launching intent and closes.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ProgressHUD;

public class InviteFollowActivity extends BaseActivity implements BaseApi.Callback {

    @ViewInject(R.id.etInviteMemberUsername)
    private EditText etInviteMemberUsername;
    @ViewInject(R.id.etInviteMsg)
    private EditText etInviteMsg;
    @ViewInject(R.id.btInvitation)
    private Button btInvitation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invite_follow, R.string.invite_focused, true);
        ViewUtils.inject(this);

        btInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInvite();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the progress, showing message as an error when it is non-null and closing silently
     * when it is null.
     */
    private void setLoginEnd(String message) {
        if (message != null) {
            ProgressHUD.dismissProgress(this, false, message);
        } else {
            ProgressHUD.dismissProgress(this);
        }
    }

    /**
     * Resolves the resource text, so this variant always takes the error-message branch.
     */
    private void setLoginEnd(int message) {
        setLoginEnd(getString(message));
    }

    private void sendInvite() {
        // With no current holder in the database, the tap does nothing.
        HolderBean holderBean = DBAdapter.getCurrentHolder(this);
        if (holderBean == null) {
            return;
        }
        String holderId = holderBean.getHolderId() + "";
        User user = App.getUser(this);
        String mobile = user.getMobile();
        String username = etInviteMemberUsername.getText().toString();
        String message = etInviteMsg.getText().toString();

        // Checks in order: empty, not an email, then equal to the user's own mobile field. Only
        // input that passes all three is sent.
        if (StringUtil.isEmpty(username)) {
            ToastUtil.show(this, getResources().getString(R.string.register_first_step_title));
        } else if (!CommonUtils.isEmail(username)) {
            ToastUtil.show(this, getResources().getString(R.string.register_first_step_false_number));
        } else if (username.equals(mobile)) {
            ToastUtil.show(this, getResources().getString(R.string.invite_self));
        } else {
            // The progress stays up until onApiResult dismisses it.
            ProgressHUD.showProgress(this, R.string.loading);
            SWHttpApi.invitation(this, CommonUtils.respaceAtoJ(username), holderId, message);
        }
    }

    @Override
    public void onApiResult(boolean requestState, String message,
                            ApiEnum apiEnum, ReturnBean<?> rBean, Object tag) {
        // A null rBean means no parsed reply and shows the network error. Codes 20002, 30002 and
        // 40003 each show their own message, and any other code shows the server's message.
        if (rBean != null) {
            if ("1".equals(rBean.getCode())) {
                ProgressHUD.dismissProgress(this);
                Intent intent = getIntent();
                if (intent != null) {
                    setResult(RESULT_OK, intent);
                }
                finish();
            } else if ("20002".equals(rBean.getCode())) {
                ToastUtil.show(this, getResources().getString(R.string.no_has_member));
                ProgressHUD.dismissProgress(this);
            } else if ("30002".equals(rBean.getCode())) {
                ToastUtil.show(this, getResources().getString(R.string.has_invitation));
                ProgressHUD.dismissProgress(this);
            } else if ("40003".equals(rBean.getCode())) {
                ProgressHUD.dismissProgress(this);
                Toast.makeText(this, "您的设备属于定制版，只能邀请移动号码关注", Toast.LENGTH_SHORT).show();
            } else {
                setLoginEnd(rBean.getMessage());
            }
        } else {
            setLoginEnd(R.string.unknown_network_error);
        }
    }
}
