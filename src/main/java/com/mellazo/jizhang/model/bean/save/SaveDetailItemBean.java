/*
 * One entry in a saving plan's list, holding an id, start time, amount text, int status and
 * remark.
 */
package com.mellazo.jizhang.model.bean.save;

import com.mellazo.jizhang.model.BaseBean;

/**
 * 描述：理财列表
 */

public class SaveDetailItemBean extends BaseBean {

    public int id;

    public String start_ts;
    public String money;
    public int status;
    public String remark; //备注


}
