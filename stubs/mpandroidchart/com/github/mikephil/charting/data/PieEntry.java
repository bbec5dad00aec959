// Stand-in for MPAndroidChart's PieEntry (plain stand-in of a chart renderer): a slice value (kept as y)
// and its label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String mLabel;

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}
