/*
 * Shows week, month and year chart pages for one MoneyRecord passed in the intent, with a
 * ChartTypeFragmentLocal on each tab. launch serializes the record under "data" and initView reads
 * it back. The title comes from the record's item name, and the selected tab is type - 1. The
 * pages are built once here and are never rebuilt afterwards.
 */
package com.mellazo.jizhang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.ui.fragment.chart.ChartTypeFragmentLocal;
import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;

public class ChartChildActivityLocal extends BaseActivity {

    @BindView(R.id.stb_chat)
    SegmentTabLayout stbChat;

    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;

    private String[] mTitles;

    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    int mType;
    MoneyRecord moneyItem;

    public static void launch(Context context, int type, MoneyRecord data) {
        Intent intent = new Intent(context, ChartChildActivityLocal.class);
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_child;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mTitles = new String[]{getString(R.string.week_str), getString(R.string.month_str), getString(R.string.year_str)};

        moneyItem = (MoneyRecord) getIntent().getSerializableExtra("data");
        mType = getIntent().getIntExtra("type", 1);

        // getSerializableExtra returns null when no record was passed; the early return then
        // leaves no title, no pages and no tab data.
        if (moneyItem == null) return;
        initTitle(moneyItem.getItemName());

        mFragments.add(ChartTypeFragmentLocal.newInstance(1, moneyItem));
        mFragments.add(ChartTypeFragmentLocal.newInstance(2, moneyItem));
        mFragments.add(ChartTypeFragmentLocal.newInstance(3, moneyItem));

        stbChat.setTabData(mTitles, this, R.id.fl_chart, mFragments);
        // Type 3 from launch selects index 2, the year tab, and a missing type falls back to 1,
        // the week tab.
        stbChat.setCurrentTab(mType - 1);
    }


}
