/*
 * Bottom-anchored wheel picker for one value chosen by dataType: height, weight, time zone, grade
 * or sex. The constructor builds the wheel and only the adapter belonging to that type; the
 * setCurrent, setWeightCurrent, setGradeCurrent and show methods position the wheel before
 * display. The OK button reads the selected item from the type's adapter and hands it, with its
 * index, to the subclass's onResult. Because the other adapters stay null, each positioning or
 * reading method fits only the types whose adapter it uses.
 */
package com.brasavel.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.TimeZone;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.widget.wheel.ArrayWheelAdapter;
import com.brasavel.widget.wheel.NumericWheelAdapter;
import com.brasavel.widget.wheel.OnWheelClickedListener;
import com.brasavel.widget.wheel.WheelAdapter;
import com.brasavel.widget.wheel.WheelView;

import java.util.List;

/**
 * Subclasses receive the choice through onResult when OK is pressed.
 */
public abstract class ChooseDialog extends Dialog implements View.OnClickListener {
    public static final int TYPE_HEIGHT = 1;
    public static final int TYPE_WEIGHT = 2;
    public static final int TYPE_TIMEZONE = 3;
    public static final int TYPE_GRADE = 4;
    public static final int TYPE_SEX = 5;
    public static final int DEF_ITEM_TEXTSIZE = 35;
    /**
     * Bounds of the numeric weight and height wheels, passed to NumericWheelAdapter in initDialog.
     */
    private static final int WEIGHT_MAX = 157;
    private static final int WEIGHT_MIN = 2;
    private static final int HEIGHT_MAX = 220;//cm
    private static final int HEIGHT_MIN = 30;
    public static final int DEF_CUR_TEXTSIZE = 40;

    private WheelView chooseWV;
    private Context context;
    private NumericWheelAdapter adapter;
    private ArrayWheelAdapter<String> stringAdapter;
    private TimeZoneAdapter mTimeZoneAdapter;
    private int dataType;
    /**
     * Lower bound of the numeric wheel; setCurrent subtracts it to turn a value into a wheel
     * index. It stays 0 for the non-numeric types.
     */
    private int minValue;
    private String[] gradeList;
    /**
     * Localised unit texts; setCurrent uses the height one to cut a unit suffix off an incoming
     * value.
     */
    private String hightUnit, weightUnit;
    private TextView tvOk, tvCancel, tvTitle;
    private AlertDialog dialog;
    private AlertDialog.Builder builder;

    public ChooseDialog(Context context, int dataType) {
        super(context, R.style.SW_Dialog);
        this.context = context;
        this.dataType = dataType;
        hightUnit = context.getResources().getString(R.string.hight_hint);
        weightUnit = context.getResources().getString(R.string.weight_hint);
        initDialog();
    }

    private void initDialog() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_choose, null);
        chooseWV = rootView.findViewById(R.id.wv_choose);
        tvCancel = rootView.findViewById(R.id.setting_cancel);
        tvOk = rootView.findViewById(R.id.setting_ok);
        tvTitle = rootView.findViewById(R.id.setting_title);
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        chooseWV.setCyclic(true);
        setContentView(rootView);
        // Both sizes are scaled for the screen from the default constants; the time zone case
        // overrides them below.
        int currentTextSize = ScreenUtils.getfontsize(context, DEF_CUR_TEXTSIZE);
        int itemTextSize = ScreenUtils.getfontsize(context, DEF_ITEM_TEXTSIZE);
        chooseWV.setTextSize(currentTextSize, itemTextSize);
        chooseWV.setOnClickListener(this);
        switch (dataType) {
            case TYPE_HEIGHT:
                tvTitle.setText(R.string.choose_dialog_title_hight);
                minValue = HEIGHT_MIN;
                adapter = new NumericWheelAdapter(minValue, HEIGHT_MAX, context.getResources().getString(R.string.hight_hint_cm));
                chooseWV.setAdapter(adapter);
                // Under setCurrent's mapping index = value - minValue, start index 50 on the
                // 30..220 wheel is 80.
                chooseWV.setCurrentItem(50);
                chooseWV.setVisibleItems(5);
                break;
            case TYPE_WEIGHT:
                tvTitle.setText(R.string.choose_dialog_title_weight);
                minValue = WEIGHT_MIN;
                adapter = new NumericWheelAdapter(minValue, WEIGHT_MAX, context.getResources().getString(R.string.weight_hint_kg), 11);
                chooseWV.setAdapter(adapter);
                chooseWV.setCurrentItem(20);
                chooseWV.setVisibleItems(5);
                break;
            case TYPE_TIMEZONE:
                tvTitle.setText(R.string.holderdetail_time_zone_title);
                // Starts from the bundled time zone array; show() can swap in a list supplied by
                // the caller.
                mTimeZoneAdapter = new TimeZoneAdapter(context.getResources().getStringArray(R.array.time_zone_value));
                chooseWV.setAdapter(mTimeZoneAdapter);
                chooseWV.setCurrentItem(0);
                chooseWV.setVisibleItems(9);
                chooseWV.setTextSize(itemTextSize - 5, itemTextSize - 10);
                break;
            case TYPE_GRADE:    // 年级
                tvTitle.setText(R.string.add_capsule_grade);
                stringAdapter = new ArrayWheelAdapter<>(context.getResources().getStringArray(R.array.add_capsule_grade));
                chooseWV.setAdapter(stringAdapter);
                chooseWV.setCurrentItem(0);
                chooseWV.setVisibleItems(5);
                break;
            case TYPE_SEX:  // 性别
                tvTitle.setText(R.string.add_capsule_sex);
                stringAdapter = new ArrayWheelAdapter<>(new String[]{context.getString(R.string.add_capsule_m), context.getString(R.string.add_capsule_w)});
                chooseWV.setAdapter(stringAdapter);
                chooseWV.setCurrentItem(0);
                chooseWV.setVisibleItems(3);
                // Only two options, so this wheel is not cyclic; every other type keeps the cyclic
                // setting made above.
                chooseWV.setCyclic(false);
                break;
        }
        // Tapping a visible item scrolls the wheel to it with animation.
        chooseWV.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                wheel.setCurrentItem(itemIndex, true);
            }
        });

        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full display width for a sheet pinned to the bottom edge.
        lp.width = d.getWidth();
        window.setAttributes(lp);
    }


    /**
     * Maps a numeric string to an index as value - minValue. With the height wheel (minValue 30),
     * "172.5" is cut at the dot to "172" and gives index 142; text without a dot is cut before the
     * height unit string. Passing minValue as toInt's fallback turns a fallback result into index
     * 0, and a value below the minimum gives a negative index that leaves the wheel unchanged.
     */
    public void setCurrent(String weightValue) {
        if (!StringUtil.isValid(weightValue)) {
            return;
        }
        if (weightValue.contains(".")) {
            weightValue = weightValue.split("\\.")[0];
        } else if (weightValue.contains(hightUnit)) {
            weightValue = weightValue.split(hightUnit)[0];
        }

        int i = StringUtil.toInt(weightValue.trim(), minValue) - minValue;
        if (i >= 0)
            chooseWV.setCurrentItem(i);
    }

    public void setCurrent(int i) {

        if (i >= 0)
            chooseWV.setCurrentItem(i);
    }

    /**
     * Everything but digits and dots is stripped first. Up to 10 the index is (w - 2) / 0.5 - 1,
     * so 5 gives 3 / 0.5 - 1 = 5; above 10 it is w - 10 + 15, so 20 gives 25, and 20.7 also gives
     * 25 because the cast truncates. Text with no digits or dots left selects index 25.
     */
    public void setWeightCurrent(String weightCurrnet) {
        weightCurrnet = weightCurrnet.replaceAll("[^0-9.]", "");
        if (StringUtil.isValid(weightCurrnet)) {
            Float f = Float.valueOf(weightCurrnet);
            float p;
            int i;
            if (f <= 10) {
                //拟体重小于10  2-10 0.5的阶梯
                p = f - 2;
                i = ((int) (p / 0.5)) - 1;
            } else {
                //拟体重大于10 1的阶梯
                p = f - 10;
                i = (int) (p + 15);
            }
            chooseWV.setCurrentItem(i);
        } else {
            chooseWV.setCurrentItem(25);
        }

    }

    /**
     * Selects the grade whose text equals the argument exactly; unknown text selects the first
     * grade, and input StringUtil rejects leaves the wheel untouched.
     */
    public void setGradeCurrent(String gradeCurrnet) {
        if (StringUtil.isValid(gradeCurrnet)) {
            gradeList = context.getResources().getStringArray(R.array.add_capsule_grade);
            for (int i = 0; i < gradeList.length; i++) {
                if (gradeCurrnet.equals(gradeList[i])) {
                    chooseWV.setCurrentItem(i);
                    return;
                }
            }
            chooseWV.setCurrentItem(0);
        }

    }

    /**
     * Reads the numeric adapter, so it serves the height and weight dialogs; the item text is cut
     * at its first space and the part before it is returned.
     */
    public String getCurrent() {
        int i = chooseWV.getCurrentItem();
        if (i >= 0)
            return adapter.getItem(i).split(" ")[0];
        else
            return "";
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.setting_cancel:

                dismiss();
                break;
            case R.id.setting_ok:
                // The value comes from the adapter of this dialog's type, and the index is passed
                // as well so callers can keep either.
                int itemPost = chooseWV.getCurrentItem();
                String value = "";
                if (dataType == TYPE_TIMEZONE) {
                    value = mTimeZoneAdapter.getItem(itemPost);
                } else if (dataType == TYPE_GRADE || dataType == TYPE_SEX) {
                    value = stringAdapter.getItem(itemPost);
                } else {
                    value = adapter.getItem(itemPost);
                }
                onResult(dataType, value, itemPost);
                dismiss();
                break;
        }
    }

    protected abstract void onResult(int dataType, String value, int itemPost);

    public void show(String result, List<TimeZone> timeZoneList) {
        if (timeZoneList != null) {
            // A non-null list replaces the bundled array as the item source for all later getItem
            // calls; setting the adapter again makes the wheel pick up the new item count.
            mTimeZoneAdapter.mTimeZoneList = timeZoneList;
            chooseWV.setAdapter(mTimeZoneAdapter);
        }
        // Uses the time zone adapter, so this applies to TYPE_TIMEZONE dialogs. The first item
        // equal to or containing result is selected, so a bare offset string matches a formatted
        // "name(offset)" item; with no match index 0 is selected.
        if (!TextUtils.isEmpty(result)) {
            int index = 0;
            for (int i = 0; i < mTimeZoneAdapter.getItemsCount(); i++) {
                String content = mTimeZoneAdapter.getItem(i);
                if (content.equals(result) || content.contains(result)) {
                    index = i;
                    break;
                }
            }
            // Jumps without animation because the dialog is not visible yet.
            chooseWV.setCurrentItem(index, false);
        }
        super.show();
    }

    /**
     * Serves time zone texts from the bundled array, or from the list once show() has set one; the
     * list takes precedence in both getItem and getItemsCount.
     */
    class TimeZoneAdapter implements WheelAdapter {

        private String[] mTimeZoneArray;
        private List<TimeZone> mTimeZoneList;

        public TimeZoneAdapter(String[] timeZoneArray) {
            if (timeZoneArray == null) {
                throw new NullPointerException("TimeZoneArray cannot be null");
            }
            mTimeZoneArray = timeZoneArray;
        }

        @Override
        public String getItem(int index) {
            if (mTimeZoneList != null) {
                TimeZone timeZone = mTimeZoneList.get(index);
                // Formatting as "name(gmt)" lets show() match an entry by either its name or its
                // offset as a substring.
                return String.format("%s(%s)", timeZone.getName(), timeZone.getGmt());
            }
            return mTimeZoneArray[index];
        }

        @Override
        public int getItemsCount() {
            return mTimeZoneList != null ? mTimeZoneList.size() : mTimeZoneArray.length;
        }

        @Override
        public int getMaximumLength() {
            return -1;
        }
    }
}
