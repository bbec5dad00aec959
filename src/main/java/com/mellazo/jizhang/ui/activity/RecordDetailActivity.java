/*
 * Shows one money record passed in the launching Intent and lets the user edit, delete or share
 * it. launch stores the record under the "data" extra, and initView reads it back. initData then
 * fills the icon, title, type, amount, date and remark views from that record, and afterChange
 * runs initData again when a RecordChangeEvent arrives. Deleting is confirmed in a dialog. A
 * record with a unique id is deleted on the server first; if that request fails, a
 * SyncDeleteRecord is saved and the local row is then removed. A record without a unique id is
 * removed only locally. Every local delete posts a RecordDeleteEvent and closes the screen.
 */
package com.mellazo.jizhang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.RecordChangeEvent;
import com.mellazo.jizhang.event.RecordDeleteEvent;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.model.db.SyncDeleteRecord;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.utils.CommonUtil;
import com.mellazo.jizhang.utils.UtilsDate;
import com.mellazo.jizhang.widget.CustomDialog;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

public class RecordDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 类型
     */
    @BindView(R.id.edt_type)
    EditText edtType;
    /**
     * 金额
     */
    @BindView(R.id.edt_money)
    EditText edtMoney;
    /**
     * 时间
     */
    @BindView(R.id.edt_date)
    EditText edtDate;
    /**
     * 备注
     */
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    /**
     * ITEM ICON
     */
    @BindView(R.id.iv_item)
    ImageView ivItem;


    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Record being shown and acted on. It stays null when the Intent had no "data" extra; initData
     * then leaves the views untouched, and edit and delete return early.
     */
    private MoneyRecord moneyRecord;
    private long recordTime;

    /**
     * putExtra takes the Serializable overload here, which is what the cast after
     * getSerializableExtra in initView depends on.
     */
    public static void launch(Context context, MoneyRecord moneyRecord) {
        Intent intent = new Intent(context, RecordDetailActivity.class);
        intent.putExtra("data", moneyRecord);
        context.startActivity(intent);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The hasExtra check leaves moneyRecord null instead of casting a missing extra.
        if (getIntent().hasExtra("data")) {
            moneyRecord = (MoneyRecord) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected void initData() {
        if (moneyRecord != null) {
            ivItem.setImageResource(CommonUtil.getItemImgRes0(moneyRecord.getType(), moneyRecord.getItemName()));
            tvTitle.setText(moneyRecord.getItemName());
            // A type of 1 shows the expense string; every other value shows the income string.
            edtType.setText(getString(moneyRecord.getType() == 1 ? R.string.out_str : R.string.income_str));
            edtMoney.setText(moneyRecord.getMoney() + "");
            edtDate.setText(UtilsDate.getyyyyMMdd(moneyRecord.getRecordDate()));
            // An empty or null remark falls back to the item name, so the remark field repeats the
            // title in that case.
            if (TextUtils.isEmpty(moneyRecord.getRemark())){
                edtRemark.setText(moneyRecord.getItemName());
            }else {
                edtRemark.setText(moneyRecord.getRemark());
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Edit hands the same record object to NewRecordActivity. This screen stays open and
            // refreshes only if a RecordChangeEvent is later posted to afterChange.
            case R.id.btn_edit:
                if (moneyRecord == null) {
                    return;
                }
                NewRecordActivity.launch(this, moneyRecord);
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                toActivity(ShareActivity.class);
                break;
        }
    }

    private void showDeleteDialog() {
        if (moneyRecord==null){
            return;
        }
        // The callback runs for both dialog buttons. confirm decides whether anything is deleted,
        // and the dialog is dismissed in either case.
        CustomDialog dialog =new CustomDialog(this, R.style.CustomDialog, getString(R.string.is_confirm_delete), (dialog1, confirm) ->{
            if (confirm){
                //有唯一ID时先请求服务端删除，网络失败时存入待同步删除列表
                if (!TextUtils.isEmpty(moneyRecord.getUniqueId())){
                    deleteRecord();
                }else {
                    deleteLocal();
                }
            }
            dialog1.dismiss();
        });
        dialog.show();
    }

    private void deleteRecord() {
        // Server delete keyed by unique_id. A response code of 0 removes the local row and closes
        // the screen; any other code leaves the row and the screen as they are. A network error
        // first queues the record through updateSync and then deletes it locally, so the local
        // delete happens whether or not the server was reached.
        OkGo.<BaseBean>post("https://api.ledger.example" + Api.deleteRecord)
                .params("unique_id",moneyRecord.getUniqueId())
                .execute(new JsonCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    public void success(BaseBean baseBean) {
                        if (baseBean.getCode()==0){
                            deleteLocal();
                        }
                    }

                    @Override
                    public void error(String error) {
                        super.error(error);
                        updateSync(moneyRecord);
                        deleteLocal();
                    }
                });
    }

    /**
     * Copies type, category id, amount, time stamp, unique id and remark into a new
     * SyncDeleteRecord row. The literal 1 is passed through unchanged.
     */
    private void updateSync(MoneyRecord record) {
        SyncDeleteRecord sync = new SyncDeleteRecord(record.getType(),record.getCategoryId(),record.getMoney(),
                record.getTimeStamp(),record.getUniqueId(),1,record.getRemark());
        sync.save();
    }

    /**
     * Deletes by uniqueId when one exists, otherwise by timeStamp. deleteAll removes every row
     * matching the key, so all records that share the time stamp go together.
     */
    private void deleteLocal() {
        if (!TextUtils.isEmpty(moneyRecord.getUniqueId())){
            LitePal.deleteAll(MoneyRecord.class,"uniqueId = ?", moneyRecord.getUniqueId());
        }else {
            LitePal.deleteAll(MoneyRecord.class,"timeStamp = ?",moneyRecord.getTimeStamp()+"");
        }
        // Subscribers learn of the deletion through the event, and then this screen closes because
        // its record no longer exists locally.
        EventBus.getDefault().post(new RecordDeleteEvent());
        finish();
    }

    /**
     * Replaces the shown record only when the event carries one. With a null record, initData
     * redraws the current one unchanged.
     */
    @Subscribe
    public void afterChange(RecordChangeEvent event) {
        if (event.moneyRecord != null) {
            moneyRecord = event.moneyRecord;
        }
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail;
    }


}
