/*
 * Groups the upload response types. UniqueBean pairs a record's unique_id string with the integer
 * account_id the server gave it, so a local record can be matched to its server id.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

/**
 * 描述：上传同步数据返回：每条账单的 unique_id 与服务器 account_id
 */

public class Sync2ServerBean extends BaseBean {

    public static class DataBean {

        public static class UniqueBean {

            private String unique_id;
            private int account_id;

            public String getUnique_id() {
                return unique_id;
            }

            public int getAccount_id() {
                return account_id;
            }
        }
    }
}
