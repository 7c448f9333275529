/*
 * Full-width month-picker popup built around a CalendarView. The left and right arrows step the
 * calendar by one month and refresh the year-and-month header. The right arrow is shown only while
 * the displayed month is earlier than the month in which the popup was built. Day taps go straight
 * to the listener passed to the constructor. setLimit sets how far back the calendar may go,
 * counted in days from today.
 */
package com.brasavel.capsule.ui.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.widget.CalendarView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CalendarPopView extends PopupWindow implements View.OnClickListener, View.OnTouchListener {

	TextView calendarCenter;
	ImageView calendarLeft;
	ImageView calendarRight;
	private CalendarView calendar;
	/**
	 * Set once in the constructor as "now"; both arrow handlers compare the displayed year and
	 * month against it.
	 */
	Date date;

	public CalendarPopView(Context context, CalendarView.OnItemClickListener onItemClickListener) {
		// Inflated with no parent; the popup is screen-wide and as tall as its content.
		super(LayoutInflater.from(context).inflate(R.layout.view_caleander, null), ScreenUtils.getScreenWidth(context),
				ViewGroup.LayoutParams.WRAP_CONTENT);

		setAnimationStyle(R.style.MyPopwindowCenter);
		setFocusable(true);
		setOutsideTouchable(true);
		// Any touch that reaches the content view itself, rather than one of its children,
		// dismisses the popup through onTouch.
		getContentView().setOnTouchListener(this);

		date = new Date();
		calendarCenter = (TextView) getContentView().findViewById(R.id.calendarCenter);
		calendarLeft = (ImageView) getContentView().findViewById(R.id.calendarLeft);
		calendarRight = (ImageView) getContentView().findViewById(R.id.calendarRight);
		calendar = (CalendarView) getContentView().findViewById(R.id.calendar);

		calendarLeft.setOnClickListener(this);
		calendarRight.setOnClickListener(this);
		calendar.setOnItemClickListener(onItemClickListener);

		calendarCenter.setText(calendar.getYearAndmonth());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.calendarLeft:
			calendar.clickLeftMonth();
			calendarCenter.setText(calendar.getYearAndmonth());

			// Date.getYear() counts years since 1900, so 1900 is added before comparing with the
			// calendar's year. After stepping back, a year before the current one always shows the
			// right arrow.
			if (calendar.getYear() < date.getYear() + 1900) {
				calendarRight.setVisibility(View.VISIBLE);
			} else if (calendar.getYear() == date.getYear() + 1900) {
				// Within the current year, the arrow is shown only if the displayed month is
				// before the current month as given by Date.getMonth().
				if (calendar.getmonth() < date.getMonth()) {
					calendarRight.setVisibility(View.VISIBLE);
				} else {
					calendarRight.setVisibility(View.GONE);
				}
			} else {
				calendarRight.setVisibility(View.GONE);
			}
			break;

		case R.id.calendarRight:
			calendar.clickRightMonth();
			calendarCenter.setText(calendar.getYearAndmonth());

			// After stepping forward, the arrow is hidden in any later year, and in the current
			// year once the displayed month reaches the current month.
			if (calendar.getYear() > date.getYear() + 1900) {
				calendarRight.setVisibility(View.GONE);
			} else if (calendar.getYear() == date.getYear() + 1900) {
				if (calendar.getmonth() < date.getMonth()) {
					calendarRight.setVisibility(View.VISIBLE);
				} else {
					calendarRight.setVisibility(View.GONE);
				}
			} else {
				calendarRight.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Dismisses the popup and returns true, so the touch is always consumed.
		if (isShowing()) {
			dismiss();
		}
		return true;
	}

	public void setLimit(int days) {
		Calendar calendar = GregorianCalendar.getInstance();
		// The count includes today: days = 1 sets the limit to today, and days = 7 sets it to six
		// days ago.
		calendar.add(Calendar.DATE, -days + 1);

		this.calendar.setLimitCalendar(calendar);
	}
}
