// Stand-in for MPAndroidChart's LineDataSet (plain stand-in of a chart renderer): one line's entries;
// its drawing settings are accepted and not used.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.Legend;

import java.util.List;

/**
 * Every setter here has an empty body, while the library's LineDataSet stores each value for its
 * renderer; Mode offers only LINEAR.
 */
public class LineDataSet extends DataSet<Entry> {

    public enum Mode { LINEAR }

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
    }

    public void setCubicIntensity(float intensity) {
    }

    public void setLineWidth(float width) {
    }

    public void setDrawFilled(boolean filled) {
    }

    public void setFillColor(int color) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setCircleColor(int color) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setCircleHoleColor(int color) {
    }

    public void setCircleHoleRadius(float radius) {
    }

    public void setHighLightColor(int color) {
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
    }

    public void setHighlightLineWidth(float width) {
    }

    public void setForm(Legend.LegendForm form) {
    }

    public void setFormSize(float size) {
    }
}
