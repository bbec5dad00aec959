/*
 * Adds to BaseBean's code and msg one String, data, read back through getData.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

/**
 * 描述：新增账单返回，data 是服务器上的账单 id
 */

public class AccountsAddBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}
