/*
 * Response bean whose data splits categories into income and expenses lists of CategoryInfo,
 * reached through getData and then the matching getter.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.db.CategoryInfo;

import java.util.List;

/**
 * 描述：分类列表
 */

public class CategoryListBean extends BaseBean {
    private DataBean data;

    /**
     * Returns null until setData or parsing fills it, so check it before reading the lists.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Either list stays null when it is never set.
         */
        private List<CategoryInfo> income;
        private List<CategoryInfo> expenses;

        public List<CategoryInfo> getIncome() {
            return income;
        }

        public void setIncome(List<CategoryInfo> income) {
            this.income = income;
        }

        public List<CategoryInfo> getExpenses() {
            return expenses;
        }

        public void setExpenses(List<CategoryInfo> expenses) {
            this.expenses = expenses;
        }

    }
}
