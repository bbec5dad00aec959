/*
 * Reply bean for the asset charts. Its data bundles a trend line (chart), pie slices, a list of
 * rows with money, percentage and icon, the years offered and a balance summary. Every amount and
 * percentage arrives as a String, so plotting or summing one needs a conversion by the caller
 * first.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

import java.util.List;

/**
 * 描述：资产图表（资产 / 负债 / 净资产）
 */

public class AssetChartBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ChartBean> chart;
        private List<PieChartBean> pie_chart;
        private List<ListBean> list;
        /**
         * The only numeric list in this reply; years come as Integer values, so no conversion is
         * needed.
         */
        private List<Integer> years;
        private BalanceBean balance;

        public List<ChartBean> getChart() {
            return chart;
        }

        public List<PieChartBean> getPie_chart() {
            return pie_chart;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<Integer> getYears() {
            return years;
        }

        public BalanceBean getBalance() {
            return balance;
        }

        /**
         * One point of the trend line.
         */
        public static class ChartBean {

            /**
             * One point of the trend: date labels the x position, and money, a String, gives the
             * height once parsed, e.g. "1250.50" becomes 1250.5.
             */
            private String date;
            private String money;

            public String getDate() {
                return date;
            }

            public String getMoney() {
                return money;
            }
        }

        public static class PieChartBean {

            private String title;
            private String percentage;

            public String getTitle() {
                return title;
            }

            public String getPercentage() {
                return percentage;
            }
        }

        /**
         * A listing row carries the same title and percentage as a pie slice, plus money and icon;
         * the two lists are separate classes and are not linked here.
         */
        public static class ListBean {

            private String title;
            private String money;
            private String percentage;
            private String icon;

            public String getTitle() {
                return title;
            }

            public String getMoney() {
                return money;
            }

            public String getPercentage() {
                return percentage;
            }

            public String getIcon() {
                return icon;
            }
        }

        public static class BalanceBean {

            private String property; // 净资产
            private String liability; // 负债
            private String balance; // 资产
            private String percentage; // 资产负债率

            public String getProperty() {
                return property;
            }

            public String getLiability() {
                return liability;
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
