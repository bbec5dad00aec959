// Stand-in for MPAndroidChart's Description (plain stand-in of a chart renderer): this app only turns it off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
