/*
 * Edits a single alarm and returns it to the caller as the activity result. It reads an AlarmModel
 * from the launching intent, or builds a default one set to "00:00", and shows its hour and minute
 * on two cyclic wheels and its seven-day repeat pattern on checkboxes. The wheel scroll listeners
 * and checkbox listeners keep currentHour, currentMinite and sbRepeatExpression up to date, and
 * the save button reads only those fields. initData must run before initWheelView, because the
 * wheels start at the parsed time, and initWeekChkList must run before onResume labels the
 * checkboxes.
 */
package com.brasavel.capsule.ui.setting.apex.alarm;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.evvirio.model.alarm.AlarmModel;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.widget.wheel.ArrayWheelAdapter;
import com.brasavel.widget.wheel.OnWheelScrollListener;
import com.brasavel.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ClockSettingActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Intent extra key for the "new alarm" flag, which is read in onCreate and sent back unchanged
	 * in the result.
	 */
	public static String ALARM_NEW = "ALARM_NEW";
	private AlarmModel alarmModel;
	private boolean isNewAlarm = true;
	private List<CheckBox> mWeekChkList;
	private int currentHour;
	private int currentMinite;
	@ViewInject(R.id.clock_set_wheel_hour)
	private WheelView mHourWheel;
	@ViewInject(R.id.clock_set_wheel_minute)
	private WheelView mMinuteWheel;
	@ViewInject(R.id.tag_field)
	private LinearLayout mNameSpace;

	/**
	 * Holds one character per day, '1' to repeat and '0' not to, at indexes 0..6 matching the
	 * checkbox suffixes; it starts as a copy of the model's repeat expression.
	 */
	private StringBuffer sbRepeatExpression;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithRightText(R.layout.act_clock_setting, R.string.clock_edit, R.string.save, this, true);
		ViewUtils.inject(this);
		alarmModel = (AlarmModel) getIntent().getSerializableExtra("holder_alarm");
		if (alarmModel == null) {
			isNewAlarm = true;
			alarmModel = new AlarmModel();
			alarmModel.setName(getResources().getString(R.string.clock_setting));
			alarmModel.setTime("00:00");
		}


		// This overrides the value set above and defaults to true when the extra is absent.
		isNewAlarm = getIntent().getBooleanExtra(ALARM_NEW,true);

		Log.d("apex_api",""+isNewAlarm);

		mNameSpace.setVisibility(View.GONE);
		initData();
		initWeekChkList();
		initWheelView();
	}
	/**
	 * Builds today's date with the chosen hour and minute and zero seconds; save formats it back
	 * as "HH:mm", so hour 7 and minute 5 become "07:05".
	 */
	public long getAlarmTime(){
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.set(Calendar.HOUR_OF_DAY, currentHour);
		mCalendar.set(Calendar.MINUTE, currentMinite);
		mCalendar.set(Calendar.SECOND, 0);
		mCalendar.set(Calendar.MILLISECOND, 0);
		LogUtils.e("设置后的闹钟时间：" +
				CommonUtils.time2Date(mCalendar.getTimeInMillis(),"yyyy-MM-dd HH:mm:ss"));
		return mCalendar.getTimeInMillis();
	}

	public void initWheelView() {
		int i = 0;
		String[] mHourStrs = new String[24];
		// Zero-pads each label, so 7 becomes "07"; each array index equals its value, so
		// getCurrentItem yields the hour or minute directly.
		for (i = 0; i < mHourStrs.length; i++) {
			if (i < 10) {
				mHourStrs[i] = "0" + i;
			} else {
				mHourStrs[i] = "" + i;
			}
		}
		String[] mMinuteStrs = new String[60];
		for (i = 0; i < mMinuteStrs.length; i++) {
			if (i < 10) {
				mMinuteStrs[i] = "0" + i;
			} else {
				mMinuteStrs[i] = "" + i;
			}
		}
		int width = ScreenUtils.dpToPxInt(this, 25);
		int dist = ScreenUtils.dpToPxInt(this, 20);
		ArrayWheelAdapter<String> mHourAdapter = new ArrayWheelAdapter<String>(mHourStrs);
		mHourWheel.setAdapter(mHourAdapter);
		mHourWheel.setTextSize(width, dist);
		mHourWheel.setCyclic(true);
		mHourWheel.setVisibleItems(5);
		// Starts the wheel at the hour parsed in initData.
		mHourWheel.setCurrentItem(currentHour, false);
		mHourWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// The hour is stored only when scrolling finishes, using the item index, which
				// equals the hour.
				currentHour = wheel.getCurrentItem();
			}
		});

		ArrayWheelAdapter<String> mMinuteAdapter = new ArrayWheelAdapter<String>(mMinuteStrs);
		mMinuteWheel.setAdapter(mMinuteAdapter);
		mMinuteWheel.setTextSize(width, dist);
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
		// Expects the "HH:mm" form, so "07:30" gives 7 and 30; a non-numeric part makes parseInt
		// throw.
		String[] time = alarmModel.getTime().split(":");
		currentHour = Integer.parseInt(time[0]);
		currentMinite = Integer.parseInt(time[1]);


	}

	public void initWeekChkList() {
		mWeekChkList = new ArrayList<CheckBox>();
		// The loop reads characters 0..6, so the expression must be at least seven characters
		// long.
		char[] repeatStatus = alarmModel.getRepeatExpression().toCharArray();
		sbRepeatExpression = new StringBuffer(alarmModel.getRepeatExpression());
		for (int i = 0; i < 7; i++) {
			// Checkboxes are looked up by the resource names watch_set_rang_chk0..6, so box i
			// edits character i.
			final CheckBox chk = (CheckBox) findViewById(getResources().getIdentifier(String.format("watch_set_rang_chk%d", i), "id", getPackageName()));
			if ('1' == repeatStatus[i]) {
				chk.setChecked(true);
				// setChecked runs before the listener is attached, so the initial state does not
				// rewrite sbRepeatExpression.
				chk.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_chosed), null);
			}
			final int index = i;
			chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					Drawable drawable = null;
					if (isChecked) {
						drawable = getResources().getDrawable(R.drawable.icon_chosed);
						// Replaces one character and keeps the length at seven; for example,
						// checking index 2 of "0000000" gives "0010000".
						sbRepeatExpression.deleteCharAt(index);
						sbRepeatExpression.insert(index, "1");
					} else {
						sbRepeatExpression.deleteCharAt(index);
						sbRepeatExpression.insert(index, "0");
					}
					// When the box is unchecked, the drawable is null and the tick icon is
					// removed.
					chk.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
				}
			});
			mWeekChkList.add(chk);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Relabels the checkboxes on every resume from week_days, whose first seven entries map to
		// boxes 0..6.
		String[] weeks = getResources().getStringArray(R.array.week_days);
		for (int i = 0; i < 7; i++) {
			mWeekChkList.get(i).setText(weeks[i]);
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
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.act_abs_btn_left:
			finish();
			break;
		case R.id.act_abs_btn_right:
			// Writes the time, repeat string, enabled flag and derived week value, then returns
			// the model under the same "holder_alarm" key that onCreate reads.
			alarmModel.setTime(CommonUtils.time2Date(getAlarmTime(),"HH:mm"));
			alarmModel.setRepeatExpression(sbRepeatExpression.toString());
			alarmModel.setIsEnable((short )1);
			alarmModel.setWeeks(AlarmModelToCommandMapper.convertToWeek(sbRepeatExpression.toString()));
			intent.putExtra("holder_alarm", alarmModel);
			intent.putExtra(ALARM_NEW,isNewAlarm);

			Log.d("apex_api",""+isNewAlarm);
			setResult(ClockListActivity.RESULT_CODE, intent);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 从周一开始
	 */
	public String mondayToSunday(String pExpression) {
		// Moves the first character to the end, so "1000001" becomes "0000011".
		String head = pExpression.substring(0, 1);
		String mid = pExpression.substring(1);
		return mid + head;
	}

}
