package com.brasavel.widget.wheel;

/**
 * Numbers from minValue to maxValue, each written with the format (for example "%1s cm"). With
 * halfStepsBelow the values below it go in steps of 0.5, starting half a step above minValue:
 * min 2 and halfStepsBelow 11 give 2.5, 3, 3.5 ... 10, then 11, 12 ... maxValue.
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;
    /** Number of half-step items at the start. */
    private final int halfSteps;
    /** The first whole value after the half steps. */
    private final int firstWhole;

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this(minValue, maxValue, format, minValue);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format, int halfStepsBelow) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.halfSteps = Math.max(0, 2 * (halfStepsBelow - 1 - minValue));
        this.firstWhole = halfSteps == 0 ? minValue : halfStepsBelow;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        String value;
        if (index < halfSteps) {
            double v = minValue + (index + 1) / 2.0;
            value = v == Math.floor(v) ? String.valueOf((int) v) : String.valueOf(v);
        } else {
            value = String.valueOf(firstWhole + index - halfSteps);
        }
        return format == null ? value : String.format(format, value);
    }

    @Override
    public int getItemsCount() {
        return halfSteps + maxValue - firstWhole + 1;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            max = Math.max(max, getItem(i).length());
        }
        return max;
    }
}
