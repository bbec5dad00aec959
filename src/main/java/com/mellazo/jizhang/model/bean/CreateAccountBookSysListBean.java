package com.mellazo.jizhang.model.bean;

/**
 * Plain data holder; the sample above shows one entry's values.
 */
public class CreateAccountBookSysListBean {

    /**
     * id : 1
     * sysBookId : 1
     * remark : 脚踏实地
     * name : 现金
     * icon : xxx.png
     */

    public String id;
    public String remark;
    public String name;
    public String icon;
}
