// Stand-in for LeafChart's Axis (plain stand-in of a chart renderer): takes axis labels and settings
// with chained setters; as nothing is drawn, they are accepted and not used.
package com.beiing.leafchart.bean;

import java.util.List;

public class Axis {

    public Axis(List<AxisValue> values) {
    }

    public Axis setAxisColor(int axisColor) {
        return this;
    }

    public Axis setTextColor(int textColor) {
        return this;
    }

    public Axis setHasLines(boolean hasLines) {
        return this;
    }

    public Axis setShowText(boolean showText) {
        return this;
    }

    public Axis setScaleLength(int scaleLength) {
        return this;
    }
}
