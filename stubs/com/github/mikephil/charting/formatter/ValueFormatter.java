// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (JitPack only, not served by any
// registry): turns an axis or bar value into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
