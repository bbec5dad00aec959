/*
 * Reply bean for this month's budget: data.overview is the total with its budget, spending,
 * balance and remaining percentage. data.detail has one DetailBean per category with the same
 * figures plus a category_id. OverviewBean alone has setters, so it can be filled by hand as well
 * as by Gson; DetailBean is read-only after parsing.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

import java.util.List;

/**
 * 描述：本月预算（总预算与分类预算）
 */

public class BudgetListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private OverviewBean overview;
        private List<DetailBean> detail;

        public OverviewBean getOverview() {
            return overview;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * The month total. FindFragment also builds one itself to show zeros when signed out.
         */
        public static class OverviewBean {

            private String title;
            private String budget;
            private String expense;
            private String balance;
            private String percentage; // 剩余百分比，不带 "%"

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBudget() {
                return budget;
            }

            public void setBudget(String budget) {
                this.budget = budget;
            }

            public String getExpense() {
                return expense;
            }

            public void setExpense(String expense) {
                this.expense = expense;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            /**
             * Because the value has no "%", a display adds it: "75" shows as "75%".
             */
            public String getPercentage() {
                return percentage;
            }

            /**
             * Setters store values as given with no check that they are numeric, so a hand-built
             * overview should use the same text forms a reply would.
             */
            public void setPercentage(String percentage) {
                this.percentage = percentage;
            }
        }

        public static class DetailBean {

            /**
             * An int, while AccountslistBean keeps category_id as a String, so matching a record
             * to its budget row needs a conversion, e.g. "12" to 12.
             */
            private int category_id;
            private String title;
            private String budget;
            private String expense;
            private String balance;
            private String percentage;

            public int getCategory_id() {
                return category_id;
            }

            public String getTitle() {
                return title;
            }

            public String getBudget() {
                return budget;
            }

            public String getExpense() {
                return expense;
            }

            public String getBalance() {
                return balance;
            }

            public String getPercentage() {
                return percentage;
            }
        }
    }
}
