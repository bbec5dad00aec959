/*
 * Carries one int chart type, which the constructor sets over the default 0.
 */
package com.mellazo.jizhang.event;

public class ChangeChartTypeEvent {

    public int type = 0;

    public ChangeChartTypeEvent(int type) {
        this.type = type;
    }
}
