// Stand-in for MPAndroidChart's BarEntry (plain stand-in of a chart renderer).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
