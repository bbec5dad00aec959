package com.mellazo.jizhang.app;

import com.beiing.leafchart.bean.Line;
import com.beiing.leafchart.bean.PointValue;
import com.beiing.leafchart.bean.SlidingLine;

import java.util.List;

/**
 * The line and the sliding selection line shared by the line charts.
 */
public class ChartConfig {

    public static Line getLine(List<PointValue> points) {
        return new Line(points);
    }

    public static SlidingLine getSlidingLine() {
        return new SlidingLine();
    }
}
