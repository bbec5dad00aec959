/*
 * A login response wrapper. The only value its data offers is the token string, reached through
 * getData().getToken().
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

/**
 * 描述：微信登录返回
 */

public class LoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
