// Stand-in for LeafChart's chart base (plain stand-in of a chart renderer): a View that accepts the
// axes it is given and draws nothing; show() asks for a redraw.
package com.beiing.leafchart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.beiing.leafchart.bean.Axis;

public abstract class AbsLeafChart extends View {

    public AbsLeafChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAxisX(Axis axisX) {
    }

    public void setAxisY(Axis axisY) {
    }

    public void show() {
        invalidate();
    }
}
