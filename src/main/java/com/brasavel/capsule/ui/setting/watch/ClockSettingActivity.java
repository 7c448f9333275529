/*
 * Lets the user create or edit an alarm and return it to the caller. The alarm comes from the
 * "holder_alarm" extra, or a default one is built when that extra is absent. Its time is split
 * into an hour and a minute for two cyclic wheels, and its seven-character repeat mask is shown as
 * seven day checkboxes. On save, the chosen time, label and mask are written back into the bean,
 * which is returned as the result. onCreate must call initData before initWheelView, because the
 * wheels start at currentHour and currentMinite, and initWeekChkList must run before onResume
 * labels the boxes.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.AlarmInfoBean;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.wheel.ArrayWheelAdapter;
import com.brasavel.widget.wheel.OnWheelScrollListener;
import com.brasavel.widget.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 添加闹钟页面
 * 
 */
public class ClockSettingActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	@ViewInject(R.id.clock_set_wheel_hour)
	private WheelView mHourWheel;
	@ViewInject(R.id.clock_set_wheel_minute)
	private WheelView mMinuteWheel;
	@ViewInject(R.id.clock_set_edt_tag)
	private EditText mClockTagEdt;
	/**
	 * Hour of day, 0 to 23. It is set from the alarm time in initData, then from the hour wheel
	 * each time a scroll settles, and getAlarmTime reads it.
	 */
	private int currentHour;
	private int currentMinite;
	/**
	 * The seven day checkboxes in Monday-first order, filled by initWeekChkList and labelled in
	 * onResume.
	 */
	private List<CheckBox> mWeekChkList;
	/**
	 * Working copy of the repeat mask, with one '0' or '1' per day in Monday-first order. Each
	 * checkbox listener overwrites only its own index, and save stores the whole string on the
	 * bean.
	 */
	private StringBuffer sbRepeatExpression;
	private AlarmInfoBean alarmInfoBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithRightText(R.layout.act_clock_setting, R.string.clock_edit,
				R.string.save, this, true);
		ViewUtils.inject(this);
		alarmInfoBean = (AlarmInfoBean) getIntent().getSerializableExtra("holder_alarm");
		if (alarmInfoBean == null) {// 新增
			// New alarm: default name, the current time, a mask of seven zeros so no day is set,
			// and repeat flag 0.
			alarmInfoBean = new AlarmInfoBean();
			alarmInfoBean.setAlarmName(getResources().getString(R.string.clock_setting));
			alarmInfoBean.setAlarmTime(System.currentTimeMillis());
			alarmInfoBean.setRepeatExpression("0000000");
			alarmInfoBean.setRepeatFlag(0);
		}
		initData();
		initWeekChkList();
		initWheelView();
	}

	public long getAlarmTime() {
		// Keeps today's date and replaces only the time of day, zeroing seconds and milliseconds.
		// For example, hour 7 and minute 5 give today at 07:05:00.000, even if that moment has
		// already passed.
		Calendar instance = Calendar.getInstance();
		instance.set(Calendar.HOUR_OF_DAY, currentHour);
		instance.set(Calendar.MINUTE, currentMinite);
		instance.set(Calendar.SECOND, 0);
		instance.set(Calendar.MILLISECOND, 0);
		LogUtils.e("设置后的闹钟时间："
				+ CommonUtils.time2Date(instance.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
		return instance.getTimeInMillis();
	}

	public void initWheelView() {
		// Labels are zero-padded to two digits, so the index equals the value shown: item 7 is
		// "07" and item 23 is "23".
		String items_hour[] = new String[24];
		for (int i = 0; i < 24; i++) {
			if (i < 10) {
				items_hour[i] = 0 + "" + i;
			} else {
				items_hour[i] = i + "";
			}
		}
		String items_minite[] = new String[60];
		for (int i = 0; i < 60; i++) {
			if (i < 10) {
				items_minite[i] = 0 + "" + i;
			} else {
				items_minite[i] = i + "";
			}
		}

		int textSize = ScreenUtils.dpToPxInt(ClockSettingActivity.this, 25);
		int itemHeight = ScreenUtils.dpToPxInt(ClockSettingActivity.this, 20);
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(items_hour);
		mHourWheel.setAdapter(adapter);
		mHourWheel.setTextSize(textSize, itemHeight);
		mHourWheel.setCyclic(true);
		mHourWheel.setVisibleItems(5);
		// Positioning by index works because the label at index i is the value i.
		mHourWheel.setCurrentItem(currentHour, false);
		mHourWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				currentHour = wheel.getCurrentItem();
			}
		});

		ArrayWheelAdapter<String> minuteAdapter = new ArrayWheelAdapter<String>(items_minite);
		mMinuteWheel.setAdapter(minuteAdapter);
		mMinuteWheel.setTextSize(textSize, itemHeight);
		mMinuteWheel.setCyclic(true);
		mMinuteWheel.setVisibleItems(5);
		mMinuteWheel.setCurrentItem(currentMinite, false);
		mMinuteWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				currentMinite = wheel.getCurrentItem();
			}
		});
	}

	public void initData() {
		// 根据闹钟时间得到闹钟时，分
		Date alarmTimeDate = new Date(alarmInfoBean.getAlarmTime());
		// Both formats use the default time zone, and "HH" gives 00 to 23. For example, 1:05 pm
		// formats as "13" and "05", which parse to 13 and 5.
		SimpleDateFormat hourSdf = new SimpleDateFormat("HH");
		SimpleDateFormat minsplitSdf = new SimpleDateFormat("mm");
		String hour = hourSdf.format(alarmTimeDate);
		String minsplit = minsplitSdf.format(alarmTimeDate);
		currentHour = Integer.parseInt(hour);
		currentMinite = Integer.parseInt(minsplit);
		if (!StringUtil.isEmpty(alarmInfoBean.getAlarmName())) {
			mClockTagEdt.setText(alarmInfoBean.getAlarmName());
			// Puts the cursor after the existing name.
			mClockTagEdt.setSelection(mClockTagEdt.getText().length());
		}
	}

	public void initWeekChkList() {
		mWeekChkList = new ArrayList<CheckBox>();
		// The mask is rotated first. A Sunday-first "1000001" becomes "0000011", so index 0 is
		// Monday and index 6 is Sunday.
		char[] ca = mondayToSunday(alarmInfoBean.getRepeatExpression()).toCharArray();
		CheckBox chk;
		sbRepeatExpression = new StringBuffer(
				mondayToSunday(alarmInfoBean.getRepeatExpression()));
		for (int i = 0; i < 7; i++) {
			// Boxes are found by resource name watch_set_rang_chk0 to watch_set_rang_chk6, so box
			// i pairs with character i of the rotated mask.
			chk = (CheckBox) ClockSettingActivity.this.findViewById(ClockSettingActivity.this
					.getResources().getIdentifier(String.format("watch_set_rang_chk%d", i), "id",
							getPackageName()));
			if ('1' == ca[i]) {
				// setChecked runs before the listener is attached, so checking a box here does not
				// rewrite the buffer, which already holds '1' at this index.
				chk.setChecked(true);
				chk.setCompoundDrawablesWithIntrinsicBounds(
						null,
						null,
						ClockSettingActivity.this.getResources().getDrawable(R.drawable.icon_chosed),
						null);
			}
			// Final copy so each listener writes only to its own day position.
			final int index = i;
			chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					Drawable drawable = null;
					if (isChecked) {
						drawable = getResources().getDrawable(R.drawable.icon_chosed);
						// Delete then insert replaces a single character, keeping the mask at
						// seven characters.
						sbRepeatExpression.deleteCharAt(index);
						sbRepeatExpression.insert(index, '1');
					} else {
						sbRepeatExpression.deleteCharAt(index);
						sbRepeatExpression.insert(index, '0');
					}
					// When the box is unchecked the drawable stays null, which removes the tick.
					buttonView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
				}
			});
			mWeekChkList.add(chk);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Labels are reapplied on each resume from week_days, which needs at least seven entries
		// in the same order as the boxes.
		String[] textList = getResources().getStringArray(R.array.week_days);
		for (int i = 0; i < 7; i++) {
			mWeekChkList.get(i).setText(textList[i]);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent resultIntent = new Intent();
		switch (v.getId()) {
		case R.id.act_abs_btn_left:
			finish();
			break;
		case R.id.act_abs_btn_right:
			// An empty label only shows a toast, and the bean and the result are left unchanged.
			if (TextUtils.isEmpty(mClockTagEdt.getText().toString())) {
				ToastUtil.show(this, R.string.please_input_clock_tag);
			} else {
				// The time is set first so the "HH:mm" string is formatted from the new value. For
				// example, 07:05 gives "07:05".
				alarmInfoBean.setAlarmTime(getAlarmTime());
				alarmInfoBean.setAlarmTimeStr(CommonUtils.time2Date(alarmInfoBean.getAlarmTime(),
						"HH:mm"));
				alarmInfoBean.setAlarmName(mClockTagEdt.getText().toString());
				alarmInfoBean.setRepeatExpression(sbRepeatExpression.toString());
				resultIntent.putExtra("holder_alarm", alarmInfoBean);
				// The edited bean goes back under the same "holder_alarm" key it was read from.
				this.setResult(ClockListActivity.RESULT_CODE, resultIntent);
				finish();
			}
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	/**
	 * 将首位（周日）移到末尾，使星期从周一开始
	 */
	public String mondayToSunday(String expression) {
		// Moves the first character to the end. For example, "1000000" (Sunday only) becomes
		// "0000001".
		String sunday = expression.substring(0, 1);
		expression = expression.substring(1);
		return expression + sunday;
	}

}
