/*
 * Reply bean for one asset account: data.base is the account itself, and data.logs groups its
 * change history into titled sections. Each section holds rows of a field title with its old and
 * new value.
 */
package com.mellazo.jizhang.model.bean;

import com.google.gson.annotations.SerializedName;
import com.mellazo.jizhang.model.BaseBean;

import java.util.List;

/**
 * 描述：资产详情与余额调整记录
 */

public class AssetDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Within DataBean the name BaseBean means the nested class below, which shadows the
         * imported model BaseBean, so this field is the account, not a code/msg wrapper.
         */
        private BaseBean base;
        private List<LogsBean> logs;

        public BaseBean getBase() {
            return base;
        }

        public List<LogsBean> getLogs() {
            return logs;
        }

        /**
         * The account itself. It is handed to AssetEditActivity as its "categoryBean", which reads
         * it as an AssetCategoryBean.DataBean (id, title, parent_id, show_card, show_title); the
         * edit form starts with its card, remark and balance.
         */
        public static class BaseBean extends AssetCategoryBean.DataBean {

            /**
             * These four fields extend the inherited id, title, parent_id, show_card and
             * show_title; since the parent class is Serializable, they travel with the object when
             * it is put in an Intent.
             */
            private String parent_title;
            private String card;
            private String remark;
            private String money;

            public String getParent_title() {
                return parent_title;
            }

            public String getCard() {
                return card;
            }

            public String getRemark() {
                return remark;
            }

            public String getMoney() {
                return money;
            }
        }

        public static class LogsBean {

            private String title;
            private List<ChildrenBean> children;

            public String getTitle() {
                return title;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean {

                private String title;
                private String old;
                /**
                 * "new" is a Java keyword and cannot be a field name, so SerializedName maps the
                 * JSON key "new" onto newX.
                 */
                @SerializedName("new")
                private String newX;

                public String getTitle() {
                    return title;
                }

                public String getOld() {
                    return old;
                }

                public String getNewX() {
                    return newX;
                }
            }
        }
    }
}
