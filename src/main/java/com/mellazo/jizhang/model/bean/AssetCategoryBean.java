/*
 * Reply bean whose data lists top-level asset categories; each DataBean may hold child DataBeans
 * of the same type, which gives the two levels, and only getters are offered.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：资产分类（两级）
 */

public class AssetCategoryBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Passed in Intents, so it is Serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * AssetDetailBean's account bean extends this class and reuses these fields, so renaming
         * one changes the JSON key that both replies read.
         */
        private String id;
        private String title;
        private String desc;
        private String icon;
        private String show_card; // "1" 银行卡样式
        private String show_title; // "1" 名称固定为分类名
        private String parent_id;
        /**
         * Same type as the parent, so the children are Serializable too and go along in an Intent;
         * a category without this key gets null.
         */
        private List<DataBean> children;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getShow_card() {
            return show_card;
        }

        public String getShow_title() {
            return show_title;
        }

        public String getParent_id() {
            return parent_id;
        }

        public List<DataBean> getChildren() {
            return children;
        }
    }
}
