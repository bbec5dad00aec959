/*
 * Sorts account list entries newest first by their happened_at values.
 */
package com.mellazo.jizhang.helper;

import com.mellazo.jizhang.model.bean.AccountslistBean;

import java.util.Comparator;

/**
 * 描述：时间比较器
 */

public class MoneyTimeComparator implements Comparator<AccountslistBean.DataBean> {
    @Override
    public int compare(AccountslistBean.DataBean o1, AccountslistBean.DataBean o2) {
        // Comparing o2 before o1 gives descending order: "100" against "200" returns 1; null or
        // unparsable text throws NumberFormatException.
        return Long.compare(Long.parseLong(o2.happened_at), Long.parseLong(o1.happened_at));
    }
}
