/*
 * Reply bean for the older chart endpoint: data is a list of periods. Each period has a label, a
 * date, a trend of labelled amounts with its total and average, and a ranking of categories with
 * money and percentage. Gson fills the String fields; percentageNum is the one int on a ranking
 * row.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

import java.util.List;

/**
 * 描述：图表数据（旧接口）：每个时间段的趋势与排行
 */

public class ChartBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String text; // 标签，如 "本周"
        private String date;
        private TrendBean trend;
        private List<RankingBean> ranking;

        public String getText() {
            return text;
        }

        public String getDate() {
            return date;
        }

        public TrendBean getTrend() {
            return trend;
        }

        public List<RankingBean> getRanking() {
            return ranking;
        }

        public static class TrendBean {

            /**
             * Each TrendItem pairs a step label with its amount; money_total and money_avg come as
             * sent and are not recomputed from the list here.
             */
            private List<TrendItem> list;
            private String money_total;
            private String money_avg;

            public List<TrendItem> getList() {
                return list;
            }

            public String getMoney_total() {
                return money_total;
            }

            public String getMoney_avg() {
                return money_avg;
            }

            /**
             * TrendItem.text labels one step inside a period, a separate field from DataBean.text,
             * which labels the whole period.
             */
            public static class TrendItem {

                private String text;
                private String money;

                public String getText() {
                    return text;
                }

                public String getMoney() {
                    return money;
                }
            }
        }

        public static class RankingBean {

            /**
             * Progress value of the row; not sent by the server.
             */
            public int percentageNum;
            /**
             * Public like percentageNum but matching a JSON key, so Gson fills it when present,
             * while percentageNum stays 0 after parsing until code assigns it.
             */
            public String happened_at;

            private CategoryBean category;
            private String category_id;
            /**
             * A String, while percentageNum is an int, so a value such as "37.5" has to be parsed
             * and cut to 37 or rounded to 38 before it can be stored there.
             */
            private String percentage;
            private String money;
            private String unique_id;

            public CategoryBean getCategory() {
                return category;
            }

            public String getCategory_id() {
                return category_id;
            }

            public String getPercentage() {
                return percentage;
            }

            public String getMoney() {
                return money;
            }

            public String getUnique_id() {
                return unique_id;
            }

            public static class CategoryBean {

                private String title;
                private String icon;

                public String getTitle() {
                    return title;
                }

                public String getIcon() {
                    return icon;
                }
            }
        }
    }
}
