/*
 * A user-info response wrapper. The UserInfo model is reached through getData().getInfo(), and
 * either getter returns null when nothing set its field.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.UserInfo;

/**
 * 描述：用户信息返回
 */

public class UserInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserInfo info;

        public UserInfo getInfo() {
            return info;
        }
    }
}
