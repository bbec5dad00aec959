/*
 * One downloaded bill: when it happened, its type, amount, remark, server account_id and
 * unique_id, and a nested category with a title, an int id and an icon. It does not extend
 * BaseBean and has no setters.
 */
package com.mellazo.jizhang.model.bean;

/**
 * 描述：同步下载的一条账单
 */

public class SyncRecordBean {

    private long happened_at;
    private int type;
    /**
     * Unlike the string amounts of the chart and timing beans, money arrives here as a double.
     */
    private double money;
    private String remark;
    private int account_id;
    private String unique_id;
    private CategoryBean category;

    public long getHappened_at() {
        return happened_at;
    }

    public int getType() {
        return type;
    }

    public double getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }

    public int getAccount_id() {
        return account_id;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public static class CategoryBean {

        private String title;
        /**
         * An int here, while the timing bean keeps its category ids as strings.
         */
        private int account_category_id;
        private String icon;

        public String getTitle() {
            return title;
        }

        public int getAccount_category_id() {
            return account_category_id;
        }

        public String getIcon() {
            return icon;
        }
    }
}
