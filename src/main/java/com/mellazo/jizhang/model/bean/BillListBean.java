/*
 * Reply bean for a year's bills: data.overview carries the year's income, expense and balance.
 * data.list has one ListBean per month with the same three figures and its month label, all as
 * Strings.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

import java.util.List;

/**
 * 描述：年度账单，按月汇总
 */

public class BillListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private OverviewBean overview;
        private List<ListBean> list;

        public OverviewBean getOverview() {
            return overview;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The year totals are kept as sent, not summed here from the monthly rows.
         */
        public static class OverviewBean {

            private String income;
            private String expense;
            private String balance;

            public String getIncome() {
                return income;
            }

            public String getExpense() {
                return expense;
            }

            public String getBalance() {
                return balance;
            }
        }

        public static class ListBean {

            /**
             * A String, so sorting or matching by it compares text: "10" sorts before "2" unless
             * parsed to a number first.
             */
            private String month;
            private String income;
            private String expense;
            private String balance;

            public String getMonth() {
                return month;
            }

            public String getIncome() {
                return income;
            }

            public String getExpense() {
                return expense;
            }

            public String getBalance() {
                return balance;
            }
        }
    }
}
