/*
 * Edits the do-not-disturb settings stored through AppSetDB: a master switch that also shows or
 * hides the time-range row, a buzzer switch, and the quiet period. The period is stored as one
 * "start-end" string of hour labels. onCreate splits that string to fill two labels, and
 * onTimeRangeChoose writes a new one picked in TimeRangeDialog and refreshes the same labels. Each
 * switch can be toggled by its CheckBox or by the row around it, and both paths save the new state
 * at once.
 */
package com.brasavel.capsule.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.database.AppSetDB;
import com.brasavel.widget.TimeRangeDialog;

public class AlarmRemindSetActivity extends BaseActivity implements TimeRangeDialog.OnTimeRangeChooseListener {
    @ViewInject(R.id.ck_open_switch)
    private CheckBox ck_open_switch;//免打扰总开关选择按钮
    @ViewInject(R.id.ck_voice_switch)
    private CheckBox ck_voice_switch;//播放蜂鸣声选择按钮
    @ViewInject(R.id.ll_dtime)
    private LinearLayout ll_dtime; // 防打扰时间段布局
    @ViewInject(R.id.tv_dtime)
    private TextView tv_dtime; // 防打扰时间段文字
    @ViewInject(R.id.iv_line)
    private ImageView iv_line; // 分割的线
    @ViewInject(R.id.rl_mdr)
    private RelativeLayout rl_mdr; //总按钮选择框
    @ViewInject(R.id.rl_sos)
    private RelativeLayout rl_sos;//播放蜂鸣声选择框
    @ViewInject(R.id.tv_mdrtime)
    private TextView tv_mdrtime;

    private TimeRangeDialog mTimeRangeDialog;
    /**
     * The 24 whole-hour labels offered by the dialog. Their indexes 0 to 23 come back as
     * startIndex and endIndex, and the zero-padded form keeps string order equal to time order.
     */
    String[] countries = {"00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00",};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_alarmremindset, R.string.set_sos_reminding, true);
        ViewUtils.inject(this);
        mTimeRangeDialog = new TimeRangeDialog(this, R.string.set_disturb_dtime, countries);
        // The divider line and the time-range row are shown only while the master switch is on,
        // both here and in onClick.
        if (AppSetDB.isAppDisturb(this)) {

            ck_open_switch.setChecked(true);
            ll_dtime.setVisibility(View.VISIBLE);
            iv_line.setVisibility(View.VISIBLE);

        } else {
            ck_open_switch.setChecked(false);
            ll_dtime.setVisibility(View.GONE);
            iv_line.setVisibility(View.GONE);
        }
        if (AppSetDB.isForeRing(this)) {
            ck_voice_switch.setChecked(true);
        } else {
            ck_voice_switch.setChecked(false);
        }
        // Requires a stored value of the form "HH:MM-HH:MM"; a value without "-" would make the
        // [1] index throw.
        String times = AppSetDB.getDisturbTime(this);
        String startTime = times.split("-")[0];
        String endTime = times.split("-")[1];
        // Zero-padded times compare as strings in time order. Example: "08:00-12:00" compares
        // negative and uses the _today formats. "22:00-07:00", or equal times, fall to the other
        // formats for a period that crosses midnight.
        if (startTime.compareTo(endTime) < 0) {
            tv_mdrtime.setText(String.format(getString(R.string.set_disturb_time_today), startTime, endTime));
            tv_dtime.setText(String.format(getString(R.string.set_disturb_time1_today), startTime, endTime));
        } else {
            tv_mdrtime.setText(String.format(getString(R.string.set_disturb_time), startTime, endTime));
            tv_dtime.setText(String.format(getString(R.string.set_disturb_time1), startTime, endTime));
        }

    }

    @OnClick({R.id.ck_open_switch, R.id.ck_voice_switch, R.id.ll_dtime, R.id.rl_mdr, R.id.rl_sos})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ck_open_switch:// 点击免打扰总开关上的选择按钮
                // A CheckBox has already flipped its own state when this click arrives, so
                // isChecked is the new value to save.
                if (ck_open_switch.isChecked()) {
                    AppSetDB.setAppDisturb(this, true);
                    iv_line.setVisibility(View.VISIBLE);
                    ll_dtime.setVisibility(View.VISIBLE);

                } else {
                    AppSetDB.setAppDisturb(this, false);
                    iv_line.setVisibility(View.GONE);
                    ll_dtime.setVisibility(View.GONE);
                }
                break;
            case R.id.ck_voice_switch: //点击播放蜂鸣声上的选择按钮
                AppSetDB.setForeRing(this, ck_voice_switch.isChecked());
                break;
            case R.id.ll_dtime:
                // The stored range is passed in so the dialog starts from the current choice; the
                // result comes back through onTimeRangeChoose.
                mTimeRangeDialog.show(AppSetDB.getDisturbTime(this), this);
                break;
            case R.id.rl_sos: // 点击播放蜂鸣声上的选择框
                // A tap on the row does not reach the CheckBox, so its state is flipped by hand
                // before being saved.
                ck_voice_switch.setChecked(!ck_voice_switch.isChecked());
                AppSetDB.setForeRing(this, ck_voice_switch.isChecked());
                break;
            case R.id.rl_mdr: // 点免打扰总开关上的选择框
                ck_open_switch.setChecked(!ck_open_switch.isChecked());
                if (ck_open_switch.isChecked()) {
                    AppSetDB.setAppDisturb(this, true);
                    iv_line.setVisibility(View.VISIBLE);
                    ll_dtime.setVisibility(View.VISIBLE);

                } else {
                    AppSetDB.setAppDisturb(this, false);
                    iv_line.setVisibility(View.GONE);
                    ll_dtime.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Saves start and end joined by "-", the format onCreate splits. The index test splits cases
     * like onCreate's string compare: start 22 and end 7 fail startIndex < endIndex and take the
     * overnight formats, and so does a start equal to the end.
     */
    @Override
    public void onTimeRangeChoose(int startIndex, String start, int endIndex, String end) {
        AppSetDB.setDisturbTime(this, start + "-" + end);
        if (startIndex < endIndex) {
            String time = String.format(getString(R.string.set_disturb_time_today), start, end);
            String time1 = String.format(getString(R.string.set_disturb_time1_today), start, end);
            tv_mdrtime.setText(time);
            tv_dtime.setText(time1);
        } else {
            String time = String.format(getString(R.string.set_disturb_time), start, end);
            String time1 = String.format(getString(R.string.set_disturb_time1), start, end);
            tv_mdrtime.setText(time);
            tv_dtime.setText(time1);
        }
    }

}
