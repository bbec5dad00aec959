/*
 * Reply bean whose data is a list of one book's category rows; Gson fills each DataBean field from
 * the JSON key of the same name, leaving absent ones null or 0.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

import java.util.List;

/**
 * 描述：账本的记账分类列表
 */

public class AccountCategoryListBean extends BaseBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public String id;
        public int type; // 1 支出, 2 收入
        public String userCategoryId;
        public String icon;
        public String iconSelected;
        public int categoryId;
        public String title;
        public int isDelete;
        public int isCustom;
        public int rank;
    }
}
