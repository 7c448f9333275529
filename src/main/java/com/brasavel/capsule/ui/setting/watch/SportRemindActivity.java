/*
 * Lets a user switch a holder's move reminder and static reminder on or off, and choose the static
 * reminder's hour window. Each change is sent to the server, and the holder is stored locally once
 * the server confirms it. onCreate fills the checkboxes and the window text from the HolderBean in
 * the intent, and builds the two-wheel time dialog once. onApiResult either saves the holder
 * through DBAdapter or rolls the screen back. For static requests, the timeRequest flag set just
 * before the call tells it whether to undo a checkbox tap or a new time window.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.widget.LocationFrequenyDialog;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.wheel.ArrayWheelAdapter;
import com.brasavel.widget.wheel.WheelView;

public class SportRemindActivity extends BaseActivity{
	
	@ViewInject(R.id.ck_sport)
	private CheckBox sportCB;
	@ViewInject(R.id.ck_static)
	private CheckBox staticCB;
	@ViewInject(R.id.tv_static_time)
	private TextView staticTimeTV;
	@ViewInject(R.id.di_staic_time)
	private View staticTimeDI;
	@ViewInject(R.id.static_time_layout)
	private View staticTimeLayout;

	private HolderBean mHolderBean;
	private LocationFrequenyDialog dialong;
	/**
	 * True when the last static request came from the time dialog, false when it came from the
	 * static checkbox; onApiResult uses it to choose what to roll back.
	 */
	private boolean timeRequest;
	/**
	 * These three fields hold the window and text shown before the dialog changed them, so a
	 * failed request can restore them.
	 */
	private String prevStartHours;
	private String prevEndHours;
	private CharSequence prevTimeText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_sport_remind, R.string.set_frag_motor_pattern, true);
		ViewUtils.inject(this);
		mHolderBean = (HolderBean) getIntent().getSerializableExtra("current_holder");
		if(mHolderBean == null){
			return;
		}
		// Only admins (getIsAdmin() == 1) may change the switches; onClick gates the time dialog
		// the same way.
		if(mHolderBean.getIsAdmin() != 1){
			sportCB.setEnabled(false);
			staticCB.setEnabled(false);
		}
		// The stored flags are the strings "true"/"false" written by onApiResult, so any other
		// value, including null, shows as unchecked.
		boolean moveRemindOpen = "true".equals(mHolderBean.getIsMoveRemind());
		sportCB.setChecked(moveRemindOpen);
		boolean staticOpen = "true".equals(mHolderBean.getStaticOpen());
		staticCB.setChecked(staticOpen);
		// The dialog is built only after mHolderBean is known, because initDialog preselects the
		// wheels from its start and end hours.
		initDialog();
		String startTime = mHolderBean.getStartHours();
		String endTime = mHolderBean.getEndHours();
		String time = "00:00-23:59";
		// A window is shown only when both hours are real, non-"null" strings that differ;
		// otherwise the full day is shown. When end is earlier than start, e.g. 22:00 to 06:00,
		// the text uses set_disturb_time1 instead of a plain range.
		if(startTime !=null && endTime != null && !"".equals(startTime) && !"".equals(endTime) && !"null".equals(startTime) && !"null".equals(endTime) &&!startTime.equals(endTime)){
			if(between(startTime, endTime)){
				time = startTime+"-"+endTime;
			}else{
				time = String.format(getString(R.string.set_disturb_time1), startTime, endTime);
			}
		}
		staticTimeTV.setText(time);
		
		
	}


	/**
	 * Strips dashes, spaces and colons and reads the rest as a number, so "08:30" becomes 830 and
	 * "22:00" becomes 2200. Returns true when end is at or after start. Any other character makes
	 * Long.valueOf throw NumberFormatException.
	 */
	public boolean between(String start, String end) {

		long startValue = Long.valueOf(start.replaceAll("[-\\s:]", ""));
		long endValue = Long.valueOf(end.replaceAll("[-\\s:]", ""));
		if (endValue >= startValue) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Hourly values offered by both wheels. A wheel index equals the hour, so index 22 is "22:00".
	 */
	private static final String[] COUNTRIES = new String[] { "00:00", "01:00", "02:00", 
		"03:00","04:00", "05:00", "06:00", "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00","15:00","16:00","17:00","18:00","19:00","20:00","21:00","22:00","23:00"};
	@OnCompoundButtonCheckedChange({R.id.ck_static})
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = buttonView.getId();
		switch (id) {
		case R.id.ck_static:
			staticTimeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			staticTimeDI.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			break;
		default:
			break;
		}
	}
	
	@OnClick({R.id.ck_sport,R.id.ck_static,R.id.static_time_layout})
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.ck_sport:
			// The server takes "1" or "0"; the local flag is changed only after the server
			// confirms success.
			String value = sportCB.isChecked() ? "1" : "0";
        	ProgressHUD.showProgress(this, R.string.submit);
        	SWHttpApi.setMoveRemind(this, mHolderBean.getHolderId(), value);
			break;
		case R.id.ck_static:
			ProgressHUD.showProgress(this, R.string.submit);
			timeRequest = false;
        	staticTimeLayout.setVisibility(staticCB.isChecked() ? View.VISIBLE : View.GONE);
        	// Blank or "null" hours are replaced by the full day, 00:00 to 23:59, before the
        	// request, so the request carries a window.
        	if(mHolderBean.getStartHours() == null || "null".equals(mHolderBean.getStartHours()) || "".equals(mHolderBean.getStartHours())){
        		mHolderBean.setStartHours("00:00");
        	}
        	if(mHolderBean.getEndHours() == null || "null".equals(mHolderBean.getEndHours()) || "".equals(mHolderBean.getEndHours())){
        		mHolderBean.setEndHours("23:59");
        	}
        	SWHttpApi.setStaticOpen(SportRemindActivity.this, mHolderBean.getHolderId(), staticCB.isChecked() ? "1" : "0", mHolderBean.getStartHours(), mHolderBean.getEndHours());
			break;
		case R.id.static_time_layout:
			if(mHolderBean.getIsAdmin() == 1){
				dialong.show();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds the start/end wheel dialog. Its add button writes the chosen window into mHolderBean
	 * and sends it, while cancel only dismisses the dialog.
	 */
	private void initDialog() {
		View view = getLayoutInflater().inflate(R.layout.dialog_add_dtime, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		final WheelView start_time = (WheelView) view.findViewById(R.id.start_time);
		final WheelView end_time = (WheelView) view.findViewById(R.id.end_time);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		Button btn_add = (Button) view.findViewById(R.id.btn_add);
		dialong = new LocationFrequenyDialog(this, R.style.dw_dialog, view);

		int currentSize = ScreenUtils.getfontsize(this, 40);
		int itemSize = ScreenUtils.getfontsize(this, 35);
		start_time.setTextSize(currentSize, itemSize);
		end_time.setTextSize(currentSize, itemSize);
		tv_title.setText(R.string.notification_static_time);

		start_time.setVisibleItems(5);
		start_time.setAdapter(new ArrayWheelAdapter<String>(COUNTRIES));
		end_time.setVisibleItems(5);
		end_time.setAdapter(new ArrayWheelAdapter<String>(COUNTRIES));

		String start = mHolderBean.getStartHours();
		String end = mHolderBean.getEndHours();
		// Each wheel is moved to the entry equal to the stored hour. A stored value that is not in
		// COUNTRIES, such as "23:59", leaves that wheel untouched by the loop.
		if(start !=null && end!= null && !start.equals("") && !end.equals("")){
			for (int i = 0; i < COUNTRIES.length; i++) {
				if (start.equals(COUNTRIES[i])) {
					start_time.setCurrentItem(i);
				}
	
				if (end.equals(COUNTRIES[i])) {
					end_time.setCurrentItem(i);
				}
			}
		}else{
			start_time.setCurrentItem(0);
			end_time.setCurrentItem(0);
		}

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialong.dismiss();
			}
		});

		btn_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialong.dismiss();
				// The current window and text are saved before they are overwritten, so a failed
				// SET_STATIC_OPEN can put them back.
				timeRequest = true;
				prevStartHours = mHolderBean.getStartHours();
				prevEndHours = mHolderBean.getEndHours();
				prevTimeText = staticTimeTV.getText();
				String showTime = "";
				// Equal indexes mean the whole day. A larger start index, e.g. 22 and 6, is a
				// window across midnight (22:00 to 06:00) shown with set_disturb_time1. Otherwise,
				// e.g. 8 and 18, it is a same-day window shown with notification_static_time1.
				if(start_time.getCurrentItem() == end_time.getCurrentItem()){
					mHolderBean.setStartHours("00:00");
					mHolderBean.setEndHours("23:59");
					showTime = "00:00-23:59";
				}else if(start_time.getCurrentItem() > end_time.getCurrentItem()){
					mHolderBean.setStartHours(start_time.getAdapter().getItem(start_time.getCurrentItem()));
					mHolderBean.setEndHours(end_time.getAdapter().getItem(end_time.getCurrentItem()));
					showTime = String.format(getString(R.string.set_disturb_time1), mHolderBean.getStartHours(), mHolderBean.getEndHours());
				}else{
					mHolderBean.setStartHours(start_time.getAdapter().getItem(start_time.getCurrentItem()));
					mHolderBean.setEndHours(end_time.getAdapter().getItem(end_time.getCurrentItem()));
					showTime = String.format(getString(R.string.notification_static_time1), mHolderBean.getStartHours(), mHolderBean.getEndHours());
				}
				staticTimeTV.setText(showTime);
				// Sends the static reminder as on ("1") with the new window, whatever the checkbox
				// shows.
				SWHttpApi.setStaticOpen(SportRemindActivity.this, mHolderBean.getHolderId(), "1", mHolderBean.getStartHours(), mHolderBean.getEndHours());
				
			}
		});

	}
	

	@Override
	public void onStart(ApiEnum apiInt, Object tag){
		ProgressHUD.showProgress(this, R.string.submit);
	}
	
	
	@Override
	public void onApiResult(boolean isSuccess, String errMsg, ApiEnum apiInt, ReturnBean<?> resultDoc, Object tag) {
		// On failure the screen is undone: toggle() flips the checkbox back, and for a time change
		// the saved window and text are restored.
		if(!isSuccess){
			ProgressHUD.dismissProgress(this, false, errMsg);
			switch (apiInt) {
			case SET_MOVE_REMIND:
				sportCB.toggle();
				break;
			case SET_STATIC_OPEN:
				if(timeRequest){
					mHolderBean.setStartHours(prevStartHours);
					mHolderBean.setEndHours(prevEndHours);
					staticTimeTV.setText(prevTimeText);
				}else{
					staticCB.toggle();
				}
				break;

			default:
				break;
			}
		}else{
			switch (apiInt) {
			case SET_MOVE_REMIND:
				// Stores the flag as "true"/"false", the form onCreate reads, then persists the
				// holder so the screen opens with the new value next time.
				mHolderBean.setIsMoveRemind(String.valueOf(sportCB.isChecked()));
				DBAdapter.updateHolder(SportRemindActivity.this, mHolderBean);
				ProgressHUD.dismissProgress(this, true, R.string.sos_set_succeed);
				break;
			case SET_STATIC_OPEN:
				mHolderBean.setStaticOpen(String.valueOf(staticCB.isChecked()));
				DBAdapter.updateHolder(SportRemindActivity.this, mHolderBean);
				ProgressHUD.dismissProgress(this, true, R.string.sos_set_succeed);
				break;
			default:
				break;
			}
		}
			
	}
}
