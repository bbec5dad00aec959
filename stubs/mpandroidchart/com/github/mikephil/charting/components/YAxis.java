// Stand-in for MPAndroidChart's YAxis (plain stand-in of a chart renderer): the label position is
// accepted and not used.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    public void setPosition(YAxisLabelPosition position) {
    }
}
