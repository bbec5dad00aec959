// Stand-in for LeafChart's PointValue (plain stand-in of a chart renderer): a point with x and y as
// fractions (0..1) of the chart's width and height; its label is accepted and not used.
package com.beiing.leafchart.bean;

public class PointValue {

    private float x;
    private float y;

    public void setX(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public void setLabel(String label) {
    }
}
