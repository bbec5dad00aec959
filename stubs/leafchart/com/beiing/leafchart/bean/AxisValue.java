// Stand-in for LeafChart's AxisValue (plain stand-in of a chart renderer): one axis label.
package com.beiing.leafchart.bean;

public class AxisValue {

    private String label;
    private boolean showLabel;

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    public boolean isShowLabel() {
        return showLabel;
    }
}
