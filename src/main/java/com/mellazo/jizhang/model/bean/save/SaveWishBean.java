/*
 * Response bean whose data is a plain list of strings, read through getData.
 */
package com.mellazo.jizhang.model.bean.save;

import com.mellazo.jizhang.model.BaseBean;

import java.util.List;

/**
 * 描述：海恩额追踪类型
 */

public class SaveWishBean extends BaseBean {

    /**
     * Stays null when not filled, so getData can return null.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public static class DataBean {

        public List<String> getList() {
            return list;
        }

        private List<String> list;
    }
}
