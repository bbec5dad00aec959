/*
 * A response wrapper whose data carries two public lists: userList holds the user's own books, and
 * sysList holds the templates a new book can be made from.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

import java.util.List;

/**
 * 描述：账本列表：用户的账本与可创建的账本模板
 */

public class CreateAccountBookBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<CreateAccountBookuserListBean> userList;
        public List<CreateAccountBookSysListBean> sysList;
    }
}
