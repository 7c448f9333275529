// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (JitPack only, not served by any
// registry): whether the chart's description label shows.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
