// Stand-in for LeafChart's AxisValue (plain stand-in of a chart renderer): one axis label; whether to
// show it is accepted and not used.
package com.beiing.leafchart.bean;

public class AxisValue {

    private String label;

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setShowLabel(boolean showLabel) {
    }
}
