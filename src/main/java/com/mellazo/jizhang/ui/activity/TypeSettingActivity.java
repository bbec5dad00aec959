/*
 * Shows a single-choice list for one of two saved preferences and writes the user's pick straight
 * to SPUtils. The "type" extra picks the mode: 0 edits "default_record_type" with expense and
 * income entries, and 1 edits "icon_setting" with week, month and year entries. initView sets the
 * footer text and the title and creates the adapter. initData then builds the entries, marks the
 * one that matches the stored value, and installs a click handler that moves the mark and saves
 * the clicked position.
 */
package com.mellazo.jizhang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.bean.TypeSettingBean;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.ui.adapter.TypeSettingAdapter;
import com.mellazo.jizhang.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TypeSettingActivity extends BaseActivity {
    private TypeSettingAdapter mAdapter;
    /**
     * These bean objects are changed in place by the click handler; their selected flags are the
     * only selection state.
     */
    private List<TypeSettingBean> mList;
    private int mType;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;

    /**
     * type is passed as the "type" extra. Values other than 0 and 1 give an empty title, an empty
     * list, and clicks that save nothing.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, TypeSettingActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_type_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String title;
        super.initView(savedInstanceState);
        // A missing extra reads as 0, so the expense/income mode is the default.
        this.mType = getIntent().getIntExtra("type", 0);
        if (this.mType == 0) {
            this.tv_bottom.setText("可设置记账时默认选中收入和支出");
            title = "默认记账类型";
        } else if (this.mType == 1) {
            this.tv_bottom.setText("可设置图表页默认显示周，月和年");
            title = "图表页设置";
        } else {
            title = "";
        }
        initTitle(title, true);
        this.mAdapter = new TypeSettingAdapter();
        this.rv.setAdapter(this.mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        this.mList = new ArrayList<>();
        // List order is the stored code, because the click handler saves the position itself:
        // index 0 is saved as 0, index 1 as 1, and so on. Reordering the entries would change what
        // each stored number means. This method uses mAdapter, so initView must run first.
        if (this.mType == 0) {
            // A stored 1 marks 收入 (income) and leaves 支出 (expense) unmarked; a value outside 0..1
            // leaves both unmarked.
            int type = (int) SPUtils.get("default_record_type", 0);
            this.mList.add(new TypeSettingBean("支出", type == 0));
            this.mList.add(new TypeSettingBean("收入", type == 1));
        } else if (this.mType == 1) {
            int type = (int) SPUtils.get("icon_setting", 0);
            this.mList.add(new TypeSettingBean("周", type == 0));
            this.mList.add(new TypeSettingBean("月", type == 1));
            this.mList.add(new TypeSettingBean("年", type == 2));
        }
        this.mAdapter.addData(this.mList);
        this.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every other entry so that exactly one stays selected. For example,
                // clicking position 2 in mode 1 selects 年 and stores 2 under icon_setting.
                for (int i = 0; i < TypeSettingActivity.this.mList.size(); i++) {
                    if (i == position) {
                        TypeSettingActivity.this.mList.get(i).setSelected(true);
                    } else {
                        TypeSettingActivity.this.mList.get(i).setSelected(false);
                    }
                }
                if (TypeSettingActivity.this.mType == 0) {
                    SPUtils.put("default_record_type", position);
                } else if (TypeSettingActivity.this.mType == 1) {
                    SPUtils.put("icon_setting", position);
                }
                TypeSettingActivity.this.mAdapter.notifyDataSetChanged();
            }
        });
    }
}
