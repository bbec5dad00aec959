/*
 * Reply bean for one month's records: data holds one DataBean per record with its time, remark,
 * amount, type and ids, plus a nested category with title and icon list. Absent keys leave fields
 * null, or 0 for numbers.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

import java.util.List;

/**
 * 描述：某月的账单列表
 */

public class AccountslistBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public String happened_at; // 毫秒时间戳
        public String remark;
        public double money;
        public int type;
        public String unique_id;
        public String account_id;
        public String category_id;
        public String account_book_id;
        public CategoryBean category;

        public static class CategoryBean {
            public String title;
            public String icon_list;
        }
    }
}
