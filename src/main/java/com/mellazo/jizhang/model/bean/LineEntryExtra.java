/*
 * Holds the bottom-row data for a line chart point; one constructor sets time and describe, the
 * other time, inCome and out, and the unset fields stay null.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

/**
 * 描述：折线图的底部数据集合
 */

public class LineEntryExtra extends BaseBean {
    public String time;
    public String describe;

    public String inCome;
    public String out;

    public LineEntryExtra(String time, String describe) {
        this.time = time;
        this.describe = describe;
    }

    public LineEntryExtra(String time, String inCome, String out) {
        this.time = time;
        this.inCome = inCome;
        this.out = out;
    }
}
