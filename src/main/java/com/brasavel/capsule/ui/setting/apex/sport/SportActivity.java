/*
 * Shows one day's step count, distance and calories for the device in the intent's holder, fetched
 * from the Apex API, plus a circular progress bar toward a step goal. handerIntent resets the view
 * to today and posts MSG_GET_DATA to myHandler, which requests that day's steps and passes the
 * result through initData into setProgress. The previous-day, next-day and calendar taps move
 * currentTimeInMillis and post the same message. For devices that are not shared, a popup menu
 * opens a dialog that saves a new goal locally and sends it to the device as a command. Every
 * subscription goes into disposables, which onDestroy disposes.
 */
package com.brasavel.capsule.ui.setting.apex.sport;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.evvirio.api.ApexApi;
import com.evvirio.api.CommandList;
import com.evvirio.model.CommandBody;
import com.evvirio.model.sport.GetStepsRequest;
import com.evvirio.model.sport.GetStepsResponse;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.StepCount;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.ui.map.CalendarPopView;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.CalendarView;
import com.brasavel.widget.CircularProgressBar;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.TextEditDialog;
import com.brasavel.widget.popupmenu.OptionMenu;
import com.brasavel.widget.popupmenu.OptionMenuView;
import com.brasavel.widget.popupmenu.PopupMenuView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class SportActivity extends BaseActivity implements View.OnClickListener, CalendarView.OnItemClickListener {

    private final static int MSG_GET_DATA = 2;
    private final static int MSG_INIT_TOTAL = 3;
    private final static int MSG_INIT_GOAL = 4;
    private final static int MSG_INIT_DATA = 5;
    @ViewInject(R.id.contentFrame)
    private View rootView;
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
    @ViewInject(R.id.act_abs_btn_right)
    private FrameLayout menuButton;
    @ViewInject(R.id.tvTargetSteps)
    private TextView tvTargetSteps;
    @ViewInject(R.id.tvCalendar)
    private TextView tvCalendar;

    /**
     * Popup calendar; its picks come back through OnItemClick with this activity as the listener.
     */
    private CalendarPopView mCalendarView;


    private long currentTimeInMillis;//当前日期分散时间戳

    private TextEditDialog setTargetDialog;
    private PopupMenuView menuView;

    private User currentUser;
    private HolderBean currentHolder;

    /**
     * Daily step goal used by setProgress; it is loaded from shared preferences in onCreate and
     * replaced when the goal dialog is confirmed.
     */
    private int targetCount;
    /**
     * Collects every API subscription so that onDestroy can cancel them all at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Apex login (access token and user id), read as JSON from shared preferences and needed by
     * every API call here.
     */
    private LoginDetail apexAcc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithRightImg(R.layout.act_sport, R.string.stepsTitle, R.drawable.icon_sport_setting, this, true);
        ViewUtils.inject(this);
        handerIntent();
        apexAcc = new Gson().fromJson(new SharedPreferencesHelper(this).getApexAcc(), LoginDetail.class);
        // The goal is stored as a string, with 5000 used when nothing has been saved yet.
        targetCount = Integer.parseInt(SharedPreferencesHelper.getSharedPreferences(this).getString("STEP_COUNT_APEX", "5000"));


    }

    /**
     * The new intent is stored before handerIntent runs, because handerIntent reads its extras
     * through getIntent().
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handerIntent();
    }

    /**
     * Reads the holder and user from the current intent and rebuilds the screen state for today;
     * it runs from both onCreate and onNewIntent.
     */
    private void handerIntent() {
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        currentUser = (User) getIntent().getSerializableExtra("current_user");
        if (currentUser == null) {
            App.exitToLogin(this);
        }
        if (currentHolder == null) {
            App.showAddCapsule(this);
            finish();
            return;
        }
        // Resetting to now means that the previous and next buttons step from today after every
        // new intent.
        currentTimeInMillis = System.currentTimeMillis();
        mCalendarView = new CalendarPopView(this, this);
        // Clears the display to zeros before the asynchronous request fills it.
        initData(null, 0);
        Message message = myHandler.obtainMessage();
        message.what = MSG_GET_DATA;
        message.obj = getCurrentDate();
        myHandler.sendMessage(message);
        menuButton.setVisibility(View.VISIBLE);
        menuView = null;
        // The menu is built only for devices that are not shared, so for shared devices menuView
        // stays null and the menu button does nothing.
        if (currentHolder != null) {
            if (!currentHolder.holderBeanApex.isIsShared()) {
                menuView = new PopupMenuView(this, R.menu.sport_apex, new MenuBuilder(this));
            }
        }
        if (menuView != null) {
            menuView.setOrientation(OptionMenuView.VERTICAL);
            menuView.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
                @Override
                public boolean onOptionMenuClick(int position, OptionMenu menu) {
                    if (menu.getId() == R.id.menuSetTarget) {
                        String current = tvTargetSteps.getText().toString();
                        if (!StringUtil.isEmpty(tvTargetSteps.getText().toString())) {
                            // Cuts the label at the offset where the number sits in the goal
                            // format string, so the dialog gets only the digits; for example, a
                            // format of "Goal: %1$d" puts the number at index 6, so "Goal: 5000"
                            // becomes "5000".
                            current = current.substring(getString(R.string.stepsGoal).indexOf("%1$d"));
                        }
                        setTargetDialog.setCurrentText(current);
                        setTargetDialog.show();
                    }
                    return true;
                }


            });
        }
        // The dialog is built after the menu listener is attached, which works because the
        // listener only uses it when a menu item is clicked later.
        setTargetDialog = TextEditDialog.builder(this)
                .setTitle(getResources().getString(R.string.stepsSetGoal))
                .setDefaultText("").setHintText(R.string.stepsInputGoalHint).setLimit("[，,#]")
                .setMaxlength(8).setInputType(InputType.TYPE_CLASS_NUMBER).setGravity(Gravity.CENTER)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog instanceof TextEditDialog) {
                            String currentText = ((TextEditDialog) dialog).getCurrentText();
                            // Empty or non-positive input shows the hint again and leaves the
                            // dialog open, because the return skips dismiss; the 8-digit limit
                            // keeps the value at or below 99,999,999, which fits in an int.
                            if (StringUtil.isEmpty(currentText) || Integer.valueOf(currentText) <= 0) {
                                ToastUtil.show(SportActivity.this, R.string.stepsInputGoalHint);
                                return;
                            }
                            CommandBody body = new CommandBody();
                            body.setParams(currentText);
                            body.setCmdCode(CommandList.STEP_COUNT);
                            body.setDeviceId((long) currentHolder.holderBeanApex.getId());
                            body.setDeviceModel("" + currentHolder.holderBeanApex.getModel());
                            // Language tag made of the locale language and the default country,
                            // for example "en-US"; the steps request uses the same form.
                            body.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
                            body.setIsNewCmdFormat(1L);
                            body.setUserId(apexAcc.getItem().getUserId());
                            // The goal is applied and saved before the command's result is known,
                            // and the progress bar is redrawn only when the response arrives.
                            targetCount = Integer.parseInt(currentText);
                            SharedPreferencesHelper.getSharedPreferences(SportActivity.this).edit().putString("STEP_COUNT_APEX", currentText).apply();
                            disposables.add(ApexApi.getInstance().getApexInterface()
                                    .sendCommand(apexAcc.getAccessToken(),body)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(response -> {
                                        setProgress();
                                        Log.d("apex_api", response.getMessage() + response.getState());
                                    }, throwable -> Log.d("apex_api", throwable.toString())));
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        stepProgress.setVisibility(View.VISIBLE);
        tvTargetSteps.setVisibility(View.VISIBLE);


    }

    /**
     * Fills the day's figures from stepCount, or resets everything to zero when it is null; flag
     * is not read.
     */
    private void initData(StepCount stepCount, int flag) {
        if (stepCount != null) {
            tvTodaySteps.setText(stepCount.getStepValue() + "");
            // Distance is kept as an integer; above 1000 it is divided by 1000 and shown with two
            // decimals next to the km unit string, so 2500 shows as "2.50", while 800 shows as
            // "800" with the plain unit.
            tvDistance.setText(stepCount.getDistance() > 1000 ? String.format(Locale.getDefault(), "%.2f", stepCount.getDistance() / 1000F) : stepCount.getDistance() + "");
            tvUnitDistance.setText(getString(stepCount.getDistance() > 1000 ? R.string.unit_distance_km : R.string.unit_distance));
            tvCalorie.setText(String.format(Locale.getDefault(), "%.2f", stepCount.getCalory()));
            tvStepCount.setText(stepCount.getStepValue() + "");
            // The progress is computed from tvTodaySteps, so that text must be set before this
            // call.
            setProgress();
        } else {
            // 0.1 matches the lowest value setProgress allows, so the bar never drops to zero.
            stepProgress.setProgress(0.1F);
            tvTargetSteps.setText("");
            tvTodaySteps.setText("0");
            tvStepCount.setText("0");
            tvDistance.setText("0");
            tvCalorie.setText("0");
        }


    }

    @OnClick({R.id.tvLastDay, R.id.tvCalendar, R.id.tvNextDay, R.id.act_abs_btn_right, R.id.act_abs_btn_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_abs_btn_right:
                if (menuView != null) {
                    menuView.show(v);
                }
                break;

            case R.id.tvLastDay:
                //前一天
                Message message = myHandler.obtainMessage();
                message.what = MSG_GET_DATA;
                message.obj = getLastDate();
                myHandler.sendMessage(message);
                break;
            case R.id.tvNextDay:
                //后一天
                String lastDate = getNextDate();
                if (StringUtil.isEmpty(lastDate)) {
                    return;
                }
                message = myHandler.obtainMessage();
                message.what = MSG_GET_DATA;
                message.obj = lastDate;
                myHandler.sendMessage(message);
                break;
            case R.id.tvCalendar:
                if (mCalendarView.isShowing()) {
                    mCalendarView.dismiss();
                } else {
                    mCalendarView.showAsDropDown(v);
                }
                break;
        }
    }

    @Override
    public void OnItemClick(Date date) {
        // Keeping the picked time lets the following previous or next taps step from that day, and
        // the handler uses it for the "MM-dd" label.
        currentTimeInMillis = date.getTime();
        Message message = myHandler.obtainMessage();
        message.what = MSG_GET_DATA;
        message.obj = CommonUtils.getNowDateYMD(date);
        myHandler.sendMessage(message);
        mCalendarView.dismiss();

    }

    /**
     * 比较日期与今天：同一天返回0，今天之后返回1，今天之前返回相差天数的负值。
     */
    private int compareToady(Date date) {
        // Returns 0 for today, 1 for any later day, and minus the number of whole days for earlier
        // days.
        Calendar today = GregorianCalendar.getInstance();
        Calendar day = GregorianCalendar.getInstance();
        day.setTimeInMillis(date.getTime());
        if (today.get(Calendar.YEAR) == day.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
            return 0;
        } else if (today.get(Calendar.YEAR) >= day.get(Calendar.YEAR)
                && (today.get(Calendar.YEAR) != day.get(Calendar.YEAR) || today.get(Calendar.DAY_OF_YEAR) >= day.get(Calendar.DAY_OF_YEAR))) {
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            // Both calendars are set to midnight before the difference is divided by a day's
            // milliseconds; for example, a date two days back gives -2.
            return -(int) ((today.getTimeInMillis() - day.getTimeInMillis()) / (24 * 60 * 60 * 1000));
        } else {
            return 1;
        }
    }


    /**
     * Moves currentTimeInMillis back one calendar day and returns it as yyyy-MM-dd; a value of 0
     * is first replaced by now.
     */
    private String getLastDate() {
        if (currentTimeInMillis == 0) {
            currentTimeInMillis = System.currentTimeMillis();
        }
        // 计算当前日期减一
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currentTimeInMillis);
        cal.add(Calendar.DATE, -1);

        currentTimeInMillis = cal.getTimeInMillis();
        // The field is updated before the message is posted, and the handler reads it for the
        // label.
        return CommonUtils.time2Date(currentTimeInMillis, "yyyy-MM-dd");
    }

    private String getCurrentDate() {
        return CommonUtils.time2Date(System.currentTimeMillis(), "yyyy-MM-dd");
    }


    /**
     * Moves forward one day only if the result is not after today; otherwise the field is left as
     * it was and an empty string is returned.
     */
    private String getNextDate() {
        if (currentTimeInMillis == 0) {
            currentTimeInMillis = System.currentTimeMillis();
        }
        // 计算当前日期加一
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currentTimeInMillis);
        cal.add(Calendar.DATE, 1);

        //相差天数
        int compareValue = compareToady(cal.getTime());
        if (compareValue == 1) {
            return "";
        }
        currentTimeInMillis = cal.getTimeInMillis();
        return CommonUtils.time2Date(currentTimeInMillis, "yyyy-MM-dd");
    }


    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
        // Clears any queued MSG_GET_DATA so that no new request starts after the activity is gone.
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Computes the goal label and the bar percentage from targetCount and the steps shown; for
     * example, 1250 of 5000 gives 25, 0 steps is raised to 0.1, and 6000 of 5000 is capped at 100.
     */
    private void setProgress() {
        final int target = targetCount;
        final int current = StringUtil.isEmpty(tvTodaySteps.getText().toString()) ? 0 : Integer.valueOf(tvTodaySteps.getText().toString());
        //目标文本

        tvTargetSteps.setText(target > 0 ? String.format(getString(R.string.stepsGoal), target) : "");


        //进度
        float per = 0.1F;
        if (target > 0) {
            // The 100F keeps the division in floating point, so a count below the goal still gives
            // a fraction instead of 0.
            per = current * 100F / target;
        }
        if (per <= 0.1) {
            per = 0.1F;
        }
        if (per >= 100) {
            per = 100;
        }
        stepProgress.setProgressWithAnimation(per, 500);
    }

    /**
     * A Handler created without a looper uses the thread that builds the activity, the main
     * thread, so handleMessage can update views directly.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_DATA:
                    String nowDate = msg.obj.toString();
                    // The label shows "today" when the requested date string equals today's, and
                    // otherwise the month and day of currentTimeInMillis.
                    if (getCurrentDate().equals(nowDate)) {
                        tvCalendar.setText(getString(R.string.today));

                    } else {
                        tvCalendar.setText(CommonUtils.time2Date(currentTimeInMillis, "MM-dd"));
                    }
                    GetStepsRequest stepRequest = new GetStepsRequest();
                    stepRequest.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
                    stepRequest.setDate(nowDate);
                    stepRequest.setImei(currentHolder.holderBeanApex.getSerialNumber());
                    // The offset is in hours as a double, the milliseconds divided by 3,600,000; a
                    // UTC+5:30 zone gives 5.5.
                    stepRequest.setTimeOffset(TimeZone.getTimeZone(Time.getCurrentTimezone()).getOffset(System.currentTimeMillis()) / (60 * 60 * 1000d));

                    disposables.add(ApexApi.getInstance().getApexInterface()
                            .getStepsForDay(apexAcc.getAccessToken(), stepRequest)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(disposable -> ProgressHUD.showProgress(SportActivity.this, R.string.getting_infomation))
                            .doFinally(()->ProgressHUD.dismissProgress(SportActivity.this))
                            .subscribe(new Consumer<GetStepsResponse>() {
                                @Override
                                public void accept(GetStepsResponse getStepsResponse) throws Exception {
                                    Log.d("apex_api", getStepsResponse.getStep() + "");
                                    StepCount stepCount = new StepCount();
                                    // The response distance is parsed as a double and multiplied
                                    // by 1000 into an int for initData; "2.5" becomes 2500, and a
                                    // non-numeric value makes parseDouble throw.
                                    stepCount.setDistance((int) (Double.parseDouble(getStepsResponse.getDistance()) * 1000));
                                    stepCount.setCalory(Double.parseDouble(getStepsResponse.getCariello()));
                                    stepCount.setStepValue(getStepsResponse.getStep());
                                    initData(stepCount, 0);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Log.d("apex_api", throwable.toString());
                                    // On failure the figures are reset to zeros, so the screen
                                    // does not keep the previous day's numbers.
                                    initData(null, 0);
                                }
                            }));


                    break;
            }

        }

    };
}
