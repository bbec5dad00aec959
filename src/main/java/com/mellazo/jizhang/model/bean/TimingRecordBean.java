/*
 * The response for the timed-bookkeeping list. Its data is a list of DataBean, each a repeating
 * record with its type, category, book, amount, remark, start and end times, repeat rule and
 * finish flag. DataBean has setters only for type, the two category ids, the book id, money,
 * remark, repeatType and unique_id. id, the names, the icon, startAt, endAt and isFinish can only
 * be read through this class.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：定时记账列表
 */

public class TimingRecordBean extends BaseBean {

    /**
     * Null until a response fills it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Passed in Intents, so it is Serializable. A new one (all fields null or 0) is the blank
     * record of the create screen.
     */
    public static class DataBean implements Serializable {

        private String id;
        private int type; // 1 支出, 2 收入
        /**
         * The two category ids are stored side by side and each has its own setter, so a caller
         * choosing a category must set both or one is left stale.
         */
        private String category_id;
        private String user_category_id;
        /**
         * categoryName and icon_list have no setters. After a category or book change in memory,
         * they and accountBookName still show the old values unless the object is rebuilt from a
         * response.
         */
        private String categoryName;
        private String icon_list;
        private String account_book_id;
        private String accountBookName;
        /**
         * A string, so it keeps the exact form it was typed or sent in; convert it before doing
         * arithmetic.
         */
        private String money;
        private String remark;
        private String startAt; // yyyy-MM-dd HH:mm:ss
        private String endAt;
        /**
         * A string code, so compare it with equals; a blank record has it null.
         */
        private String repeatType; // "0" 永不 ... "4" 每三个月
        /**
         * An int flag with no setter, so it is 0 on a blank record.
         */
        private int isFinish;
        /**
         * Unlike id, this has a setter, so it can be filled on a record whose id is still null.
         */
        private String unique_id;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        /**
         * Any int is accepted here; the 1/2 meaning is not checked.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getUser_category_id() {
            return user_category_id;
        }

        public void setUser_category_id(String user_category_id) {
            this.user_category_id = user_category_id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getIcon_list() {
            return icon_list;
        }

        public String getAccount_book_id() {
            return account_book_id;
        }

        public void setAccount_book_id(String account_book_id) {
            this.account_book_id = account_book_id;
        }

        public String getAccountBookName() {
            return accountBookName;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStartAt() {
            return startAt;
        }

        public String getEndAt() {
            return endAt;
        }

        public String getRepeatType() {
            return repeatType;
        }

        public void setRepeatType(String repeatType) {
            this.repeatType = repeatType;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }
    }
}
