/*
 * Pairs a year and a month number, both set by the constructor.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

/**
 * 描述：下载伪造
 */

public class DateBean extends BaseBean {
    public DateBean(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int year;
    public int month;
}
