/*
 * Holds one period's chart response. Its data splits into income and expense, and each has a
 * total, an average, a trend series of labelled amounts and a category ranking. Every amount and
 * percentage stays the string it was received as. Nothing in this class sets a field, not even the
 * int percentageNum.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

import java.util.List;

/**
 * 描述：图表数据：一个时间段的收入与支出（趋势与分类排行）
 */

public class ChartBeanV2 extends BaseBean {

    /**
     * Null until a response fills it, and so are income and expense below.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ItemBean income;
        private ItemBean expense;

        public ItemBean getIncome() {
            return income;
        }

        public ItemBean getExpense() {
            return expense;
        }
    }

    /**
     * The figures of one record type over the period.
     */
    public static class ItemBean {

        /**
         * Totals and averages are strings, so callers must parse them before doing arithmetic and
         * must handle a null or non-numeric value.
         */
        private String amount_total;
        private String amount_avg;
        /**
         * The trend points in list order, each pairing a label text with an amount string.
         */
        private List<TrendBean> profile_list;
        /**
         * The rows of the category ranking, each with a name, an icon, a user category id, an
         * amount and a percentage.
         */
        private List<RankingBean> ranking;

        public String getAmount_total() {
            return amount_total;
        }

        public String getAmount_avg() {
            return amount_avg;
        }

        public List<TrendBean> getProfile_list() {
            return profile_list;
        }

        public List<RankingBean> getRanking() {
            return ranking;
        }
    }

    public static class TrendBean {

        private String text;
        private String money;

        public String getText() {
            return text;
        }

        public String getMoney() {
            return money;
        }
    }

    public static class RankingBean {

        /**
         * Progress value of the row; filled by the client, not sent by the server.
         */
        public int percentageNum;

        private String category_name;
        private String category_listicon;
        /**
         * This is a string id, unlike the int category ids of the sync beans.
         */
        private String user_category_id;
        private String amount;
        private String percentage; // 不带 "%"

        public String getCategory_name() {
            return category_name;
        }

        public String getCategory_listicon() {
            return category_listicon;
        }

        public String getUser_category_id() {
            return user_category_id;
        }

        public String getAmount() {
            return amount;
        }

        public String getPercentage() {
            return percentage;
        }
    }
}
