/*
 * Edits the weekdays and hour range during which a safety zone applies, taking the current values
 * from the launching intent and returning the edited ones with result code 106. The week arrives
 * as a seven-character string of '0' and '1' that starts at Sunday. It is rotated to start at
 * Monday to match the seven checkboxes, mirrored in sb as boxes change, and rotated back on save.
 * The hour range is picked in TimeRangeDialog, whose callback updates startHours, endHours and the
 * label.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.widget.TimeRangeDialog;

import java.util.ArrayList;
import java.util.List;

public class SecurityZoneTimeSettingActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	@ViewInject(R.id.zone_set_time_layout)
	private LinearLayout ll_set_time;

	private List<CheckBox> mWeekChkList;
	private Intent intent;
	private String weekTime;
	private String startHours;
	private String endHours;
	private StringBuffer sb;
	@ViewInject(R.id.security_set_time)
	private TextView tv_set_time;
	private String start_endHours;
	private TimeRangeDialog mTimeRangeDialog;

	/**
	 * Hour labels offered by the range dialog: 25 entries on the hour, from 00:00 to 24:00.
	 */
	String[] countries = new String[] { "00:00", "01:00", "02:00", "03:00",
			"04:00", "05:00", "06:00", "07:00", "08:00", "09:00", "10:00",
			"11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00",
			"18:00", "19:00", "20:00", "21:00", "22:00", "23:00", "24:00" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithRightText(R.layout.act_security_zone_setting_time_range, 0, R.string.save,
				this, true);
		ViewUtils.inject(this);

		mTimeRangeDialog = new TimeRangeDialog(this, R.string.security_zone_time, countries);
		getIntentData();
		initWeekChkList();
		ll_set_time.setOnClickListener(new MyClickListener());
	}

	public void getIntentData() {
		intent = getIntent();

		// The extra must hold at least seven characters, since initWeekChkList indexes positions 0
		// to 6; for example, Sunday-first "1000001" becomes Monday-first "0000011".
		weekTime = fromMondayToSunday(intent.getStringExtra("weekTime"));
		startHours = intent.getStringExtra("startHours");
		endHours = intent.getStringExtra("endHours");

		// Shown as "start-end", such as "08:00-18:00", and passed back to the dialog as the
		// current choice.
		start_endHours = startHours + "-" + endHours;
		tv_set_time.setText(start_endHours);

	}

	public void initWeekChkList() {
		mWeekChkList = new ArrayList<CheckBox>();
		char[] cs = weekTime.toCharArray();
		// sb starts as a copy of the rotated week, and each checkbox listener rewrites its own
		// position in it.
		sb = new StringBuffer(weekTime);
		for (int i = 0; i < 7; i++) {
			final int finalI = i;
			// Boxes are found by resource name, security_set_rang_chk0 to security_set_rang_chk6,
			// and index i reads character i of the Monday-first string.
			CheckBox checkBox = (CheckBox) findViewById(getResources()
					.getIdentifier(
							String.format("security_set_rang_chk%d", i), "id",
							getPackageName()));
			if ('1' == cs[i]) {
				checkBox.setChecked(true);
				Drawable btnDraw = getResources().getDrawable(
						R.drawable.icon_chosed);
				checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null,
						btnDraw, null);
				// 这里就是checkBox初始状态的选择情况
			}

			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					Drawable btnDraw = null;
					if (isChecked) {
						btnDraw = getResources().getDrawable(
								R.drawable.icon_chosed);
						// Deleting and then inserting one character replaces this day's flag, so
						// sb stays seven characters long.
						sb.deleteCharAt(finalI);
						sb.insert(finalI, "1");
					} else {
						sb.deleteCharAt(finalI);
						sb.insert(finalI, "0");
					}

					// Unchecking passes a null drawable, which removes the chosen icon.
					buttonView.setCompoundDrawablesWithIntrinsicBounds(null,
							null, btnDraw, null);
				}
			});
			mWeekChkList.add(checkBox);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first seven week_days entries label the boxes in index order.
		String[] ss = getResources().getStringArray(R.array.week_days);
		for (int i = 0; i < 7; i++) {
			mWeekChkList.get(i).setText(ss[i]);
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

		// Back leaves without setting a result, so the caller keeps its old values.
		case R.id.act_abs_btn_left:
			finish();
			return;
		case R.id.act_abs_btn_right:
			// The Monday-first sb is rotated back, so "0000011" becomes "1000001", before being
			// returned with the hours.
			weekTime = sb.toString();
			intent.putExtra("startHours", startHours);
			intent.putExtra("endHours", endHours);
			intent.putExtra("weekTime", fromSundayStart(weekTime));
			setResult(106, intent);
			finish();
			return;
		default:
			return;
		}
	}

	public String fromMondayToSunday(String weekTime) {
		return weekTime.substring(1) + weekTime.substring(0, 1);
	}

	public String fromSundayStart(String weekTime) {
		String temp = weekTime.substring(0, weekTime.length() - 1);
		return weekTime.substring(weekTime.length() - 1) + temp;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	public class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Log.i("test", "点击事件已出现,start_endHours的值为:" + start_endHours);
			mTimeRangeDialog.show(start_endHours, new TimeRangeDialog.OnTimeRangeChooseListener() {

				@Override
				public void onTimeRangeChoose(int startIndex, String startTime, int endIndex, String endTime) {
					startHours = startTime;
					endHours = endTime;
					start_endHours = startTime + '-' + endTime;
					tv_set_time.setText(start_endHours);
				}
			});
		}
	}

}
