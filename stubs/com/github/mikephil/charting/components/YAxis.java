// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (JitPack only, not served by any
// registry): a value axis' settings.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private float spaceTop = 10f;

    /** Headroom above the largest value, in percent of the range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
