// Stand-in for MPAndroidChart's ComponentBase (plain stand-in of a chart renderer): the settings shared
// by axes, legend and description, accepted and not used.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }
}
