/*
 * Reply bean nested three deep, so a caller reads getData().getInfo().getAccount_id(); if the
 * reply lacks data or info, that chain throws a NullPointerException.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

/**
 * 描述：修改账单返回
 */

public class AddRecordBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {

            private int account_id;

            public int getAccount_id() {
                return account_id;
            }
        }
    }
}
