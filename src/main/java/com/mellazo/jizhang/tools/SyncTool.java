/*
 * Converts bookkeeping records between the local LitePal tables and the shapes exchanged with a
 * sync server, matching records on both sides by uniqueId. getUploadData collects local records
 * that have a category and an accountId below 1, plus every pending SyncDeleteRecord.
 * updateAccountIds then writes the server's account ids back, so those records drop out of the
 * next upload. updateLocalData applies server records by updating or inserting on uniqueId, then
 * deleting. fillRecordCategory backfills category id and icon on rows lacking them by matching
 * type and item name against CategoryInfo.
 */
package com.mellazo.jizhang.tools;

import android.database.Cursor;
import android.text.TextUtils;

import com.mellazo.jizhang.model.SyncRecordData;
import com.mellazo.jizhang.model.bean.Sync2ServerBean;
import com.mellazo.jizhang.model.bean.SyncRecordBean;
import com.mellazo.jizhang.model.db.CategoryInfo;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.model.db.SyncDeleteRecord;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.litepal.LitePal;

public class SyncTool {

    /**
     * 补充 categroyId  category_icon
     * */
    public static void fillRecordCategory() {
        // Reads rows through raw SQL and copies the needed columns into new MoneyRecord objects.
        // These are detached copies used as lookup keys and for logging, not rows saved back, and
        // dateStr is rebuilt from recorddate.
        MyLog.e("psq ---> fillRecordCategory");
        List<MoneyRecord> recordList = new ArrayList<>();
        Cursor cursor =  LitePal.findBySQL("select * from moneyrecord where  categoryId is null");
        while (cursor!=null&&cursor.moveToNext()){
            String itemName =  cursor.getString(cursor.getColumnIndex("itemname"));
            String remark =  cursor.getString(cursor.getColumnIndex("remark"));
            int type =  cursor.getInt(cursor.getColumnIndex("type"));
            double money =  cursor.getDouble(cursor.getColumnIndex("money"));
            String datestr =  cursor.getString(cursor.getColumnIndex("datestr"));
            long timeStamp =  cursor.getLong(cursor.getColumnIndex("timestamp"));
            long recorddate =  cursor.getLong(cursor.getColumnIndex("recorddate"));
            Date date = new Date(recorddate);
            MoneyRecord moneyRecord = new MoneyRecord(itemName, remark, type, money, date, timeStamp);
            moneyRecord.setDateStr(TimeUtil.date2String(date,"yyyy-MM-dd"));
            recordList.add(moneyRecord);
        }
        if (cursor != null) {
            cursor.close();
        }

        MyLog.e("init_data 004");
        if (recordList.size()>0){
            for (int i = 0; i < recordList.size(); i++) {
                MoneyRecord itemTemp = recordList.get(i);
                MyLog.e("local item: "+itemTemp.getType()+"  "+itemTemp.getItemName());
                // A record gets a category only when a CategoryInfo has the same type and a title
                // equal to its itemName; with no match its rows keep a null categoryId.
                CategoryInfo categoryInfo = LitePal.where("type = ? and title = ? ", itemTemp.getType() + "", itemTemp.getItemName()).findFirst(CategoryInfo.class);
                if (categoryInfo!=null){
                    itemTemp.setCategoryId(categoryInfo.getAccount_category_id());
                    itemTemp.setCategoryicon(categoryInfo.getIcon());
                    // Only the category columns are written, to every row sharing this type and
                    // itemName; their money, dates and remarks stay their own. Duplicate pairs in
                    // recordList repeat the same update.
                    MoneyRecord categoryOnly = new MoneyRecord();
                    categoryOnly.setCategoryId(categoryInfo.getAccount_category_id());
                    categoryOnly.setCategoryicon(categoryInfo.getIcon());
                    categoryOnly.updateAll("type = ? and itemName = ? ",itemTemp.getType()+"",itemTemp.getItemName());
                }
            }
            List<CategoryInfo> categoryInfoList =  LitePal.where("type = ?",1+"").find(CategoryInfo.class);
        }

        MyLog.e("record category size: "+ recordList.size());
        for (MoneyRecord moneyRecord:recordList){
            MyLog.e("record category: "+ moneyRecord.getCategoryId()+"  "+moneyRecord.getCategoryicon());
        }
    }
    /**
     * 更新本地数据
     * */
    public static void updateLocalData(List<SyncRecordBean> updateBeanList, List<SyncRecordBean> deleteBeanList) {
        MyLog.e("psq ---> updateLocalData");
        List<MoneyRecord> insertList = new ArrayList<>();
        for (SyncRecordBean itemTemp :updateBeanList){
            MoneyRecord moneyRecord = transData(itemTemp);
            // Rows already stored under this uniqueId are rewritten in place with updateAll. Beans
            // with no stored match are gathered and written in one saveAll batch after the loop.
            List<MoneyRecord> existing =  LitePal.where("uniqueId = ?",moneyRecord.getUniqueId()).find(MoneyRecord.class);
            if (existing!=null&&existing.size()>0){
                moneyRecord.updateAll("uniqueId = ?",moneyRecord.getUniqueId());
            }else {
                insertList.add(moneyRecord);
            }
        }
        if (insertList.size()>0){
            LitePal.saveAll(insertList);
        }
        // Deletions run after the inserts and updates, so a uniqueId present in both lists ends
        // with no row.
        for (SyncRecordBean itemTemp :deleteBeanList){
            MoneyRecord moneyRecord = transData(itemTemp);
            LitePal.deleteAll(MoneyRecord.class,"uniqueId = ?",moneyRecord.getUniqueId());
        }
    }
    private static MoneyRecord transData(SyncRecordBean itemTemp) {
        // happened_at fills both the Date and the timestamp, and dateStr is its yyyy-MM-dd form.
        // Title, category id and icon all come from the bean's nested category, which must
        // therefore be non-null.
        Date date = new Date(itemTemp.getHappened_at());
        MoneyRecord moneyRecord = new MoneyRecord(itemTemp.getCategory().getTitle(), itemTemp.getRemark(), itemTemp.getType(), itemTemp.getMoney(), date, itemTemp.getHappened_at());
        moneyRecord.setDateStr(TimeUtil.date2String(date,"yyyy-MM-dd"));
        moneyRecord.setCategoryId(itemTemp.getCategory().getAccount_category_id());
        moneyRecord.setCategoryicon(itemTemp.getCategory().getIcon());
        moneyRecord.setAccountId(itemTemp.getAccount_id());
        moneyRecord.setUniqueId(itemTemp.getUnique_id());
        return moneyRecord;
    }

    /**
     * 给服务器上传的数据
     */
    public static List<SyncRecordData> getUploadData() {
        List<SyncRecordData> dataList = new ArrayList<>();
        // Selects records whose stored accountId is below 1; once updateAccountIds writes an id of
        // 1 or more, a record is no longer uploaded.
        List<MoneyRecord> localList =  LitePal.where("accountId < ?","1").find(MoneyRecord.class);
        if (localList!=null){
            for (MoneyRecord itemTemp: localList){
                // Without braces this check governs the whole if/else below, so a record whose
                // categoryId is 0 or less is skipped whether or not it has a uniqueId.
                if (itemTemp.getCategoryId()>0)
                    if (TextUtils.isEmpty(itemTemp.getUniqueId())){
                        // A missing uniqueId is replaced by a random UUID and saved first, and the
                        // record is sent only if save succeeds. The id sent is therefore one the
                        // local row holds, and updateAccountIds can match it later.
                        itemTemp.setUniqueId(UUID.randomUUID().toString());
                        boolean saved =itemTemp.save();
                        if (saved){
                            SyncRecordData itemNew = trans2Sync(itemTemp);
                            dataList.add(itemNew);
                        }
                    }else {
                        SyncRecordData itemNew = trans2Sync(itemTemp);
                        dataList.add(itemNew);
                    }
            }
        }

        List<SyncDeleteRecord> deleteRecordList =  LitePal.findAll(SyncDeleteRecord.class);
        if (deleteRecordList!=null){
            for (SyncDeleteRecord itemTemp:deleteRecordList){
                // Deletion markers share the list with live records and are told apart by the
                // sixth argument: 1 here, 0 in trans2Sync.
                dataList.add(new SyncRecordData(itemTemp.getType(),itemTemp.getCategory_id(),itemTemp.getMoney(),itemTemp.getHappened_at(),itemTemp.getUnique_id(),1,itemTemp.getRemark()));
            }
        }
        return dataList;
    }

    private static SyncRecordData trans2Sync(MoneyRecord moneyRecord) {
        // The record's timeStamp becomes the happened time sent to the server, the reverse of
        // transData.
        return new SyncRecordData(moneyRecord.getType(), moneyRecord.getCategoryId(),
                moneyRecord.getMoney(), moneyRecord.getTimeStamp(), moneyRecord.getUniqueId(), 0, moneyRecord.getRemark());
    }

    public static void updateAccountIds(List<Sync2ServerBean.DataBean.UniqueBean> ids) {
        for (Sync2ServerBean.DataBean.UniqueBean uniqueBean:ids){
            // Only the first local match is read, and ids with no local row are skipped; updateAll
            // writes the new account id to every row with that uniqueId.
            List<MoneyRecord> list =    LitePal.where("uniqueId = ?",uniqueBean.getUnique_id()).find(MoneyRecord.class);
            if (list!=null&&list.size()>0){
                MoneyRecord moneyRecord = list.get(0);
                moneyRecord.setAccountId(uniqueBean.getAccount_id());
                moneyRecord.updateAll("uniqueId = ?",moneyRecord.getUniqueId());
            }
        }
    }
}
