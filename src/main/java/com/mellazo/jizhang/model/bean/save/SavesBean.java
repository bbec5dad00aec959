/*
 * Response bean that wraps a list of SavesItemBean entries inside data, reached through
 * getData().getList().
 */
package com.mellazo.jizhang.model.bean.save;

import com.mellazo.jizhang.model.BaseBean;

import java.util.List;

/**
 * 描述：理财列表
 */

public class SavesBean extends BaseBean {

    /**
     * Either level may be null, so check data before calling getList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<SavesItemBean> list;

        public List<SavesItemBean> getList() {
            return list;
        }
    }
}
