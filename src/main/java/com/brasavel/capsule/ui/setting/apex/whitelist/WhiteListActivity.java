/*
 * Shows one on/off setting for a remote device: the stvRefuseUnkown checkbox is loaded from and
 * written to the Apex API under CommandList.WHITE_LIST_CODE. onCreate reads the user and holder
 * from the intent and the Apex login from shared preferences, hides the other rows of the shared
 * layout, then getCurrentState fetches the command list and calls setCheckState. setCheckState is
 * the only place the click listener is attached, so the listener's sendCommand can run only after
 * that first load has finished, whether it succeeded or not. Every request is added to one
 * CompositeDisposable, which is disposed in onDestroy.
 */
package com.brasavel.capsule.ui.setting.apex.whitelist;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.evvirio.ApexUtils;
import com.evvirio.api.ApexApi;
import com.evvirio.api.CommandList;
import com.evvirio.model.CommandBody;
import com.evvirio.model.CommandItem;
import com.evvirio.model.CommandItemList;
import com.evvirio.model.CommandListRequest;
import com.evvirio.model.alarm.AlarmSetResponse;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.textview.SuperTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class WhiteListActivity extends BaseActivity {

    /**
     * Holds both the state request and every send request, so onDestroy can cancel them all at
     * once.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    @ViewInject(R.id.gen1Layout)
    private View gen1Layout;
    @ViewInject(R.id.watch_language_setting)
    private SuperTextView stvLanguageSetting;
    @ViewInject(R.id.stvTimezone)
    private SuperTextView stvTimezone;
    @ViewInject(R.id.stvAutomaticAnswer)
    private SuperTextView stvAutomaticAnswer;
    @ViewInject(R.id.stvReportCallLocation)
    private SuperTextView stvReportCallLocation;
    @ViewInject(R.id.stvShutdownReportLocation)
    private SuperTextView stvShutdownReportLocation;
    @ViewInject(R.id.stvFallOffReminder)
    private SuperTextView stvFallOffReminder;
    @ViewInject(R.id.stvDisableInClass)
    private SuperTextView stvDisableInClass;
    @ViewInject(R.id.stvSpecialTime)
    private SuperTextView stvSpecialTime;
    @ViewInject(R.id.stvRefuseUnkown)
    private SuperTextView stvRefuseUnkown;
    /**
     * A single shared instance; setCheckState removes it and attaches it again on every call.
     */
    private SuperTextViewCheckboxClickListener onSuperTextViewClickListener;
    private User currentUser;
    /**
     * Apex login (access token and user id), parsed from JSON in shared preferences; both request
     * paths read it.
     */
    private LoginDetail apexAcc;
    private HolderBean currentHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the full watch settings screen, which is why initView hides
        // most of its rows.
        setContentView(R.layout.act_watch_setting, R.string.watch_setting, true);
        ViewUtils.inject(this);
        currentUser = (User) getIntent().getSerializableExtra("current_user");
        // A missing user sends the app back to login, while a missing holder only closes this
        // screen.
        if (currentUser == null) {
            App.exitToLogin(this);
            return;
        }

        SharedPreferencesHelper preferencesHelper = new SharedPreferencesHelper(this);
        Gson gson = new Gson();
        // This is parsed before the holder check, so it runs even when the screen is about to
        // finish.
        apexAcc = gson.fromJson(preferencesHelper.getApexAcc(), LoginDetail.class);

        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        if (currentHolder == null) {
            finish();
            return;
        }

        initView();
        getCurrentState();
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }

    private void initView() {
        // Every injected row except stvRefuseUnkown is hidden, leaving that checkbox as the only
        // control on the screen.
        gen1Layout.setVisibility(View.GONE);
        stvLanguageSetting.setVisibility(View.GONE);
        stvTimezone.setVisibility(View.GONE);
        stvAutomaticAnswer.setVisibility(View.GONE);
        stvReportCallLocation.setVisibility(View.GONE);
        stvShutdownReportLocation.setVisibility(View.GONE);
        stvFallOffReminder.setVisibility(View.GONE);
        stvDisableInClass.setVisibility(View.GONE);
        stvSpecialTime.setVisibility(View.GONE);

        // Created here but attached only in setCheckState, so the checkbox sends nothing until the
        // current state has loaded or failed to load.
        onSuperTextViewClickListener = new SuperTextViewCheckboxClickListener();
    }

    private void getCurrentState(){

        CommandListRequest request = new CommandListRequest();
        // The holder id arrives as a value that Integer.valueOf accepts and is widened to the long
        // the request needs; a non-numeric string here would throw.
        request.setDeviceId(Integer.valueOf(currentHolder.holderBeanApex.getId()).longValue());
        request.setIsNewCmdFormat(1L);
        // The tag joins the resource locale's language with the default locale's country, for
        // example "en" and "US" give "en-US"; the two halves can come from different locales.
        request.setLanguage(getApplicationContext().getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());

        disposable.add(ApexApi.getInstance().getApexInterface().getCommandList(apexAcc.getAccessToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ProgressHUD.showProgress(this,R.string.loading))
                .doFinally(() -> ProgressHUD.dismissProgress(this))
                .map(new Function<CommandItemList, CommandItem>() {
                    @Override
                    public CommandItem apply(CommandItemList comandItemList) throws Exception {
                        for (CommandItem item : comandItemList.getItems()) {
                            if (item.getCode().equals(CommandList.WHITE_LIST_CODE)) {
                                return item;
                            }
                        }
                        return null;
                    }
                })
                .retry(2)
                .subscribe(new Consumer<CommandItem>() {
                               @Override
                               public void accept(CommandItem commandItem) throws Exception {
                                   // A command value of "0" means checked; any other value, such
                                   // as "1", means unchecked.
                                   setCheckState(stvRefuseUnkown, commandItem.getCmdValue().equals("0"));
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.d("apex_api", throwable.toString());
                                // Keeps whatever the checkbox already shows, but still attaches
                                // the listener so the user can change the setting after a failed
                                // load.
                                setCheckState(stvRefuseUnkown, stvRefuseUnkown.getCbisChecked());
                                Toast.makeText(WhiteListActivity.this, R.string.load_error, Toast.LENGTH_LONG).show();
                            }
                        }
                ));

    }

    /**
     * Removes the listener while the value is set, then attaches it again; the checkbox is left
     * clickable.
     */
    private void setCheckState(SuperTextView superTextView, boolean checked) {
        superTextView.setRightCheckboxIsClickable(false);
        superTextView.setOnSuperTextViewClickListener(null);
        superTextView.setRightCheckboxIsClickable(true);
        superTextView.setCbChecked(checked);
        superTextView.setOnSuperTextViewClickListener(onSuperTextViewClickListener);
    }

    class SuperTextViewCheckboxClickListener extends SuperTextView.OnSuperTextViewClickListener {

        @Override
        public void onRightChoeckBoxClick(SuperTextView t) {
            // Only admins send the command; for other holders the click sends no request.
            if (currentHolder.isAdmin()) {
                // checked maps to "0", as read back in getCurrentState
                String newValueStr = t.getCbisChecked() ? "0" : "1";
                CommandBody cb = new CommandBody();
                cb.setCmdCode(CommandList.WHITE_LIST_CODE);
                cb.setDeviceId(Integer.valueOf(currentHolder.holderBeanApex.getId()).longValue());
                cb.setIsNewCmdFormat(1L);
                // The model goes into the body as a string, and the user id comes from the stored
                // login.
                cb.setDeviceModel(Integer.toString(currentHolder.holderBeanApex.getModel()));
                cb.setUserId(apexAcc.getItem().getUserId());
                cb.setLanguage(getApplicationContext().getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
                cb.setParams(newValueStr);

                disposable.add(ApexApi.getInstance().getApexInterface().sendCommand(apexAcc.getAccessToken(), cb)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> ProgressHUD.showProgress(WhiteListActivity.this,R.string.sos_seting))
                        .doFinally(() -> ProgressHUD.dismissProgress(WhiteListActivity.this))
                        .retry(2)
                        .subscribe(new Consumer<AlarmSetResponse>() {
                                       @Override
                                       public void accept(AlarmSetResponse alarmSetResponse) throws Exception {
                                           // Only the returned state check and a log entry run on
                                           // success; the checkbox is left as the user set it.
                                           ApexUtils.isApexApiResultCorrect(alarmSetResponse.getState());
                                           Log.d("apex_api", alarmSetResponse.toString());
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        Log.d("apex_api", throwable.toString());
                                        // Flips the checkbox back to its state before the click,
                                        // for example checked to unchecked, then re-arms the
                                        // listener through setCheckState.
                                        setCheckState(t, !t.getCbisChecked());
                                        Toast.makeText(WhiteListActivity.this, R.string.request_failure, Toast.LENGTH_LONG).show();
                                    }
                                }));

                // Logs the body as soon as the request is queued, before any response comes back.
                Log.d("apex_api", new Gson().toJson(cb));
            }
        }
    }
}
