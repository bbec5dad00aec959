// Stand-in for MPAndroidChart's IBarDataSet (plain stand-in of a chart renderer).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
