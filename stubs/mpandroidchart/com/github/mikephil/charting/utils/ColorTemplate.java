// Stand-in for MPAndroidChart's ColorTemplate (plain stand-in of a chart renderer): the palettes this
// app reads, with colours of the stand-in's own choosing.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Five fixed five-colour palettes and one blue, held as static values that callers read directly;
 * the arrays are public and can be changed.
 */
public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(255, 205, 130), Color.rgb(170, 225, 160), Color.rgb(150, 205, 240),
            Color.rgb(250, 160, 160), Color.rgb(200, 180, 235)};
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(240, 90, 120), Color.rgb(255, 150, 40), Color.rgb(250, 215, 50),
            Color.rgb(90, 190, 110), Color.rgb(60, 150, 230)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 50, 60), Color.rgb(250, 130, 0), Color.rgb(245, 200, 0),
            Color.rgb(40, 160, 90), Color.rgb(30, 110, 200)};
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(210, 240, 235), Color.rgb(150, 210, 200), Color.rgb(110, 180, 175),
            Color.rgb(70, 140, 140), Color.rgb(40, 100, 110)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(180, 140, 190), Color.rgb(140, 180, 210), Color.rgb(230, 190, 150),
            Color.rgb(160, 200, 150), Color.rgb(220, 160, 180)};

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
