// Stand-in for MPAndroidChart's LineData (plain stand-in of a chart renderer).
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
