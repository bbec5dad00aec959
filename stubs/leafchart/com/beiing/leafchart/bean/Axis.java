// Stand-in for LeafChart's Axis (plain stand-in of a chart renderer): the axis labels and settings it
// is given, with chained setters.
package com.beiing.leafchart.bean;

import java.util.List;

public class Axis {

    private final List<AxisValue> values;
    private int axisColor;
    private int textColor;
    private boolean hasLines;
    private boolean showText = true;
    private int scaleLength;

    public Axis(List<AxisValue> values) {
        this.values = values;
    }

    public List<AxisValue> getValues() {
        return values;
    }

    public Axis setAxisColor(int axisColor) {
        this.axisColor = axisColor;
        return this;
    }

    public Axis setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public Axis setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public Axis setShowText(boolean showText) {
        this.showText = showText;
        return this;
    }

    public Axis setScaleLength(int scaleLength) {
        this.scaleLength = scaleLength;
        return this;
    }
}
