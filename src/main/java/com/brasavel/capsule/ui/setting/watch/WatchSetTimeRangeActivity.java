package com.brasavel.capsule.ui.setting.watch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.TimeRangeSetting;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.TimeRangeDialog;

import java.util.Locale;

/**
 * The watch's time ranges: extra "type" 0 edits class mode ("disable in class"), 1 the care
 * (concern) time, which also carries the location mode used in those hours. A morning range, an
 * afternoon range, the days (index 0 is Sunday) and the on/off switch are read from the server and
 * sent back by Save; the screen then returns the switch under EXTRA_BOOLEAN.
 * The afternoon range travels in the 12-hour form of TimeRangeSetting.
 */
public class WatchSetTimeRangeActivity extends BaseActivity implements View.OnClickListener {

    public static final int TYPE_CLASS = 0;
    public static final int TYPE_CARE = 1;
    /** The result's key, as WatchSettingActivity.EXTRA_BOOLEAN reads it. */
    public static final String EXTRA_BOOLEAN = "bool";

    @ViewInject(R.id.watch_set_tv_info)
    private TextView tvInfo;
    @ViewInject(R.id.watch_set_rang_tv_disable)
    private TextView tvSwitch;
    @ViewInject(R.id.watch_set_rang_chk_disable)
    private CheckBox chkSwitch;
    @ViewInject(R.id.watch_set_rang_layout_settings)
    private View settingsLayout;
    @ViewInject(R.id.watch_set_rang_tv)
    private TextView tvMorning;
    @ViewInject(R.id.watch_set_rang_tv_pm)
    private TextView tvAfternoon;
    @ViewInject(R.id.watch_set_rang_layout_gap)
    private View gapLayout;
    @ViewInject(R.id.watch_set_rang_tv_gap)
    private TextView tvGap;

    private final CheckBox[] dayChecks = new CheckBox[7];
    private final String[] morningTimes = new String[25];
    private final String[] afternoonTimes = new String[25];
    private int type;
    private HolderBean currentHolder;
    private User currentUser;
    private TimeRangeSetting setting = new TimeRangeSetting();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUser = App.getUser(this);
        if (currentUser == null) {
            App.exitToLogin(this);
            return;
        }
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        if (currentHolder == null) {
            finish();
            return;
        }
        type = getIntent().getIntExtra("type", TYPE_CLASS);
        setContentViewWithRightText(R.layout.act_watch_set_time_range,
                type == TYPE_CARE ? R.string.focus_time : R.string.disbale_when_in_class, R.string.save, this, true);
        ViewUtils.inject(this);
        for (int i = 0; i < 25; i++) {
            morningTimes[i] = String.format(Locale.US, "%02d:%02d", i / 2, i % 2 * 30);
            afternoonTimes[i] = String.format(Locale.US, "%02d:%02d", 12 + i / 2, i % 2 * 30);
        }
        String[] dayNames = getResources().getStringArray(R.array.week_days);
        for (int i = 0; i < 7; i++) {
            dayChecks[i] = (CheckBox) findViewById(getResources().getIdentifier("watch_set_rang_chk" + i, "id", getPackageName()));
            // week_days starts on Monday; the expression starts on Sunday.
            dayChecks[i].setText(dayNames[(i + 6) % 7]);
        }
        tvInfo.setText(type == TYPE_CARE ? R.string.care_time_info : R.string.class_mode_info);
        tvSwitch.setText(type == TYPE_CARE ? R.string.focus_time : R.string.disbale_when_in_class);
        gapLayout.setVisibility(type == TYPE_CARE ? View.VISIBLE : View.GONE);
        chkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settingsLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        showSetting();
        ProgressHUD.showProgress(this, R.string.getting_infomation);
        if (type == TYPE_CARE) {
            SWHttpApi.getHodlerCareTimeRange(this, currentUser.getId(), currentHolder.getHolderId());
        } else {
            SWHttpApi.getHodlerDisableInClass(this, currentUser.getId(), currentHolder.getHolderId());
        }
    }

    private void showSetting() {
        chkSwitch.setChecked(setting.getStatus());
        settingsLayout.setVisibility(setting.getStatus() ? View.VISIBLE : View.GONE);
        tvMorning.setText(getString(R.string.time_range_morning, setting.getAmSec()));
        tvAfternoon.setText(getString(R.string.time_range_afternoon, setting.getPmSec()));
        String repeat = setting.getRepeatExpression() != null ? setting.getRepeatExpression() : "";
        for (int i = 0; i < 7; i++) {
            dayChecks[i].setChecked(i < repeat.length() && repeat.charAt(i) == '1');
        }
        tvGap.setText(frequencyNames()[Math.max(0, Math.min(4, setting.getFrequency()))]);
    }

    private String[] frequencyNames() {
        return new String[]{getString(R.string.freq_model_save), getString(R.string.freq_model_normal),
                getString(R.string.freq_model_high), getString(R.string.freq_model_track),
                getString(R.string.freq_model_jsave)};
    }

    @OnClick({R.id.watch_set_rang_tv, R.id.watch_set_rang_tv_pm, R.id.watch_set_rang_layout_gap})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.watch_set_rang_tv:
                new TimeRangeDialog(this, R.string.special_time_choose, morningTimes).show(setting.getAmSec(),
                        new TimeRangeDialog.OnTimeRangeChooseListener() {
                            @Override
                            public void onTimeRangeChoose(int startIndex, String startTime, int endIndex, String endTime) {
                                setting.setAmSec(startTime + "-" + endTime);
                                tvMorning.setText(getString(R.string.time_range_morning, setting.getAmSec()));
                            }
                        });
                break;
            case R.id.watch_set_rang_tv_pm:
                new TimeRangeDialog(this, R.string.special_time_choose, afternoonTimes).show(setting.getPmSec(),
                        new TimeRangeDialog.OnTimeRangeChooseListener() {
                            @Override
                            public void onTimeRangeChoose(int startIndex, String startTime, int endIndex, String endTime) {
                                setting.setPmSec(startTime + "-" + endTime);
                                tvAfternoon.setText(getString(R.string.time_range_afternoon, setting.getPmSec()));
                            }
                        });
                break;
            case R.id.watch_set_rang_layout_gap:
                new AlertDialog.Builder(this).setItems(frequencyNames(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setting.setFrequency(which);
                        tvGap.setText(frequencyNames()[which]);
                    }
                }).show();
                break;
            case R.id.act_abs_btn_right:
                save();
                break;
        }
    }

    private void save() {
        StringBuilder repeat = new StringBuilder();
        for (CheckBox check : dayChecks) {
            repeat.append(check.isChecked() ? '1' : '0');
        }
        setting.setRepeatExpression(repeat.toString());
        setting.setStatus(chkSwitch.isChecked());
        String pmSec = setting.convertTo12HourClock(setting.getPmSec());
        ProgressHUD.showProgress(this, R.string.sos_seting);
        if (type == TYPE_CARE) {
            SWHttpApi.setHolderCareTimeRange(this, currentUser.getId(), currentHolder.getHolderId(), setting.getAmSec(),
                    pmSec, setting.getRepeatExpression(), setting.getFrequency(), setting.getStatus(),
                    currentHolder.getDevicetype());
        } else {
            SWHttpApi.setHolderDisbaleInClass(this, currentUser.getId(), currentHolder.getHolderId(), setting.getAmSec(),
                    pmSec, setting.getRepeatExpression(), setting.getStatus());
        }
    }

    @Override
    public void onApiResult(boolean success, String message, ApiEnum api, ReturnBean<?> result, Object tag) {
        if (isFinishing()) {
            return;
        }
        if (!success) {
            ProgressHUD.dismissProgress(this, false, result != null ? result.getMessage()
                    : getString(R.string.unknown_network_error));
            return;
        }
        switch (api) {
            case GET_CARE_TIME_RANGE:
            case GET_DISABLE_IN_CLASS:
                ProgressHUD.dismissProgress(this);
                TimeRangeSetting answer = (TimeRangeSetting) result.getObject();
                if (answer != null) {
                    setting = answer;
                    setting.setPmSec(setting.convertTo24HourClock(setting.getPmSec()));
                    if (api == ApiEnum.GET_CARE_TIME_RANGE && !App.noSmartLocationModel(currentHolder.getDevicetype())) {
                        // setHolderCareTimeRange sends these models the mode less one, 0 as 9.
                        setting.setFrequency(setting.getFrequency() == 9 ? 0 : setting.getFrequency() + 1);
                    }
                    showSetting();
                }
                break;
            case SET_CARE_TIME_RANGE:
            case SET_DISABLE_IN_CLASS:
                ProgressHUD.dismissProgress(this, true, R.string.message_operation_success);
                Intent data = new Intent();
                data.putExtra(EXTRA_BOOLEAN, (Boolean) tag);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
