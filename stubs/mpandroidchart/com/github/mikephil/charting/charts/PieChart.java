// Stand-in for MPAndroidChart's PieChart (plain stand-in of a chart renderer): keeps its data and the
// entry-label setting and draws nothing (the hole, centre text, percent and rotation settings are
// accepted and not used); setData fills the legend with one entry per slice (label and colour),
// whether or not the legend is enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends Chart<PieData> {

    private boolean mDrawEntryLabels = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDataChanged() {
        LegendEntry[] entries = new LegendEntry[0];
        if (mData != null) {
            PieDataSet set = mData.getDataSet();
            entries = new LegendEntry[set.getEntryCount()];
            for (int i = 0; i < entries.length; i++) {
                entries[i] = new LegendEntry(set.getEntryForIndex(i).getLabel(), set.getColor(i));
            }
        }
        mLegend.setEntries(entries);
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setHoleColor(int color) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setHoleRadius(float percent) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }
}
