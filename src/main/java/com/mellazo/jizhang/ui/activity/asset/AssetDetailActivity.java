/*
 * Shows one asset account with its balance, optional parent label and log entries, and offers
 * adjust-balance, edit and delete actions. initData fetches the account by id with a GET request.
 * The response fills the header views, stores base and replaces the adapter's log list. Edit opens
 * AssetEditActivity with base, and a CommonEvent of type 1 posted after a save there makes
 * refreshZc fetch again. Deleting asks for confirmation, calls ZcUtils.delZc, posts CommonEvent(0)
 * and closes the screen.
 */
package com.mellazo.jizhang.ui.activity.asset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.CommonEvent;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.bean.AssetDetailBean;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.ui.adapter.AssetDetailAdapter;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.widget.CustomDialog;
import com.mellazo.jizhang.widget.PopupWindowModifyMoney;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AssetDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.name)
    TextView tv_name;
    @BindView(R.id.money)
    TextView tv_money;
    @BindView(R.id.label)
    TextView tv_label;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.rl_view)
    RecyclerView rl_view;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    AssetDetailAdapter assetAdapter;
    List<AssetDetailBean.DataBean.LogsBean> logsBeans = new ArrayList<>();

    /**
     * Header data from the last successful fetch, sent as the "categoryBean" extra by the edit
     * action.
     */
    AssetDetailBean.DataBean.BaseBean base;

    /**
     * Starts as the "id" intent extra and is replaced by the id in each response; the fetch, the
     * balance popup and the delete request all use it.
     */
    String id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_title.setText(R.string.asset_detail);
        id = getIntent().getStringExtra("id");
        assetAdapter = new AssetDetailAdapter(logsBeans);
        rl_view.setLayoutManager(new LinearLayoutManager(this));
        rl_view.setAdapter(assetAdapter);
        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        super.initData();
        getZcDetail();
    }

    private void getZcDetail() {
        // The account id goes out as the "id" query parameter.
        OkGo.<AssetDetailBean>get("https://app.ledger.example" + Api.propertyShow)
                .params("id", id)
                .execute(new JsonCallBack<AssetDetailBean>(this, AssetDetailBean.class) {
                    @Override
                    public void success(AssetDetailBean assetDetailBean) {
                        AssetDetailBean.DataBean data = assetDetailBean.getData();
                        // A response without data leaves the screen unchanged.
                        if (data == null) return;
                        // Any exception while filling the views, such as a null base, is printed
                        // and swallowed, so views set before it keep their new values.
                        try {
                            base = data.getBase();
                            id = base.getId();
                            tv_name.setText(base.getTitle());
                            tv_money.setText(base.getMoney());
                            String parent_title = base.getParent_title();
                            // The label is shown only for a non-empty parent title.
                            if (!TextUtils.isEmpty(parent_title)) {
                                tv_label.setText(parent_title);
                                tv_label.setVisibility(View.VISIBLE);
                            }
                            List<AssetDetailBean.DataBean.LogsBean> list = data.getLogs();

                            assetAdapter.setNewData(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String error) {
                        MyLog.e(error);
                        super.error(error);
                    }
                });

    }


    /**
     * Handles clicks from the three action views bound to it; the view id picks the action.
     */
    @OnClick({R.id.adjustTheBalance, R.id.tv_edit, R.id.tv_del})
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.adjustTheBalance:
                new PopupWindowModifyMoney(this, id).showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_edit:
                Intent intent = new Intent(AssetDetailActivity.this, AssetEditActivity.class);
                // Setting "from" to "assetDetail" makes AssetEditActivity open in edit mode and
                // treat the extra as this BaseBean.
                intent.putExtra("from", "assetDetail");
                intent.putExtra("categoryBean", base);
                startActivity(intent);
                break;
            case R.id.tv_del:
                showDeleteDialog();
                break;
        }

    }

    private void showDeleteDialog() {
        // The dialog is dismissed whether or not the user confirmed; only confirmation triggers
        // the delete request.
        CustomDialog deleteDialog = new CustomDialog(this, R.style.CustomDialog, getString(R.string.is_confirm_delete), (dialog, confirm) -> {
            if (confirm) {
                deleteRecord();
            }
            dialog.dismiss();
        });

        deleteDialog.show();
    }

    private void deleteRecord() {
        ZcUtils.delZc(id, new JsonCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            public void success(BaseBean bean) {
                // The event is posted before finish so subscribers learn of the deletion.
                EventBus.getDefault().post(new CommonEvent(0));
                finish();
            }

            @Override
            public void error(String error) {
                MyLog.e(error);
                super.error(error);
            }
        });
    }

    /**
     * Only type 1 events reload the account; other types are ignored.
     */
    @Subscribe
    public void refreshZc(CommonEvent event) {
        switch (event.type) {
            case 1:
                getZcDetail();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_detail;
    }
}
