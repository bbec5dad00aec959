/*
 * The asset overview response. data carries three totals as strings and a two-level list. Each
 * ListBean is a category with a title, a subtotal and its accounts. Each SubListBean is one
 * account with an id, an icon, a title and an amount. Every field is read-only through getters,
 * and nothing here checks that the subtotals add up to the totals.
 */
package com.mellazo.jizhang.model.bean.save;

import com.mellazo.jizhang.model.BaseBean;

import java.util.List;

/**
 * 描述：资产列表与合计
 */

public class AccountPropertyBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String property; // 净资产
        private String liability; // 负债
        private String balance; // 资产
        /**
         * The categories. Each category's own list holds its accounts, so the field name list
         * appears at two levels with different element types.
         */
        private List<ListBean> list;

        public String getProperty() {
            return property;
        }

        public String getLiability() {
            return liability;
        }

        public String getBalance() {
            return balance;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One asset category with its accounts.
         */
        public static class ListBean {

            private String title;
            /**
             * The category's subtotal as a string, shown as received, not summed from its
             * accounts.
             */
            private String money;
            private List<SubListBean> list;

            public String getTitle() {
                return title;
            }

            public String getMoney() {
                return money;
            }

            public List<SubListBean> getList() {
                return list;
            }

            public static class SubListBean {

                private String id;
                private String icon;
                private String title;
                /**
                 * The amount of one account, a string like every other figure in this response.
                 */
                private String money;

                public String getId() {
                    return id;
                }

                public String getIcon() {
                    return icon;
                }

                public String getTitle() {
                    return title;
                }

                public String getMoney() {
                    return money;
                }
            }
        }
    }
}
