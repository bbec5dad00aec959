/*
 * A response wrapper whose data exposes the user's account books as the public field userList,
 * with no getter between callers and the list.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

import java.util.List;

/**
 * 描述：用户账本列表（分类设置页）
 */

public class ComnBookListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<CreateAccountBookuserListBean> userList;
    }
}
