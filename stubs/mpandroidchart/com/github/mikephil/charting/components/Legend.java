// Stand-in for MPAndroidChart's Legend (plain stand-in of a chart renderer): keeps the entries the chart
// computes from its data, whether or not the legend is enabled; its layout settings are accepted and
// not used.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm { NONE }

    public enum LegendVerticalAlignment { TOP }

    public enum LegendHorizontalAlignment { RIGHT }

    public enum LegendOrientation { VERTICAL }

    private LegendEntry[] mEntries = new LegendEntry[0];

    public LegendEntry[] getEntries() {
        return mEntries;
    }

    public void setEntries(LegendEntry[] entries) {
        mEntries = entries;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }
}
