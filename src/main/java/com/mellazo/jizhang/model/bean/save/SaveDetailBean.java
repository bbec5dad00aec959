/*
 * Response bean for one saving plan's detail, in which data pairs an Info progress header with a
 * list of SaveDetailItemBean entries.
 */
package com.mellazo.jizhang.model.bean.save;

import com.mellazo.jizhang.model.BaseBean;

import java.util.List;

/**
 * 描述：理财列表
 */

public class SaveDetailBean extends BaseBean {

    /**
     * There is no setter, so getData returns null unless something outside these methods fills the
     * field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 进度条info
         */
        private Info info;

        private List<SaveDetailItemBean> list;

        public List<SaveDetailItemBean> getList() {
            return list;
        }

        public Info getInfo() {
            return info;
        }
    }

    public static class Info {
        public int id;

        public String start_ts;

        /**
         * Here status is a String, while NewBuildSaveBean keeps it as an int.
         */
        public String status;
        public String title; //标题
        public String save_money; //当前已存
        public String left_money; //还剩多余
        public String total_money; //结余总数
        public String rate; //百分比
        public String money; //默认存入额度

    }
}
