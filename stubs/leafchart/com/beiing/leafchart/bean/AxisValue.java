// Stand-in for LeafChart's AxisValue (plain stand-in of a chart renderer): one axis label; the label
// and whether to show it are accepted and not used.
package com.beiing.leafchart.bean;

public class AxisValue {

    public void setLabel(String label) {
    }

    public void setShowLabel(boolean showLabel) {
    }
}
