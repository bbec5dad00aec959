// Stand-in for MPAndroidChart's XAxis (plain stand-in of a chart renderer): keeps the label formatter
// and settings it is given.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private ValueFormatter mValueFormatter;
    private float mGranularity = 1f;
    private int mLabelCount = 6;
    private int mAxisLineColor;
    private float mAxisLineWidth = 1f;
    private boolean mDrawAxisLine = true;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }
}
