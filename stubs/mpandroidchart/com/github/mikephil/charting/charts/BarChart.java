// Stand-in for MPAndroidChart's BarChart (plain stand-in of a chart renderer): see BarLineChartBase;
// the full-bar highlight setting is accepted and not used.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }
}
