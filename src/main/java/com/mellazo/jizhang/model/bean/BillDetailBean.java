/*
 * Reply bean for one month's bill report. Its data splits into five parts: an overview of totals,
 * an expense block with category shares and a ranking, an expense trend with its daily maximum and
 * average, a list comparing expense across periods, and an income block with its own categories
 * and comparison. All amounts, dates and percentages are Strings, so any sum or chart value is
 * computed by the caller after parsing.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

import java.util.List;

/**
 * 描述：月度账单报告
 */

public class BillDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * A null expense_category or income hides that block of the report.
     */
    public static class DataBean {

        /**
         * Each getter returns its block as parsed; a key absent from the reply leaves it null,
         * which callers must check before reading inside.
         */
        private OverviewBean overview;
        private ExpenseCategoryBean expense_category;
        private ExpenseTrendBean expense_trend;
        /**
         * The expense comparison sits directly on data, while the income comparison is nested
         * inside IncomeBean as contrast.
         */
        private List<ExpenseContrastBean> expense_contrast;
        private IncomeBean income;

        public OverviewBean getOverview() {
            return overview;
        }

        public ExpenseCategoryBean getExpense_category() {
            return expense_category;
        }

        public ExpenseTrendBean getExpense_trend() {
            return expense_trend;
        }

        public List<ExpenseContrastBean> getExpense_contrast() {
            return expense_contrast;
        }

        public IncomeBean getIncome() {
            return income;
        }

        public static class OverviewBean {

            private String income;
            private String expense;
            private String balance;
            private String prev_balance; // 上月结余

            public String getIncome() {
                return income;
            }

            public String getExpense() {
                return expense;
            }

            public String getBalance() {
                return balance;
            }

            public String getPrev_balance() {
                return prev_balance;
            }
        }

        public static class ExpenseCategoryBean {

            private List<CategoryBeanX> category;
            /**
             * Ranking rows carry a date alongside the category title and money, whereas category
             * rows carry a percentage instead.
             */
            private List<RankingBean> ranking;

            public List<CategoryBeanX> getCategory() {
                return category;
            }

            public List<RankingBean> getRanking() {
                return ranking;
            }

            /**
             * Category names sit in category_title here, while IncomeBean's rows wrap title and
             * icon in a nested CategoryBean, so the two blocks are read differently.
             */
            public static class CategoryBeanX {

                private String category_title;
                private String percentage; // e.g. "12.5%"
                private String money;

                public String getCategory_title() {
                    return category_title;
                }

                /**
                 * Returns the text as sent; a number needs the "%" stripped first, so "12.5%"
                 * becomes 12.5.
                 */
                public String getPercentage() {
                    return percentage;
                }

                public String getMoney() {
                    return money;
                }
            }

            public static class RankingBean {

                private String category_title;
                private String date;
                private String money;

                public String getCategory_title() {
                    return category_title;
                }

                public String getDate() {
                    return date;
                }

                public String getMoney() {
                    return money;
                }
            }
        }

        public static class ExpenseTrendBean {

            /**
             * daily_max_money and daily_max_date belong together as the amount and date of the
             * highest day; daily_avg_money is a separate figure.
             */
            private String daily_max_money;
            private String daily_avg_money;
            private String daily_max_date;
            /**
             * One ListBean per trend point, each a date and amount as Strings.
             */
            private List<ListBean> list;

            public String getDaily_max_money() {
                return daily_max_money;
            }

            public String getDaily_avg_money() {
                return daily_avg_money;
            }

            public String getDaily_max_date() {
                return daily_max_date;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String date;
                private String money;

                public String getDate() {
                    return date;
                }

                public String getMoney() {
                    return money;
                }
            }
        }

        /**
         * Same date and money shape as IncomeBean.ContrastBean, but a separate class, so a List of
         * one cannot be passed where a List of the other is expected.
         */
        public static class ExpenseContrastBean {

            private String date;
            private String money;

            public String getDate() {
                return date;
            }

            public String getMoney() {
                return money;
            }
        }

        public static class IncomeBean {

            /**
             * A total of its own; OverviewBean.income is sent separately, and nothing here ties
             * the two figures together.
             */
            private String income_money;
            private List<CategoryBeanXXX> category;
            private List<ContrastBean> contrast;

            public String getIncome_money() {
                return income_money;
            }

            public List<CategoryBeanXXX> getCategory() {
                return category;
            }

            public List<ContrastBean> getContrast() {
                return contrast;
            }

            public static class CategoryBeanXXX {

                /**
                 * Title and icon sit one level down, so a row's name is getCategory().getTitle();
                 * a null category makes that call throw.
                 */
                private CategoryBean category;
                private String percentage;
                private String money;

                public CategoryBean getCategory() {
                    return category;
                }

                public String getPercentage() {
                    return percentage;
                }

                public String getMoney() {
                    return money;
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

            /**
             * With the 月 suffix added for display, a date of "3" reads "3月".
             */
            public static class ContrastBean {

                private String date; // 月份，显示时加 "月"
                private String money;

                public String getDate() {
                    return date;
                }

                public String getMoney() {
                    return money;
                }
            }
        }
    }
}
