/*
 * Shows a list of asset categories handed in through the intent, using the shared common-list
 * layout and the adapter built in mode 1. The list is copied into listBean before the adapter is
 * created, and nothing is fetched from the network here.
 */
package com.mellazo.jizhang.ui.activity.asset;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.bean.AssetCategoryBean;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.ui.adapter.AddAccountAdapter;

import java.util.ArrayList;
import java.util.List;

public class AssetAccountAddNextActivity extends BaseActivity {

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

        // getExtras must be non-null, and the "categoryChildBean" extra, if present, must be a
        // list of AssetCategoryBean.DataBean; the cast is unchecked, and a missing extra just
        // leaves the list empty.
        List<AssetCategoryBean.DataBean> temp = (List<AssetCategoryBean.DataBean>) getIntent().getExtras().getSerializable("categoryChildBean");
        if (temp != null) {
            listBean.addAll(temp);
        }
        addAccountAdapter = new AddAccountAdapter(listBean, 1);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(addAccountAdapter);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }
}
