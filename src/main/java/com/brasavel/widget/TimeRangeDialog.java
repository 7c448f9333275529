package com.brasavel.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavel.widget.wheel.ArrayWheelAdapter;
import com.brasavel.widget.wheel.WheelView;

/**
 * Picks a time range: two wheels over the same time labels ("08:00"), start and end, with the
 * title above and Cancel / OK below. OK reports both picks.
 */
public class TimeRangeDialog {

    public interface OnTimeRangeChooseListener {
        void onTimeRangeChoose(int startIndex, String startTime, int endIndex, String endTime);
    }

    private final Context context;
    private final int titleRes;
    private final String[] times;

    public TimeRangeDialog(Context context, int titleRes, String[] times) {
        this.context = context;
        this.titleRes = titleRes;
        this.times = times;
    }

    /**
     * Opens on the range "start-end"; a label that is not among the times leaves its wheel at the
     * first time.
     */
    public void show(String range, final OnTimeRangeChooseListener listener) {
        final Dialog dialog = new Dialog(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText(titleRes);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        root.addView(title);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER_VERTICAL);
        final WheelView start = newWheel();
        final WheelView end = newWheel();
        TextView dash = new TextView(context);
        dash.setText("-");
        wheels.addView(start, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(dash);
        wheels.addView(end, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);

        String[] parts = range == null ? new String[0] : range.split("-");
        start.setCurrentItem(indexOf(parts, 0));
        end.setCurrentItem(indexOf(parts, 1));

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int s = start.getCurrentItem(), e = end.getCurrentItem();
                listener.onTimeRangeChoose(s, times[s], e, times[e]);
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        dialog.setContentView(root);
        dialog.show();
    }

    private WheelView newWheel() {
        WheelView wheel = new WheelView(context);
        wheel.setAdapter(new ArrayWheelAdapter<>(times));
        wheel.setCyclic(true);
        wheel.setVisibleItems(5);
        return wheel;
    }

    private int indexOf(String[] parts, int part) {
        if (part < parts.length) {
            for (int i = 0; i < times.length; i++) {
                if (times[i].equals(parts[part].trim())) {
                    return i;
                }
            }
        }
        return 0;
    }
}
