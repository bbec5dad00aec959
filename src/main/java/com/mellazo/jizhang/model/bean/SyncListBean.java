/*
 * Sync response whose data holds records to apply as updates, records to remove, and an updated_at
 * long.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.model.BaseBean;

import java.util.List;

/**
 * 同步返回bean
 */

public class SyncListBean extends BaseBean {

    /**
     * Stays null until setData or parsing supplies it, so check it before reaching the lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Either list may be null if never set, so iterate only after a null check.
         */
        private List<SyncRecordBean> list_updated; //需要下载的数据
        private List<SyncRecordBean> list_deleted; //需要删除的数据

        /**
         * Defaults to 0 when it is never set.
         */
        private long updated_at;

        public List<SyncRecordBean> getList_updated() {
            return list_updated;
        }

        public void setList_updated(List<SyncRecordBean> list_updated) {
            this.list_updated = list_updated;
        }

        public List<SyncRecordBean> getList_deleted() {
            return list_deleted;
        }

        public void setList_deleted(List<SyncRecordBean> list_deleted) {
            this.list_deleted = list_deleted;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }
    }
}
