package com.mellazo.jizhang.model.db;

import org.litepal.crud.LitePalSupport;

/**
 * 描述：待同步的删除。A record whose delete could not reach the server, kept through LitePal (table
 * syncdeleterecord) with the record's fields; is_delete is always 1.
 */
public class SyncDeleteRecord extends LitePalSupport {

    private int type;
    private int category_id;
    private double money;
    private long happened_at;      //the record's timeStamp
    private String unique_id;
    private int is_delete;
    private String remark;

    public SyncDeleteRecord() {
    }

    public SyncDeleteRecord(int type, int category_id, double money, long happened_at, String unique_id, int is_delete, String remark) {
        this.type = type;
        this.category_id = category_id;
        this.money = money;
        this.happened_at = happened_at;
        this.unique_id = unique_id;
        this.is_delete = is_delete;
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public int getCategory_id() {
        return category_id;
    }

    public double getMoney() {
        return money;
    }

    public long getHappened_at() {
        return happened_at;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getRemark() {
        return remark;
    }
}
