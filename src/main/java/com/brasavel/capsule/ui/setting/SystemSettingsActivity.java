/*
 * Shows the signed-in user's avatar, nickname and account on a settings screen, and routes taps to
 * the about, notification, user-info, update-check and sign-out actions. App.isHasVersion drives
 * both the update row label and the update button. A value of "0" means no newer version and "2"
 * means the server should be asked. Any other value is treated as a download URL and handed to
 * DownloadService. The server's answer arrives in onApiResult, which updates the row label and, on
 * failure, rewrites App.isHasVersion. A single lazily built ConfirmDialog handles sign-out and is
 * dismissed in onDestroy.
 */
package com.brasavel.capsule.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.CheckUpdateBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.DownloadManager;
import com.brasavel.utils.DownloadService;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ConfirmDialog;
import com.brasavel.widget.textview.SuperTextView;

public class SystemSettingsActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Sign-out confirmation. It stays null until the exit button is first tapped, then intDialog
     * builds it once and it is reused.
     */
    private Dialog mExitDialong;

    @ViewInject(R.id.stvAccount)
    SuperTextView stvAccount;
    @ViewInject(R.id.stvMsgRemind)
    SuperTextView stvMsgRemind;
    @ViewInject(R.id.stvFeedback)
    SuperTextView stvFeedback;
    @ViewInject(R.id.stvCheckUpdate)
    SuperTextView stvCheckUpdate;
    @ViewInject(R.id.stvAbout)
    SuperTextView stvAbout;
    @ViewInject(R.id.btExit)
    Button btExit;
    @ViewInject(R.id.tvNickname)
    TextView tvNickname;
    @ViewInject(R.id.civAvatar)
    ImageView userAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_system_settings, R.string.system_settings,
                true);

        // Fills the @ViewInject fields and binds the @OnClick handler. It must follow
        // setContentView so the ids resolve against the inflated layout.
        ViewUtils.inject(this);
        User user = App.getUser(this);
        // With no cached user the header stays empty here, and onResume then sends the screen to
        // login.
        if (user != null) {
            GlideUtil.showImage(this, user.getAvatar(), userAvatar,
                    R.drawable.app_avatar_def);
            stvAccount.setRightString(CommonUtils.respaceJtoA(user.getMobile()));
            tvNickname.setText(user.getNickName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a nickname or avatar edited in UserInfoActivity
        // and any change in update state show without recreating the activity.
        setVersionView();
    }

    private void setVersionView() {

        User user = App.getUser(this);
        if (user != null) {
            tvNickname.setText(user.getNickName());
            GlideUtil.showImage(this, user.getAvatar(), userAvatar,
                    R.drawable.app_avatar_def);
        } else {
            App.exitToLogin(this);
        }

        // Reads App.isHasVersion the same three ways as checkUpdate. "2" leaves the label blank
        // until a check is made, "0" reports no new version, and anything else reports a new one.
        if (App.isHasVersion.equals("2")) {
            stvCheckUpdate.setRightString("");
        } else if (App.isHasVersion.equals("0")) {
            stvCheckUpdate
                    .setRightString(getString(R.string.checking_no_newversion));
        } else {
            stvCheckUpdate.setRightString(getString(R.string.set_hasnewversion));
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a showing dialog from outliving the activity's
        // window.
        if (mExitDialong != null) {
            mExitDialong.dismiss();
        }
        super.onDestroy();
    }

    private void showPopupMenu() {
        intDialog();
        mExitDialong.show();
    }

    private void intDialog() {
        if (mExitDialong == null)
            mExitDialong = new ConfirmDialog(this, R.string.loginout_message,
                    R.string.exit) {
                @Override
                public void onConfirm() {
                    App.exitToLogin(SystemSettingsActivity.this);
                }
            };
    }

    @Override
    @OnClick({R.id.btExit, R.id.stvAccount, R.id.stvMsgRemind,
            R.id.stvCheckUpdate, R.id.stvAbout, R.id.userInfoLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btExit://切换账号
                showPopupMenu();
                break;
            case R.id.stvAbout://关于
                startActivity(new Intent(this, AboutCapsuleActivity.class));
                break;
            case R.id.stvMsgRemind://通知提醒
                startActivity(new Intent(this, AlarmRemindSetActivity.class));
                break;
            case R.id.stvCheckUpdate://检查更新
                checkUpdate();
                break;
            case R.id.userInfoLayout://用户信息
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            default:
                break;
        }
    }

    private void checkUpdate() {
        // "0" only shows a toast with no network call. "2" asks the server with the installed
        // version code, and the answer comes back through onApiResult.
        if (App.isHasVersion.equals("0")) {
            ToastUtil.show(this, R.string.checking_no_newversion);
            return;
        } else if (App.isHasVersion.equals("2")) {
            SWHttpApi.checkUpdate(this, CommonUtils.getVersionCode(this));
        } else {
            // App.isDownload is set before startService, so repeated taps while a download runs
            // only show a toast instead of starting DownloadService again.
            if (App.isDownload) {
                ToastUtil.show(this, R.string.set_downloading);
            } else {
                App.isDownload = true;
                Intent intent = new Intent(this, DownloadService.class);
                // In this branch App.isHasVersion itself is the download URL.
                intent.putExtra("downloadUrl", App.isHasVersion);
                startService(intent);
            }
        }
    }

    @Override
    public void onApiResult(boolean success, String msg, ApiEnum apiInt,
                            ReturnBean<?> result, Object tag) {
        // Any failure, including a null result, is recorded as "0", so later taps on the row only
        // toast and no longer query the server.
        if (!success || result == null) {
            ToastUtil.show(this, R.string.checking_no_newversion);
            App.isHasVersion = "0";
            stvCheckUpdate
                    .setRightString(getString(R.string.checking_no_newversion));
            return;
        }
        // apiInt is not inspected. The only request this screen issues is SWHttpApi.checkUpdate,
        // so the payload is cast straight to CheckUpdateBean.
        CheckUpdateBean checkUpdateBean = (CheckUpdateBean) result.getObject();
        // Any nonzero status counts as an available update. The status, download link and content
        // text are all passed to DownloadManager's dialog.
        if (checkUpdateBean.getStatus() != 0) {
            DownloadManager downloadManager = new DownloadManager(this,
                    checkUpdateBean.getDownload(), checkUpdateBean.getContent());
            downloadManager.showCheckDialog(checkUpdateBean.getStatus(), this);
            stvCheckUpdate
                    .setRightString(getString(R.string.set_hasnewversion));
        } else {
            ToastUtil.show(this, R.string.checking_no_newversion);
            stvCheckUpdate
                    .setRightString(getString(R.string.checking_no_newversion));
        }
    }

}
