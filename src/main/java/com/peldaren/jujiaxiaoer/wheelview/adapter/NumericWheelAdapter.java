package com.peldaren.jujiaxiaoer.wheelview.adapter;

import android.content.Context;

/**
 * Wheel items for the whole numbers minValue..maxValue, each written with the given format (e.g.
 * "%02d" gives "05") and followed by the label (e.g. "月").
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        // Null becomes "" so getItemText never appends the text "null".
        this.label = label == null ? "" : label;
    }

    @Override
    public int getItemsCount() {
        // Both ends count: 1..12 gives 12 items. When maxValue is below minValue the count is 0,
        // never negative.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public CharSequence getItemText(int index) {
        // Index 0 is minValue. With minValue 1, index 4, format "%02d" and label "月" the text is
        // "05月".
        int value = minValue + index;
        // String.format uses the default locale; a null format falls back to plain digits.
        String text = format != null ? String.format(format, value) : String.valueOf(value);
        return text + label;
    }
}
