/*
 * Shows one savings plan. The header is first filled from the intent extras the caller passed.
 * getDetail then fetches the plan from the server, overwrites the header and builds a three-column
 * grid of the plan's deposit items. Tapping an item with status 0 opens PopupWindowUpdateSave, and
 * tapping any other item asks for confirmation and then calls cancelSave. Each successful change
 * sets RESULT_OK for the caller and runs getDetail again, which puts a new adapter on the grid.
 * The field pid is read once from the intent and is the plan id that every request and popup uses.
 */
package com.mellazo.jizhang.ui.activity.save;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.bean.save.SaveDetailBean;
import com.mellazo.jizhang.model.bean.save.SaveDetailItemBean;
import com.mellazo.jizhang.tools.ImageManager;
import com.mellazo.jizhang.tools.SpaceItemDecoration;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.ui.adapter.SaveDetailListAdapter;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.widget.CustomDialog;
import com.mellazo.jizhang.widget.PopupWindowUpdateSave;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.List;

/**
 * 存钱计划详情
 */

public class DetailSaveActivity extends BaseActivity {

    /**
     * Intent extra keys. MainSaveActivity.go2SaveDetail writes the same literal strings rather
     * than these constants, so a renamed key must be changed there as well.
     */
    public static final String KEY_PID = "key_pid";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_SAVED = "key_saved";
    public static final String KEY_LEFT = "key_left";
    public static final String KEY_TOTAL = "key_total";
    public static final String KEY_RATE = "key_rate";
    public static final String KEY_NAME = "key_name";
    /**
     * Plan id taken from KEY_PID, or 0 when that extra is absent. It is shared by getDetail, the
     * update popup and cancelSave.
     */
    private int pid;
    @BindView(R.id.img_save_icon)
    ImageView img_save_icon;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_saved)
    TextView tv_saved;
    @BindView(R.id.tv_remaind)
    TextView tv_remaind;
    @BindView(R.id.tv_save_total)
    TextView tv_save_total;
    @BindView(R.id.tv_save_name)
    TextView tv_save_name;
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_save;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Deposit items are laid out three per row, and the spacing value 20 is passed to
        // SpaceItemDecoration.
        recycle_view.setLayoutManager(new GridLayoutManager(getApplicationContext(),3));
        recycle_view.addItemDecoration(new SpaceItemDecoration(20));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        super.initView(savedInstanceState);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        try {
            // The detail request is only enqueued here, so the extra values set below show first
            // and are replaced when the response arrives. Each block has its own try so that a
            // failure in one still lets the others run.
            pid = intent.getIntExtra(KEY_PID,0);
            getDetail(pid);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // Type defaults to 0, which matches no case in initIcon, so the layout's own image
            // stays.
            int type = intent.getIntExtra(KEY_TYPE,0);
            initIcon(type);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
             // These are the values from the list row, shown at once so the header is not blank
             // while the request runs. An absent extra yields null here.
             String rate = intent.getStringExtra(KEY_RATE);
            tv_progress.setText(rate);
            String saved = intent.getStringExtra(KEY_SAVED);
            tv_saved.setText(saved);
            String left = intent.getStringExtra(KEY_LEFT);
            tv_remaind.setText(left);
            String total = intent.getStringExtra(KEY_TOTAL);
            tv_save_total.setText(total);
            String name = intent.getStringExtra(KEY_NAME);
            tv_save_name.setText(name);
        }catch (Exception e){
            e.printStackTrace();
        }


        super.initData();
    }

    /**
     * 根据计划类型显示图标
     * @param type
     */
    private void initIcon(int  type) {
        // Types 1 to 4 select the same drawables as MainSaveActivity.setImageType. Any other value
        // leaves the icon unchanged.
        switch(type){
            case 1:
            ImageManager.display(img_save_icon, R.drawable.icon_save_365, R.drawable.icon_save_365);
          break;
            case 2:
                ImageManager.display(img_save_icon, R.drawable.icon_save_52, R.drawable.icon_save_52);
                break;
            case 3:
                ImageManager.display(img_save_icon, R.drawable.icon_save_12, R.drawable.icon_save_12);
                break;
            case 4:
                ImageManager.display(img_save_icon, R.drawable.icon_save_regular, R.drawable.icon_save_regular);
                break;
        }



    }


    /**
     * 详情信息
     * @param pid
     */
    private void getDetail(int pid){
        // Inside this method the parameter pid shadows the field, so the request uses whatever id
        // the caller passes. Every call in this class passes the field.
        OkGo.<SaveDetailBean>get("https://app.ledger.example"+Api.getSaveDetail)
                .params("pid",pid)
                .execute(new JsonCallBack<SaveDetailBean>(getApplicationContext(),SaveDetailBean.class) {
                    @Override
                    public void success(SaveDetailBean bean) {
                        // A null bean or null data leaves the screen as it is, still showing the
                        // intent values.
                        if (bean!=null&&bean.getData()!=null){
                            MyLog.e("SUCCESS");
                         final    SaveDetailBean.Info  info  =        bean.getData().getInfo();
                            if (info!=null){
                              try{  tvTitle.setText(info.title);
                                  tv_save_name.setText(info.title);
                               // Server values replace the intent ones. For example, a total_money
                               // of 500 is shown as "¥ 500", and the saved and left amounts get
                               // their own label prefixes before the same currency sign.
                               tv_save_total.setText(String.format("¥ %s",info.total_money));
                              tv_saved.setText(String.format("已存入: ¥%s",info.save_money));
                                    tv_remaind.setText(String.format("剩余: ¥%s",info.left_money));
                                tv_progress.setText(info.rate); }catch (Exception e){
                                  e.printStackTrace();
                              }


                            }
                            // A null list keeps the previous adapter, if there is one. Otherwise a
                            // new adapter is built on each fetch and replaces the old one at
                            // setAdapter.
                            final List<SaveDetailItemBean> list = bean.getData().getList();
                            if (list!=null){
                                SaveDetailListAdapter adapter = new SaveDetailListAdapter(getApplicationContext(),list);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                        final     SaveDetailItemBean item= (SaveDetailItemBean) baseQuickAdapter.getItem(position);
                                        // Status 0 opens the update popup, and every other status
                                        // goes to the cancel dialog.
                                        if (item.status==0)
                                        {
                                            // DetailSaveActivity.this.pid is written out because
                                            // the enclosing getDetail parameter of the same name
                                            // would otherwise be used. Both hold the same id here.
                                            PopupWindowUpdateSave popupWindowUpdateSave = new PopupWindowUpdateSave(getApplicationContext(),item,DetailSaveActivity.this.pid);
                                            popupWindowUpdateSave.showAtLocation(view, Gravity.CENTER,0,0);
                                            popupWindowUpdateSave.setOnEnsureClick(new PopupWindowUpdateSave.IOnEnsureClick() {
                                                @Override
                                                public void onClick() {
                                                    // RESULT_OK tells MainSaveActivity, which starts
                                                    // this screen with request code 1001, to reload its
                                                    // plan list. The refetch then redraws this screen
                                                    // with the new amounts.
                                                    setResult(RESULT_OK);
                                                    getDetail(DetailSaveActivity.this.pid);

                                                }
                                            });
                                        }else {//已被存入的时候,再次点击就可以取消存入的项目

                                            // The dialog is dismissed whether or not the user
                                            // confirms. Only a confirm sends cancelSave with the
                                            // tapped item's id.
                                            new CustomDialog(DetailSaveActivity.this,R.style.CustomDialog,getResources().getString(R.string.str_tips_cancel_save),new CustomDialog.OnCostomDialogListener(){

                                                @Override
                                                public void onPopWindowClick(Dialog dialog, boolean confirm) {
                                                    if(confirm)
                                                        cancelSave(item.id);
                                                    dialog.dismiss();
                                                }
                                            }).show();

                                        }
                                    }
                                });
                                recycle_view.setAdapter(adapter);
                            }
                        }
                    }

                    @Override
                    public void error(String msg) {
                        MyLog.e(msg);
                        // After logging, the message is passed on to JsonCallBack's own error
                        // handling.
                        super.error(msg);
                    }
                });
    }

    /**
     * 取消该笔存款
     * @param pdeId   存款项目的ID
     */
    private void cancelSave(int pdeId) {
        // Both the plan id field and the item id are posted. On a non-null reply the caller is
        // flagged with RESULT_OK and the detail is fetched again, so the item's new status and the
        // totals show.
        OkGo.<BaseBean>post("https://app.ledger.example"+Api.cancelSave)
                .params("pid",pid)
                .params("pdeid",pdeId)
                .execute(new JsonCallBack<BaseBean>(getApplicationContext(),BaseBean.class) {
                    @Override
                    public void success(BaseBean bean) {
                        if (bean!=null){
                            MyLog.i("SUCCESS");
                            setResult(RESULT_OK);
                            getDetail(pid);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        MyLog.e(msg);
                        super.error(msg);
                    }
                });
    }
}
