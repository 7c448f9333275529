package com.brasavel.capsule.ui.setting.apex.classmode;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.TimeRangeSetting;
import com.brasavel.capsule.bean.User;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.TimeRangeDialog;
import com.evvirio.ApexUtils;
import com.evvirio.api.ApexApi;
import com.evvirio.api.CommandList;
import com.evvirio.model.CommandBody;
import com.evvirio.model.CommandItem;
import com.evvirio.model.CommandListRequest;
import com.evvirio.model.schoolmode.SchoolModeObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.login.model.response.LoginDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * "Disable in class" of an Apex watch: a morning and an afternoon range and the weekdays they
 * apply on, read from and sent as the SCHOOL_MODE command (a list of SchoolModeRequest, through
 * SchoolModelToTimeRangeMapper). Save in the title bar sends it.
 */
public class ClassModeActivity extends BaseActivity implements View.OnClickListener {

    private final CompositeDisposable disposable = new CompositeDisposable();
    private HolderBean currentHolder;
    private LoginDetail apexAcc;
    private TimeRangeSetting setting;
    private TimeRangeDialog rangeDialog;
    private TextView amTv, pmTv;
    private final List<CheckBox> dayChks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithRightText(R.layout.act_apex_class_mode, R.string.disbale_when_in_class, R.string.save, this);
        User user = App.getUser(this);
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        if (user == null || currentHolder == null || currentHolder.holderBeanApex == null) {
            finish();
            return;
        }
        apexAcc = new Gson().fromJson(new SharedPreferencesHelper(this).getApexAcc(), LoginDetail.class);
        setting = new TimeRangeSetting();
        setting.setMemberId(user.getId());
        setting.setHolderId(currentHolder.getHolderId());

        String[] times = new String[24 * 12 + 1];
        for (int i = 0; i < times.length; i++) {
            times[i] = String.format(Locale.US, "%02d:%02d", i / 12, i % 12 * 5);
        }
        rangeDialog = new TimeRangeDialog(this, R.string.disbale_when_in_class, times);
        amTv = (TextView) findViewById(R.id.class_mode_am);
        pmTv = (TextView) findViewById(R.id.class_mode_pm);
        amTv.setOnClickListener(this);
        pmTv.setOnClickListener(this);
        LinearLayout days = (LinearLayout) findViewById(R.id.class_mode_days);
        for (String day : getResources().getStringArray(R.array.week_days)) {
            CheckBox chk = new CheckBox(this);
            chk.setText(day);
            days.addView(chk);
            dayChks.add(chk);
        }
        showSetting();
        loadData();
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }

    private String language() {
        return getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry();
    }

    /** The ranges and the days, Monday first as the checkboxes are. */
    private void showSetting() {
        amTv.setText(getString(R.string.apex_class_mode_morning, setting.getAmSec()));
        pmTv.setText(getString(R.string.apex_class_mode_afternoon, setting.getPmSec()));
        // the setting's expression starts on Sunday (digit 0); the boxes start on Monday
        String expression = setting.getRepeatExpression();
        String mondayFirst = expression.substring(1) + expression.charAt(0);
        for (int i = 0; i < dayChks.size(); i++) {
            dayChks.get(i).setChecked(mondayFirst.charAt(i) == '1');
        }
    }

    private void loadData() {
        CommandListRequest request = new CommandListRequest();
        request.setDeviceId((long) currentHolder.holderBeanApex.getId());
        request.setIsNewCmdFormat(1L);
        request.setLanguage(language());
        disposable.add(ApexApi.getInstance().getApexInterface().getCommandList(apexAcc.getAccessToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> ProgressHUD.showProgress(this, R.string.getting_infomation))
                .doFinally(() -> ProgressHUD.dismissProgress(this))
                .subscribe(list -> {
                    if (list.getItems() == null) {
                        return;
                    }
                    for (CommandItem item : list.getItems()) {
                        if (CommandList.SCHOOL_MODE.equals(item.getCode()) && item.getCmdValue() != null) {
                            List<SchoolModeObject> modes = new Gson().fromJson(item.getCmdValue(),
                                    new TypeToken<List<SchoolModeObject>>() { }.getType());
                            if (modes != null && modes.size() >= 2) {
                                Collections.sort(modes);
                                setting = SchoolModelToTimeRangeMapper.convert(modes, setting.getMemberId(), setting.getHolderId());
                                showSetting();
                            }
                        }
                    }
                }, throwable -> {
                    Log.d("apex_api", throwable.toString());
                    Toast.makeText(this, R.string.load_error, Toast.LENGTH_SHORT).show();
                    finish();
                }));
    }

    private void save() {
        StringBuilder mondayFirst = new StringBuilder();
        for (CheckBox chk : dayChks) {
            mondayFirst.append(chk.isChecked() ? '1' : '0');
        }
        CommandBody body = new CommandBody();
        body.setCmdCode(CommandList.SCHOOL_MODE);
        body.setDeviceId((long) currentHolder.holderBeanApex.getId());
        body.setIsNewCmdFormat(1L);
        body.setDeviceModel(Integer.toString(currentHolder.holderBeanApex.getModel()));
        body.setUserId(apexAcc.getItem().getUserId());
        body.setLanguage(language());
        body.setParams(new Gson().toJson(SchoolModelToTimeRangeMapper.convertToRequest(setting.getAmSec(),
                setting.getPmSec(), mondayFirst.toString())));
        disposable.add(ApexApi.getInstance().getApexInterface().sendCommand(apexAcc.getAccessToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> ProgressHUD.showProgress(this, R.string.sos_seting))
                .subscribe(response -> ProgressHUD.dismissProgress(this, ApexUtils.isApexApiResultCorrect(response.getState()),
                        String.valueOf(response.getMessage()), hud -> loadData()),
                        throwable -> ProgressHUD.dismissProgress(this, false, R.string.load_error)));
    }

    @Override
    public void onClick(View v) {
        if (v == amTv || v == pmTv) {
            final boolean am = v == amTv;
            rangeDialog.show(am ? setting.getAmSec() : setting.getPmSec(), (start, startStr, end, endStr) -> {
                if (am) {
                    setting.setAmSec(startStr + "-" + endStr);
                    amTv.setText(getString(R.string.apex_class_mode_morning, setting.getAmSec()));
                } else {
                    setting.setPmSec(startStr + "-" + endStr);
                    pmTv.setText(getString(R.string.apex_class_mode_afternoon, setting.getPmSec()));
                }
            });
        } else {
            save();
        }
    }
}
