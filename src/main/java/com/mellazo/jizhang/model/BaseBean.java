package com.mellazo.jizhang.model;

/**
 * 描述：服务器返回的外层 {"code":0,"msg":"..."}。Each reply bean adds its own data field.
 */

public class BaseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
