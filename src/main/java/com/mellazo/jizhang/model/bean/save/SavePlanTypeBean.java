/*
 * Response bean listing saving plan types, where each ItemBean holds a sid, title, type,
 * description, example and icon.
 */
package com.mellazo.jizhang.model.bean.save;

import com.mellazo.jizhang.model.BaseBean;

import java.util.List;

/**
 * 描述：账分类列表
 * <p>
 * 分类
 * 名称
 * 描述
 */

public class SavePlanTypeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Private with only a getter, so it stays null unless filled from outside and callers
         * check it before iterating.
         */
        private List<ItemBean> list;

        public List<ItemBean> getList() {
            return list;
        }

    }

    public static class ItemBean {

        public int sid;
        public String title;
        public int type;
        public String desc;
        public String example;
        public String icon;

    }
}
