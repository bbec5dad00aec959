// Stand-in for MPAndroidChart's ValueFormatter (plain stand-in of a chart renderer): turns a value into
// the text shown for it.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value);
}
