// Stand-in for LeafChart's chart base (plain stand-in of a chart renderer): a View that keeps the axes
// it is given and draws nothing; show() asks for a redraw.
package com.beiing.leafchart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.beiing.leafchart.bean.Axis;

public abstract class AbsLeafChart extends View {

    private Axis axisX;
    private Axis axisY;

    public AbsLeafChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAxisX(Axis axisX) {
        this.axisX = axisX;
    }

    public Axis getAxisX() {
        return axisX;
    }

    public void setAxisY(Axis axisY) {
        this.axisY = axisY;
    }

    public Axis getAxisY() {
        return axisY;
    }

    public void show() {
        invalidate();
    }
}
