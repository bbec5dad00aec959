/*
 * One saving plan row, holding an id, start time, int type, string status, title and money values
 * as text.
 */
package com.mellazo.jizhang.model.bean.save;

import com.mellazo.jizhang.model.BaseBean;

/**
 * 描述：跳转进度列表
 */

public class SavesItemBean extends BaseBean {

    public int id;

    public String start_ts;
    public int type;
    /**
     * A String here, while NewBuildSaveBean keeps status as an int.
     */
    public String status;
    public String title; //标题
    public String save_money; //当前已存
    public String left_money; //还剩多余
    public String total_money; //结余总数
    public String rate; //百分比
    public String money; //默认存入额度

}
