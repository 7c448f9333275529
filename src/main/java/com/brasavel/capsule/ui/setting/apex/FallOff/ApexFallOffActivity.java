/*
 * Shows one on/off checkbox for a device's fall-off alarm, loads its current state from the remote
 * command list and sends new settings when the user toggles it. onCreate reads the stored account,
 * which supplies the access token, and the user and holder passed in the intent. It then asks for
 * the device's command list and picks the entry for CommandList.OFF_MOVE_FROMHAND to set the
 * checkbox. Each later toggle sends two commands, and only the first one's result is shown to the
 * user. Every request is added to one CompositeDisposable, which is disposed in onDestroy.
 */
package com.brasavel.capsule.ui.setting.apex.FallOff;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvirio.api.ApexApi;
import com.evvirio.api.CommandList;
import com.evvirio.model.CommandBody;
import com.evvirio.model.CommandItem;
import com.evvirio.model.CommandItemList;
import com.evvirio.model.CommandListRequest;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.widget.ProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class ApexFallOffActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * The checked state is sent as ON_FALLOFF and the unchecked state as OFF_FALLOFF, and the
     * loaded command value is compared against ON_FALLOFF.
     */
    public static String OFF_FALLOFF = "0,0000,2359";
    public static String ON_FALLOFF = "1,0000,2359";
    @ViewInject(R.id.explained_liner)
    private LinearLayout explained_liner;
    @ViewInject(R.id.tv_explained)
    private TextView tv_explained;

    @ViewInject(R.id.shutdown_chk_onoff)
    private CheckBox checkBox;
    @ViewInject(R.id.fall_off)
    private TextView fall_off;
    private HolderBean currentHolder;
    private User currentUser;
    private CompositeDisposable disposable = new CompositeDisposable();
    private LoginDetail apexAcc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored account is parsed before the intent checks, and its access token and user id
        // are used by every request on this screen.
        apexAcc = new Gson().fromJson(new
                SharedPreferencesHelper(getApplicationContext()).getApexAcc(),LoginDetail.class);
        currentUser = (User) getIntent().getSerializableExtra("current_user");
        // A missing user sends the app back to login, while a missing holder below only closes
        // this screen.
        if (currentUser == null) {
            App.exitToLogin(this);
            return;
        }

        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        if (currentHolder == null) {
            finish();
            return;
        }

        setContentView(R.layout.forbidvideoactivity_setvideo, R.string.off_alarm, true);
        ViewUtils.inject(this);
        // The explanation block is hidden, so the layout shows only the switch and its label.
        explained_liner.setVisibility(View.GONE);

        // The listener is attached before the load request; the loaded state is set without it,
        // so only the user's own change sends the commands.
        checkBox.setOnCheckedChangeListener(this);
        fall_off.setText(getString(R.string.off_alarm));

        CommandListRequest request = new CommandListRequest();
        request.setDeviceId(Long.valueOf(currentHolder.holderBeanApex.getId()));
        request.setIsNewCmdFormat(1L);
        // The language tag joins the resource configuration's language with the default locale's
        // country, for example "en" and "US" give "en-US", so the two parts can come from
        // different locales.
        request.setLanguage(getApplicationContext().getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the checkbox is updated. A progress dialog is shown on subscribe and dismissed when the
        // stream ends.
        disposable.add(ApexApi.getInstance().getApexInterface()
                .getCommandList(apexAcc.getAccessToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ProgressHUD.showProgress(this, R.string.getting_infomation))
                .doFinally(() -> ProgressHUD.dismissProgress(this))
                .map(new Function<CommandItemList, CommandItem>() {
                    @Override
                    public CommandItem apply(CommandItemList comandItemList) throws Exception {
                        // The first item whose code matches is used, and any later items with the
                        // same code are ignored.
                        for (CommandItem item : comandItemList.getItems()) {
                            if (item.getCode().equals(CommandList.OFF_MOVE_FROMHAND)) {
                                return item;
                            }
                        }
                        // a null result makes the stream fail and end in the error consumer
                        return null;
                    }
                })
                .subscribe(item -> {
                    if (item != null && item.getCmdValue() != null) {
                        checkBox.setOnCheckedChangeListener(null);
                        // Only an exact match with ON_FALLOFF checks the box, so OFF_FALLOFF or
                        // any other value leaves it unchecked.
                        checkBox.setChecked(item.getCmdValue().equals(ApexFallOffActivity.ON_FALLOFF));
                        checkBox.setOnCheckedChangeListener(ApexFallOffActivity.this);
                        ProgressHUD.dismissProgress(ApexFallOffActivity.this, true, R.string.message_operation_success);
                    } else {
                        ProgressHUD.dismissProgress(ApexFallOffActivity.this, false, R.string.load_error);
                    }
                }, throwable -> {
                    Log.d("apex_api", throwable.toString());
                    ProgressHUD.dismissProgress(ApexFallOffActivity.this, false, R.string.load_error);
                }));
    }

    @Override
    public void onDestroy() {
        // Disposing cancels requests that are still pending, so their callbacks do not run against
        // a destroyed activity.
        disposable.dispose();
        super.onDestroy();
    }

    /**
     * Each toggle sends two separate requests at the same time, with no order between them. The
     * checkbox keeps the user's choice whatever the responses are.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Without a holder or its device, the toggle changes only the checkbox and sends nothing.
        if (currentHolder != null && currentHolder.holderBeanApex != null) {
            CommandBody body = new CommandBody();
            body.setCmdCode(CommandList.OFF_MOVE_FROMHAND);
            body.setDeviceId((long) currentHolder.holderBeanApex.getId());
            // This uses the application context rather than the activity, but it builds the same
            // language tag as onCreate.
            body.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
            body.setDeviceModel(String.valueOf(currentHolder.holderBeanApex.getModel()));
            body.setIsNewCmdFormat(1L);
            body.setParams(isChecked ? ApexFallOffActivity.ON_FALLOFF : ApexFallOffActivity.OFF_FALLOFF);
            body.setUserId(apexAcc.getItem().getUserId());
            disposable.add(ApexApi.getInstance().getApexInterface()
                    .sendCommand(apexAcc.getAccessToken(), body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                    })
                    .doFinally(() -> {
                    })
                    .subscribe(response -> {
                        // A state of 0 counts as success, and any other state shows the load error
                        // message.
                        if (response.getState() == 0) {

                            ProgressHUD.dismissProgress(ApexFallOffActivity.this, true, R.string.message_operation_success);
                        } else {
                            ProgressHUD.dismissProgress(ApexFallOffActivity.this, false, R.string.load_error);
                        }
                    }, throwable -> {
                        Log.d("apex_api", throwable.toString());
                        ProgressHUD.dismissProgress(ApexFallOffActivity.this, false, R.string.load_error);
                    }));

            // The body is rebuilt for the second command, with the same device, language, model
            // and user, and a different code and parameter.
            body = new CommandBody();
            body.setCmdCode(CommandList.MOVE_FRMHAND_PERD);
            body.setDeviceId((long) currentHolder.holderBeanApex.getId());
            body.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
            body.setDeviceModel(String.valueOf(currentHolder.holderBeanApex.getModel()));
            body.setIsNewCmdFormat(1L);
            // The parameter is "1" when the box is checked and "1440" when it is unchecked.
            body.setParams(isChecked ? "1" : "1440");
            body.setUserId(apexAcc.getItem().getUserId());
            disposable.add(ApexApi.getInstance().getApexInterface()
                    .sendCommand(apexAcc.getAccessToken(), body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                    })
                    .doFinally(() -> {
                    })
                    .subscribe(response -> {
                        // the result of this command is not shown to the user
                        if (response.getState() == 0) {
                        } else {
                        }
                    }, throwable -> Log.d("apex_api", throwable.toString())));
        }
    }

    /**
     * The body is empty because this screen's requests deliver their results in the Rx subscribers
     * above.
     */
    @Override
    public void onApiResult(boolean isSuccess, String tipString, ApiEnum type, ReturnBean<?> beanBack, Object data) {

    }
}
