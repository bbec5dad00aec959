// Stand-in for LeafChart's LeafLineChart (plain stand-in of a chart renderer): keeps its lines.
package com.beiing.leafchart;

import android.content.Context;
import android.util.AttributeSet;

import com.beiing.leafchart.bean.Line;

import java.util.List;

public class LeafLineChart extends AbsLeafChart {

    private List<Line> lines;

    public LeafLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChartData(List<Line> lines) {
        this.lines = lines;
    }

    public List<Line> getChartData() {
        return lines;
    }
}
