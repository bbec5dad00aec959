// Stand-in for LeafChart's SlideSelectLineChart (plain stand-in of a chart renderer): keeps its line,
// sliding line and the index of the selected point.
package com.beiing.leafchart;

import android.content.Context;
import android.util.AttributeSet;

import com.beiing.leafchart.bean.Line;
import com.beiing.leafchart.bean.SlidingLine;

public class SlideSelectLineChart extends AbsLeafChart {

    private Line line;
    private SlidingLine slideLine;
    private int selectedPoint;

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
        this.slideLine = slideLine;
    }

    public void setSelectedPoint(int selectedPoint) {
        this.selectedPoint = selectedPoint;
    }

    public int getSelectedPoint() {
        return selectedPoint;
    }
}
