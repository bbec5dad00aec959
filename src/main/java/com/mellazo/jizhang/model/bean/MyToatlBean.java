/*
 * Response bean whose data holds accountDay, accountNum and uid as strings in the inner Total
 * class.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

/**
 * 描述：登录返回
 */
public class MyToatlBean extends BaseBean {

    public Total data;

    public class Total {
        public String accountDay;
        public String accountNum;
        public String uid;
    }
}
