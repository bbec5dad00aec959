// Stand-in for LeafChart's LeafLineChart (plain stand-in of a chart renderer): accepts its lines and
// draws nothing.
package com.beiing.leafchart;

import android.content.Context;
import android.util.AttributeSet;

import com.beiing.leafchart.bean.Line;

import java.util.List;

public class LeafLineChart extends AbsLeafChart {

    public LeafLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChartData(List<Line> lines) {
    }
}
