package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvirio.api.ApexApi;
import com.evvirio.api.CommandList;
import com.evvirio.model.CommandBody;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderSetting;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.constants.DeviceType;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.setting.FallOffActivity;
import com.brasavel.capsule.ui.setting.apex.FallOff.ApexFallOffActivity;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.widget.CustomAlertDialog;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.textview.SuperTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * "Other settings" of a classic watch: restart it or switch it off from afar (both confirmed
 * first), auto-answer (parameter 0) and the taken-off alarm (FallOffActivity). Auto-answer is left
 * out where DeviceType.noSpyCountry says so. An Apex watch restarts by the Apex server's RELOAD
 * command, as the Settings tab's restart item sends it, has its own taken-off alarm screen
 * (ApexFallOffActivity) and no switch-off or auto-answer. The layout's rows for finding the watch, the location
 * mode and the remote calls stay hidden: no call of the watch platform finds a watch, and the
 * Settings tab has items of its own for the other two.
 */
public class RemoteRestartActivity extends BaseActivity {

    @ViewInject(R.id.stvAutomaticAnswer)
    private SuperTextView stvAutomaticAnswer;
    @ViewInject(R.id.autoanser_linear)
    private View autoAnswerRow;
    @ViewInject(R.id.stvFunWatchRemoval)
    private SuperTextView stvFallOff;
    @ViewInject(R.id.tv_explained)
    private TextView tvExplained;
    @ViewInject(R.id.remote_restart_linear)
    private LinearLayout restartRow;
    @ViewInject(R.id.remote_poweroff_linear)
    private LinearLayout shutdownRow;

    private HolderBean currentHolder;
    private User currentUser;
    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUser = (User) getIntent().getSerializableExtra("current_user");
        if (currentUser == null) {
            App.exitToLogin(this);
            return;
        }
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        if (currentHolder == null) {
            finish();
            return;
        }
        setContentView(R.layout.remote_restart_activity, R.string.other_setting, true);
        ViewUtils.inject(this);
        tvExplained.setText(R.string.restart_descritption);
        label(restartRow, R.string.remote_restart);
        label(shutdownRow, R.string.remote_shutdown);
        stvFallOff.setRightString(getString(R.string.fall_off_row));
        for (int row : new int[]{R.id.remote_finde_watch_linear, R.id.set_auto_location_liner, R.id.super_set_location,
                R.id.remoutecall_linear, R.id.stvRemouteCall, R.id.remote_call_settings}) {
            findViewById(row).setVisibility(View.GONE);
        }
        shutdownRow.setVisibility(currentHolder.holderBeanApex == null ? View.VISIBLE : View.GONE);
        boolean autoAnswer = currentHolder.isAdmin() && !DeviceType.noSpyCountry(currentHolder.getMcc())
                && currentHolder.holderBeanApex == null;
        autoAnswerRow.setVisibility(autoAnswer ? View.VISIBLE : View.GONE);
        stvAutomaticAnswer.setVisibility(autoAnswer ? View.VISIBLE : View.GONE);
        stvAutomaticAnswer.setRightString(getString(R.string.auto_answer));
        if (autoAnswer) {
            SWHttpApi.getHolderParams(this, currentUser.getId(), currentHolder.getHolderId());
        }
    }

    /** The layout's restart and shutdown rows are empty; each gets its word. */
    private void label(LinearLayout row, int text) {
        TextView word = new TextView(this);
        word.setText(text);
        int pad = getResources().getDimensionPixelSize(R.dimen.view_margin) * 2;
        word.setPadding(pad, pad, pad, pad);
        row.addView(word);
    }

    private void showAutoAnswer(boolean on) {
        stvAutomaticAnswer.setOnSuperTextViewClickListener(null);
        stvAutomaticAnswer.setCbChecked(on);
        stvAutomaticAnswer.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onRightChoeckBoxClick(SuperTextView superTextView) {
                ProgressHUD.showProgress(RemoteRestartActivity.this, R.string.sos_seting);
                SWHttpApi.setHolderParam(RemoteRestartActivity.this, currentUser.getId(), currentHolder.getHolderId(), 0,
                        superTextView.getCbisChecked(), null);
            }
        });
    }

    @OnClick({R.id.remote_restart_linear, R.id.remote_poweroff_linear, R.id.fun_watch_removal_linear, R.id.stvFunWatchRemoval})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remote_restart_linear:
                confirm(R.string.restart_title, R.string.restart_descritption, false);
                break;
            case R.id.remote_poweroff_linear:
                confirm(R.string.remote_shutdown, R.string.remote_shutdown_description, true);
                break;
            default:
                Intent intent = new Intent(this, currentHolder.holderBeanApex == null ? FallOffActivity.class : ApexFallOffActivity.class);
                intent.putExtra("current_holder", currentHolder);
                intent.putExtra("current_user", currentUser);
                startActivity(intent);
                break;
        }
    }

    private void confirm(int title, int message, final boolean shutdown) {
        new CustomAlertDialog(this) {
            @Override
            public void onRightBtnClick() {
                dismiss();
                ProgressHUD.showProgress(RemoteRestartActivity.this, R.string.loading);
                if (shutdown) {
                    SWHttpApi.RemoteShutDown(RemoteRestartActivity.this, currentHolder.getHolderId(), currentUser.getId());
                } else if (currentHolder.holderBeanApex != null) {
                    restartApex();
                } else {
                    SWHttpApi.remoteRestart(RemoteRestartActivity.this, (long) currentUser.getId(), currentHolder.getHolderId(), 2);
                }
            }
        }.setCusTitle(title).setMsg(message).setLeftBtnText(R.string.cancel).setRightBtnText(R.string.ok).show();
    }

    private void restartApex() {
        CommandBody body = new CommandBody();
        body.setCmdCode(CommandList.RELOAD_CODE);
        body.setDeviceId((long) currentHolder.holderBeanApex.getId());
        body.setLanguage(getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
        body.setDeviceModel(String.valueOf(currentHolder.holderBeanApex.getModel()));
        body.setIsNewCmdFormat(1L);
        body.setParams("");
        LoginDetail apexAcc = new Gson().fromJson(new SharedPreferencesHelper(this).getApexAcc(), LoginDetail.class);
        body.setUserId(apexAcc.getItem().getUserId());
        disposable.add(ApexApi.getInstance().getApexInterface().sendCommand(apexAcc.getAccessToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> ProgressHUD.dismissProgress(this, response.getState() == 0L,
                                response.getState() == 0L ? R.string.message_operation_success : R.string.load_error),
                        error -> ProgressHUD.dismissProgress(this, false, R.string.unknown_network_error)));
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onApiResult(boolean success, String message, ApiEnum api, ReturnBean<?> result, Object tag) {
        if (isFinishing()) {
            return;
        }
        if (!success) {
            ProgressHUD.dismissProgress(this, false, result != null ? result.getMessage()
                    : getString(R.string.unknown_network_error));
            if (api == ApiEnum.SET_DEVICE_PARAM) {
                showAutoAnswer(!stvAutomaticAnswer.getCbisChecked());
            }
            return;
        }
        switch (api) {
            case GET_DEVICE_PARAMS:
                HolderSetting setting = (HolderSetting) result.getObject();
                showAutoAnswer(setting != null && setting.isAnswer());
                break;
            case SET_DEVICE_PARAM:
                ProgressHUD.dismissProgress(this);
                break;
            default:
                ProgressHUD.dismissProgress(this, true, R.string.message_operation_success);
                break;
        }
    }
}
