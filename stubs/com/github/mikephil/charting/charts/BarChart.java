// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (JitPack only, not served by any registry):
// a chart renderer that keeps the data, axes and description it is given; nothing is drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private BarData data;
    private boolean scaleEnabled = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    public void animateY(int durationMillis) {
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /**
     * Lays the sets' bars side by side: the i-th entry of every set goes into group i, groups following each other
     * from fromX, each the sets' bars with barSpace around each bar and groupSpace around the group. Each entry's x
     * becomes its bar's center.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int sets = data.getDataSets().size();
        float slot = data.getBarWidth() + barSpace;
        float groupWidth = sets * slot + groupSpace;
        for (int s = 0; s < sets; s++) {
            IBarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                e.setX(fromX + i * groupWidth + groupSpace / 2f + s * slot + slot / 2f);
            }
        }
    }
}
