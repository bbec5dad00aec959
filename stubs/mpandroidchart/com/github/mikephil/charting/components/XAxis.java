// Stand-in for MPAndroidChart's XAxis (plain stand-in of a chart renderer): keeps the label formatter
// it is given; the other settings are accepted and not used.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    private ValueFormatter mValueFormatter;

    public void setPosition(XAxisPosition position) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setGranularity(float granularity) {
    }

    public void setLabelCount(int count) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setAxisLineWidth(float width) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
