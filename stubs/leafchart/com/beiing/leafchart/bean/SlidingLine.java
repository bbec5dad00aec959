// Stand-in for LeafChart's SlidingLine (plain stand-in of a chart renderer): the marker line of a
// SlideSelectLineChart; this stand-in keeps no settings for it.
package com.beiing.leafchart.bean;

public class SlidingLine {
}
