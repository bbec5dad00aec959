/*
 * Sends an edited record to the server and applies it to the local database. updateRecord posts
 * the record's amount, timestamp, unique id and remark along with a type and category passed in
 * separately. updateLocal overwrites matching local rows and then announces the change on
 * EventBus. Neither method calls the other, so the caller decides whether and in which order both
 * run.
 */
package com.mellazo.jizhang.presenter;

import android.text.TextUtils;

import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.RecordUpdateEvent;
import com.mellazo.jizhang.model.bean.AddRecordBean;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.utils.MyLog;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

public class RecordPresenter {

    public void updateRecord(final MoneyRecord record, final int type, int categoryId, JsonCallBack<AddRecordBean> jsonCallBack){
        // type and categoryId come from the arguments, not from the record's own fields; the reply
        // reaches jsonCallBack asynchronously through OkGo.
        OkGo.<AddRecordBean>post("https://app.ledger.example" + Api.addRecord)
                .params("type",type)
                .params("category_id",categoryId)
                .params("money",record.getMoney())
                .params("published_at",record.getTimeStamp())
                .params("unique_id",record.getUniqueId())
                .params("remark",record.getRemark())
                .execute(jsonCallBack);

    }

    public void updateLocal(MoneyRecord record){
        // With a uniqueId the match is by that id; otherwise every row sharing the record's
        // timeStamp is overwritten, which can be more than one row.
        if(! TextUtils.isEmpty(record.getUniqueId())){
            int rows = record.updateAll("uniqueId = ?", "" + record.getUniqueId());
            MyLog.i("update_local 1 " + rows);
        }else {
            int rows = record.updateAll("timeStamp = ?", "" + record.getTimeStamp());
            MyLog.i("update_local 2 " + rows);

        }
        // The event is posted whatever the row count was, even when no row matched.
        EventBus.getDefault().post(new RecordUpdateEvent(record));
    }
}
