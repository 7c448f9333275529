// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (JitPack only, not served by any
// registry): the chart's x axis settings.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
