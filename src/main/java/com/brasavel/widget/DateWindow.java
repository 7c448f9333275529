/*
 * A bottom-anchored dialog with three cyclic wheels for year, month and day that reports the
 * chosen date as a hyphen-joined string. The constructor inflates the wheels, reads today's date,
 * sets the year range and loads the localized unit strings. show(String) then builds the year and
 * month adapters, shows the dialog and moves the wheels to the given date. The day adapter is
 * rebuilt with 28 to 31 entries whenever the year or month wheel stops scrolling or a date is set.
 * The OK button passes getChooseDate to the registered DataListener.
 */
package com.brasavel.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.widget.wheel.NumericWheelAdapter;
import com.brasavel.widget.wheel.OnWheelClickedListener;
import com.brasavel.widget.wheel.OnWheelScrollListener;
import com.brasavel.widget.wheel.WheelView;

import java.util.Calendar;

//选择日期功能
public class DateWindow extends Dialog implements View.OnClickListener {

	/**从1920年开始到当前年份**/
	public static int BIRTHDAY_YEAR_VALUE = 1;
	
	/**
	 * These unit strings are static, so each new dialog overwrites them for all instances. They
	 * are stripped from wheel items to recover the bare numbers.
	 */
	private static String TEXT_YEAR;
	private static String TEXT_MONTH;
	private static String TEXT_DAY;

	private int defMonth = 1;
	private int defDay = 1;

	/**
	 * YEAR_START and YEAR_END are static and bound the year wheel. YEAR_END is assigned only when
	 * the birthday flag is passed.
	 */
	private static int YEAR_START = 1920;
	private static int YEAR_END;

	private int curYear;
	private int curMonth;
	private int curDay;

	private int defYear;
	private int defCurTvSize=40;
	private int defCurItemSize=35;


	private NumericWheelAdapter yearAdapter, monthAdapter, dayAdapter;
	private WheelView yearWheel, monthWheel, dayWheel;
	private Calendar rightNow;

	private Context context;

	private DataListener listener;

	private Button okBtn, cancelBtn;
	private int screenWidth;

	public DateWindow(Context context ,int flag) {
		super(context,R.style.SW_Dialog);
		this.context = context;
		screenWidth = ScreenUtils.getScreenWidth(context);
		// The current date must be read before initDateWindowValue runs, because that method uses
		// curYear as the end year.
		createDialog();
		rightNow = Calendar.getInstance();
		curYear = rightNow.get(Calendar.YEAR);
		curMonth = rightNow.get(Calendar.MONTH);
		curDay = rightNow.get(Calendar.DAY_OF_MONTH);
		initDateWindowValue(flag);
		TEXT_YEAR = context.getString(R.string.date_window_year);
		TEXT_MONTH = context.getString(R.string.date_window_month);
		TEXT_DAY = context.getString(R.string.date_window_day);
		setDialogFormat();
	}
	
	
	//根据类型初始化年份范围
	private void initDateWindowValue(int flag){
		if(flag == BIRTHDAY_YEAR_VALUE){
			YEAR_START = 1920 ;
			YEAR_END = curYear ;
		}
	}
	
	
	private void setDialogFormat() {
		Window window = this.getWindow();
		// A transparent background, bottom gravity, full display width and wrapped height make the
		// dialog sit as a sheet along the bottom edge.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setGravity(Gravity.BOTTOM);
		Display display = this.getWindow().getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams params = window.getAttributes();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = display.getWidth();
		window.setAttributes(params);
	}

	/***
	 * 创建dialog
	 */
	private void createDialog() {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.date_choose, null);
		yearWheel = (WheelView) contentView.findViewById(R.id.wv_year);
		monthWheel = (WheelView) contentView.findViewById(R.id.wv_month);
		dayWheel = (WheelView) contentView.findViewById(R.id.wv_day);
		okBtn = (Button) contentView.findViewById(R.id.okbtn);
		cancelBtn = (Button) contentView.findViewById(R.id.cancelbtn);
		// 设置可见条目数量
		yearWheel.setVisibleItems(5);
		monthWheel.setVisibleItems(5);
		dayWheel.setVisibleItems(5);
		
		int textSize =  ScreenUtils.getfontsize(context, defCurTvSize);
		int itemSize =  ScreenUtils.getfontsize(context, defCurItemSize);
		yearWheel.setTextSize(textSize,itemSize);
		monthWheel.setTextSize(textSize, itemSize);
		dayWheel.setTextSize(textSize, itemSize);
		
		okBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		// Cyclic wheels wrap from the last item back to the first.
		yearWheel.setCyclic(true);
		monthWheel.setCyclic(true);
		dayWheel.setCyclic(true);
		this.setContentView(contentView);
	}

	public void setDataListener(DataListener listener) {
		this.listener = listener;
	}

	/**
	 * 初始化显示的滚轮日期 DateWindow.show("1940-01-01")
	 */
	public void show(String date){
		// Adapters are built before the dialog is shown, and setDate runs afterwards, because
		// setDate and valueDayAdapter need the year adapter in place.
		setupAdapter();
		this.show();
		setDate(date);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.cancelbtn:
			this.dismiss();
			break;
		case R.id.okbtn:
			// setDataListener must be called before OK is tapped, since the listener is used here
			// without a null check.
			listener.setData(getChooseDate());
			this.dismiss();
			break;
		default:
			break;
		}
	}

	/***
	 * 设置"年","月"," 日"时ui显示
	 */
	private void setupAdapter() {
				
		// In a Chinese locale the unit text follows each number in the item format. Other locales
		// show only the number.
		if(App.isChineseLocale(getContext())){
			yearAdapter = new NumericWheelAdapter(YEAR_START, YEAR_END, "%1s"
					+ TEXT_YEAR);
			monthAdapter = new NumericWheelAdapter(1, 12, "%1s" + TEXT_MONTH);
		}else{
			yearAdapter = new NumericWheelAdapter(YEAR_START, YEAR_END, "%1s");
			monthAdapter = new NumericWheelAdapter(1, 12, "%1s");
		}
		yearWheel.setAdapter(yearAdapter);
		monthWheel.setAdapter(monthAdapter);
		/**
		 * 添加滑动监听
		 */
		yearWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Rebuilding the days after a year change keeps February at 28 or 29 days for the
				// newly selected year.
				valueDayAdapter(monthWheel.getCurrentItem()+1);
			}
		});

		monthWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				int position = wheel.getCurrentItem() + 1;
				valueDayAdapter(position);
			}
		});

		/**
		 * 添加点击监听
		 */
		OnWheelClickedListener clickedListener = new OnWheelClickedListener() {

			@Override
			public void onItemClicked(WheelView wheel, int itemIndex) {
				// Tapping a row scrolls the wheel to that row with animation.
				wheel.setCurrentItem(itemIndex, true);
			}
		};
		/**
		 * 添加点击监听事件
		 */
		yearWheel.addClickingListener(clickedListener);
		monthWheel.addClickingListener(clickedListener);
		dayWheel.addClickingListener(clickedListener);
		Calendar c = Calendar.getInstance();
		curYear = c.get(Calendar.YEAR)-YEAR_START;
		curMonth = c.get(Calendar.MONTH);
		curDay = c.get(Calendar.DAY_OF_MONTH);
		yearWheel.setCurrentItem(curYear-YEAR_START);
		yearWheel.setCurrentItem(curYear);
		monthWheel.setCurrentItem(curMonth);
		valueDayAdapter(curMonth+1);
	}

	private void valueDayAdapter(int monthCurrently) {
		if(yearAdapter!=null&&yearWheel!=null){
			int dayCount = 0;
			// The empty cases fall through, so months 1, 3, 5, 7, 8 and 10 all reach the 31-day
			// assignment shared with 12. Months 4, 6, 9 and 11 share the 30-day assignment.
			switch (monthCurrently) {
			case 1:
				;
			case 3:
				;
			case 5:
				;
			case 7:
				;
			case 8:
				;
			case 10:
				;
			case 12:
				dayCount = 31;
				break;
			case 2:
				// For February, the selected year's item is read back from the adapter and its
				// year unit is stripped. StringUtil.isRunNian then decides between 29 and 28 days.
				int yearCurrently = yearWheel.getCurrentItem();
				String yearString = yearAdapter.getItem(yearCurrently);
				yearString = yearString.replace(TEXT_YEAR, "");
				boolean isRunNian = StringUtil.isRunNian(Integer.parseInt(yearString));
				if (isRunNian) {
					dayCount = 29;
				} else {
					dayCount = 28;
				}
				break;
			case 4:
				;
			case 6:
				;
			case 9:
				;
			case 11:
				dayCount = 30;
				break;
			}
			if(App.isChineseLocale(getContext())){
				dayAdapter = new NumericWheelAdapter(1, dayCount, "%1s"+TEXT_DAY);
			}else{
				dayAdapter = new NumericWheelAdapter(1, dayCount, "%1s");
			}
			dayWheel.setAdapter(dayAdapter);
		}
	}

	/**
	 * 获取选中的时间
	 */
	public String getChooseDate() {
		// The unit strings are stripped from each selected item. Month and day then pass through
		// StringUtil.getFormatValue, and the parts are joined with hyphens as year-month-day.
		String year = yearAdapter.getItem(yearWheel.getCurrentItem()).replace(TEXT_YEAR,"");
		String month = monthAdapter.getItem(monthWheel.getCurrentItem()).replace(TEXT_MONTH,"");
		String day = dayAdapter.getItem(dayWheel.getCurrentItem()).replace(TEXT_DAY,"");
		StringBuilder date = new StringBuilder();
		date.append(year).append("-").append(StringUtil.getFormatValue(month)).append("-").append(StringUtil.getFormatValue(day));
		return date.toString();
	}

	
	/**
	 * 显示选中的时间到界面
	 * 格式：YYYY-MM-dd
	 */
	public void setDate(String date) {
		// A null or blank string, or one without exactly three hyphen-separated parts, leaves the
		// wheels where setupAdapter put them. For example, "1990-03-15" gives year index 1990 -
		// 1920 = 70 and rebuilds the days for month 3 with 31 entries. It then sets month index 2
		// and day index 14.
		if(date==null || "".equals(date.trim())){
			return;			
		}
		String[] parm = date.split("-");
		if (parm.length != 3) {
			return;
		}
		int month = getIntValue(parm[1]);
		int day = getIntValue(parm[2]);
		yearWheel.setCurrentItem(Integer.parseInt(parm[0]) - YEAR_START);
		// The day adapter is rebuilt for the month and the year just set, so the day index fits the
		// new range.
		this.valueDayAdapter(month);
		monthWheel.setCurrentItem(month-1);
		dayWheel.setCurrentItem(day-1);
	}
	
	private int getIntValue(String value){
		// A leading zero is removed before parsing, so "03" becomes "3". StringUtil.toInt is given
		// 0 as its second argument.
		if(value.startsWith("0")){
			value = value.replace("0", "");
		}
		return StringUtil.toInt(value, 0);
	}

	/***
	 * 选择日期接口
	 */
	public static interface DataListener {
		/***
		 * 设置日期
		 * 
		 * @param date
		 */
		public void setData(String date);
	}

}
