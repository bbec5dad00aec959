/*
 * Holds one chart line item (category name, optional remark, amount, share and time bucket) and
 * sorts the largest amount first through compareTo.
 */
package com.mellazo.jizhang.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 描述：用于统计图表中的signLineview显示
 */

public class MoneyItem implements Comparable<MoneyItem>, Serializable {

    public String itemName; // 分类名

    public String remark;

    public double money; // 金额

    public int timeType; // 时间分类

    /**
     * The share of the total as supplied by the caller; nothing here computes or checks it.
     */
    public double percentage; // 百分比

    public Date recordDate;

    /**
     * No constructor sets timeStamp, so it stays 0 until assigned directly.
     */
    public long timeStamp;

    public MoneyItem() {
    }

    /**
     * Leaves remark and recordDate null and timeStamp 0.
     */
    public MoneyItem(String itemName, int timeType, double money, double percentage) {
        this.itemName = itemName;
        this.timeType = timeType;
        this.money = money;
        this.percentage = percentage;
    }

    public MoneyItem(String itemName, String remark, int timeType, double money, double percentage, Date recordDate) {
        this.itemName = itemName;
        this.remark = remark;
        this.timeType = timeType;
        this.money = money;
        this.percentage = percentage;
        this.recordDate = recordDate;
    }

    /**
     * Sorts by money in descending order. For 50 against 80 this returns 1, so 80 comes first;
     * equal amounts give 0.
     */
    @Override
    public int compareTo(MoneyItem o) {
        return Double.compare(o.money, money);
    }
}
