/*
 * Shows the list of asset categories to pick from when adding an account. initView builds the
 * adapter over an empty list and attaches it to the RecyclerView. initData then requests the
 * categories through ZcUtils and, on success, hands the returned list to the adapter. The callback
 * uses addAccountAdapter, so it depends on initView having already run.
 */
package com.mellazo.jizhang.ui.activity.asset;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.model.bean.AssetCategoryBean;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.ui.adapter.AddAccountAdapter;

import java.util.ArrayList;
import java.util.List;

public class AssetAccountAddActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    AddAccountAdapter addAccountAdapter;
    List<AssetCategoryBean.DataBean> listBean = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_title.setText(R.string.add_account);
        // AssetAccountAddNextActivity builds the same adapter class with 1; this screen passes 0.
        addAccountAdapter = new AddAccountAdapter(listBean, 0);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(addAccountAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getAccountList();
    }

    private void getAccountList() {
        ZcUtils.assetCategory(new JsonCallBack<AssetCategoryBean>(this, AssetCategoryBean.class) {
            @Override
            public void success(AssetCategoryBean listDataBean) {
                addAccountAdapter.setNewData(listDataBean.getData());
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }
}
