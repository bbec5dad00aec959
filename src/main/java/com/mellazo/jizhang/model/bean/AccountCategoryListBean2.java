/*
 * Response bean whose data maps string keys to lists of AccountCategoryListBean.DataBean entries.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

import java.util.List;
import java.util.Map;

public class AccountCategoryListBean2 extends BaseBean {
    public Map<String, List<AccountCategoryListBean.DataBean>> data;

}
