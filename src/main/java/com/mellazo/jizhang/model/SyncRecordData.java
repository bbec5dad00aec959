/*
 * Holds one bill record for syncing, with its type, category, amount, publish time, unique id,
 * delete flag and remark.
 */
package com.mellazo.jizhang.model;

/**
 * 描述：需要同步的账单数据Bean
 */

public class SyncRecordData {

    /**
     * type : 1
     * category_id : 2
     * money : 50.45
     * published_at : 1521706030
     * unique_id : 0
     * is_delete : 0
     */

    public long happened_at;
    public int type;
    public int category_id;
    public double money;
    public long published_at;
    public String unique_id;
    public int is_delete;
    public String remark;

    /**
     * happened_at is not a parameter, so it stays 0 until set directly.
     */
    public SyncRecordData(int type, int category_id, double money, long published_at, String unique_id, int is_delete, String remark) {
        this.type = type;
        this.category_id = category_id;
        this.money = money;
        this.published_at = published_at;
        this.unique_id = unique_id;
        this.is_delete = is_delete;
        this.remark = remark;
    }
}
