// Stand-in for MPAndroidChart's LegendEntry (plain stand-in of a chart renderer): one label and its colour.
package com.github.mikephil.charting.components;

public class LegendEntry {

    public String label;
    public int formColor;

    public LegendEntry(String label, int formColor) {
        this.label = label;
        this.formColor = formColor;
    }
}
