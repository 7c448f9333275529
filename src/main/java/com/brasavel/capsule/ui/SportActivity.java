package com.brasavel.capsule.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.StepCount;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.map.CalendarPopView;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.CalendarView;
import com.brasavel.widget.CircularProgressBar;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.TextEditDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The step counter of a classic watch: a day's steps, distance and calories from the watch
 * platform, against the step goal. Days go back from today; the admin sets the goal.
 */
public class SportActivity extends BaseActivity implements View.OnClickListener, CalendarView.OnItemClickListener {

    @ViewInject(R.id.tvTodaySteps)
    private TextView tvTodaySteps;
    @ViewInject(R.id.tvDistance)
    private TextView tvDistance;
    @ViewInject(R.id.tvUnitDistance)
    private TextView tvUnitDistance;
    @ViewInject(R.id.tvCalorie)
    private TextView tvCalorie;
    @ViewInject(R.id.stepProgress)
    private CircularProgressBar stepProgress;
    @ViewInject(R.id.tvStepCount)
    private TextView tvStepCount;
    @ViewInject(R.id.tvTargetSteps)
    private TextView tvTargetSteps;
    @ViewInject(R.id.tvCalendar)
    private TextView tvCalendar;

    private HolderBean currentHolder;
    private CalendarPopView calendarView;
    private TextEditDialog goalDialog;
    private long day = System.currentTimeMillis();
    private int steps;
    private int goal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User currentUser = (User) getIntent().getSerializableExtra("current_user");
        if (currentUser == null) {
            App.exitToLogin(this);
            return;
        }
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        if (currentHolder == null) {
            App.showAddCapsule(this);
            finish();
            return;
        }
        if (currentHolder.isAdmin()) {
            setContentViewWithRightImg(R.layout.act_sport, R.string.stepsTitle, R.drawable.icon_sport_setting, this, true);
        } else {
            setContentView(R.layout.act_sport, R.string.stepsTitle, true);
        }
        ViewUtils.inject(this);
        calendarView = new CalendarPopView(this, this);
        goalDialog = TextEditDialog.builder(this).setTitle(getString(R.string.stepsSetGoal)).setDefaultText("")
                .setHintText(R.string.stepsInputGoalHint).setMaxlength(8).setInputType(InputType.TYPE_CLASS_NUMBER)
                .setGravity(Gravity.CENTER)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = goalDialog.getCurrentText();
                        if (StringUtil.isEmpty(text) || Integer.parseInt(text) <= 0) {
                            ToastUtil.show(SportActivity.this, R.string.stepsInputGoalHint);
                            return;
                        }
                        dialog.dismiss();
                        ProgressHUD.showProgress(SportActivity.this, R.string.sos_seting);
                        SWHttpApi.updateSportGoal(SportActivity.this, currentHolder.getHolderId(), Integer.parseInt(text));
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        SWHttpApi.getSportGoal(this, currentHolder.getHolderId());
        loadDay();
    }

    private void loadDay() {
        String date = CommonUtils.time2Date(day, "yyyy-MM-dd");
        boolean today = date.equals(CommonUtils.time2Date(System.currentTimeMillis(), "yyyy-MM-dd"));
        tvCalendar.setText(today ? getString(R.string.today) : CommonUtils.time2Date(day, "MM-dd"));
        showSteps(null);
        ProgressHUD.showProgress(this, R.string.getting_infomation);
        SWHttpApi.getSportData(this, currentHolder.getHolderId(), date);
    }

    private void showSteps(StepCount count) {
        steps = count != null ? count.getStepValue() : 0;
        int distance = count != null ? count.getDistance() : 0;
        tvTodaySteps.setText(String.valueOf(steps));
        tvStepCount.setText(String.valueOf(steps));
        // Metres, in kilometres with two decimals above 1000.
        tvDistance.setText(distance > 1000 ? String.format(Locale.getDefault(), "%.2f", distance / 1000F) : String.valueOf(distance));
        tvUnitDistance.setText(distance > 1000 ? R.string.unit_distance_km : R.string.unit_distance);
        tvCalorie.setText(String.format(Locale.getDefault(), "%.2f", count != null ? count.getCalory() : 0));
        showProgress();
    }

    private void showProgress() {
        tvTargetSteps.setText(goal > 0 ? getString(R.string.stepsGoal, goal) : "");
        float per = goal > 0 ? steps * 100F / goal : 0.1F;
        stepProgress.setProgress(Math.max(0.1F, Math.min(100F, per)));
    }

    @OnClick({R.id.tvLastDay, R.id.tvNextDay, R.id.tvCalendar})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_abs_btn_right:
                goalDialog.setCurrentText(goal > 0 ? String.valueOf(goal) : "");
                goalDialog.show();
                break;
            case R.id.tvLastDay:
                moveDay(-1);
                break;
            case R.id.tvNextDay:
                moveDay(1);
                break;
            case R.id.tvCalendar:
                if (calendarView.isShowing()) {
                    calendarView.dismiss();
                } else {
                    calendarView.showAsDropDown(v);
                }
                break;
        }
    }

    /** Steps a day back or forth; there is nothing after today. */
    private void moveDay(int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(day);
        cal.add(Calendar.DATE, days);
        if (cal.getTimeInMillis() > System.currentTimeMillis()) {
            return;
        }
        day = cal.getTimeInMillis();
        loadDay();
    }

    @Override
    public void OnItemClick(Date date) {
        calendarView.dismiss();
        if (date.getTime() <= System.currentTimeMillis()) {
            day = date.getTime();
            loadDay();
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
            case GET_SPORT_DATA:
                ProgressHUD.dismissProgress(this);
                showSteps((StepCount) result.getObject());
                break;
            case GET_SPORT_GOAL:
                Integer answer = (Integer) result.getObject();
                goal = answer != null ? answer : 0;
                showProgress();
                break;
            case UPDATE_SPORT_GOAL:
                ProgressHUD.dismissProgress(this, true, R.string.message_operation_success);
                SWHttpApi.getSportGoal(this, currentHolder.getHolderId());
                break;
        }
    }
}
