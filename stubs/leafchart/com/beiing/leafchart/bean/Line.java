// Stand-in for LeafChart's Line (plain stand-in of a chart renderer): the points of one line.
package com.beiing.leafchart.bean;

import java.util.List;

public class Line {

    private final List<PointValue> values;

    public Line(List<PointValue> values) {
        this.values = values;
    }

    public List<PointValue> getValues() {
        return values;
    }
}
