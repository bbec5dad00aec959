/*
 * Response bean that maps string keys to lists of category icon entries; Categorys pairs a title
 * with one such list.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：分类管理——分类图标列表
 */

public class CategoryIconsBean extends BaseBean {
    public Map<String, List<DataBean>> data;

    public static class DataBean {

        public String id;
        public String name;
        public String grpName;
        public String icon;
        public String iconSelected;
        public String remark;
        public int type;
        /**
         * Selection flag kept on the entry itself, false by default.
         */
        public boolean choosed;

    }

    /**
     * This is a non-static inner class, so creating an instance needs an enclosing
     * CategoryIconsBean.
     */
    public class Categorys {
        public String title;
        public List<DataBean> list = new ArrayList<>();

        public Categorys(String title, List<DataBean> list) {
            this.title = title;
            this.list = list;
        }


    }
}
