// Stand-in for LeafChart's SlideSelectLineChart (plain stand-in of a chart renderer): keeps its line;
// the sliding line and the selected point are accepted and not used.
package com.beiing.leafchart;

import android.content.Context;
import android.util.AttributeSet;

import com.beiing.leafchart.bean.Line;
import com.beiing.leafchart.bean.SlidingLine;

public class SlideSelectLineChart extends AbsLeafChart {

    private Line line;

    public SlideSelectLineChart(Context context) {
        super(context, null);
    }

    public SlideSelectLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChartData(Line line) {
        this.line = line;
    }

    public Line getChartData() {
        return line;
    }

    public void setSlideLine(SlidingLine slideLine) {
    }

    public void setSelectedPoint(int selectedPoint) {
    }
}
