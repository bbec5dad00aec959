// Stand-in for MPAndroidChart's AxisBase (plain stand-in of a chart renderer): the range and grid
// settings shared by both axes; the grid setting is accepted and not used. A range bound that was
// never set is NaN (taken from the data).
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    protected float mAxisMinimum = Float.NaN;
    protected float mAxisMaximum = Float.NaN;

    public void setDrawGridLines(boolean enabled) {
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }
}
