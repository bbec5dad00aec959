/*
 * Shows the chart and record list for a single item name over a week, month or year. newInstance
 * packs the type, period, year and item name into arguments, and initView copies them into the
 * base-class fields. Each initData call rebuilds the screen: initChartData fixes the date range
 * and slot count, and queryData loads matching records and computes the per-slot sums, total and
 * average. initLineChart then draws those sums, and setRecycleViewData lists the records. Because
 * addRecordMapData appends each matched record unchanged, the list shows individual records with
 * their share of the total, and tapping one opens its detail screen.
 */
package com.mellazo.jizhang.ui.fragment.chart;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beiing.leafchart.SlideSelectLineChart;
import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.ui.activity.RecordDetailActivity;
import com.mellazo.jizhang.ui.adapter.ChartMoneyListAdapterLocal;
import com.mellazo.jizhang.utils.UtilsDate;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;

import org.litepal.LitePal;

public class ChartChildDetailFragmentLocal extends ChartDetailBaseFragmentLocal {

    @BindView(R.id.tv_total_desc)
    TextView tvTotalDesc;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_average)
    TextView tvAverage;
    @BindView(R.id.select_chart)
    SlideSelectLineChart mSelectChart;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private HashMap<String, Double> recordMap = new HashMap<>();

    public ChartChildDetailFragmentLocal() {
    }

    /**
     * The keys written here must match those read back in initView; type selects week (1), month
     * (2) or year (3), and time is the period index that initChartData reads.
     */
    public static ChartChildDetailFragmentLocal newInstance(int type, int time, int year, String itemName) {
        ChartChildDetailFragmentLocal fragment = new ChartChildDetailFragmentLocal();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("time", time);
        args.putInt("year", year);
        args.putString("item_name", itemName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_detail;
    }

    @Override
    protected void initView(Bundle state) {
        super.initView(state);
        // Without arguments, the base fields keep their defaults of zero and null.
        if (null != getArguments()) {
            mType = getArguments().getInt("type");
            mTime = getArguments().getInt("time");
            mYear = getArguments().getInt("year");
            mItemName = getArguments().getString("item_name");
        }
        recycleView.setFocusable(false);
        recycleView.setFocusableInTouchMode(false);
    }

    @Override
    protected void initData() {
        // The order matters: initChartData sets mDays and the date range that queryData needs, and
        // queryData sets mFloatList and mMaxValue before initLineChart reads them.
        moneyItemList.clear();
        initChartData();
        queryData();
        initLineChart(mSelectChart);
        setRecycleViewData();
    }

    private void setRecycleViewData() {
        // Percentages rely on mTotalValue from queryData, so this must run after it; the sort uses
        // MoneyRecord's own ordering.
        calculatePercentage();
        llEmpty.setVisibility(moneyItemList.size() > 0 ? View.GONE : View.VISIBLE);
        Collections.sort(moneyItemList);

        // The adapter is built once around the same list object, so later refreshes that refill
        // moneyItemList only need notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new ChartMoneyListAdapterLocal(moneyItemList);
            mAdapter.setShowDate(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recycleView.setLayoutManager(layoutManager);
            recycleView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The position indexes the sorted list, which is the order the rows are shown in.
                RecordDetailActivity.launch(getContext(), moneyItemList.get(position));
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each record's share of the period total; for example, 30 out of a total of 120 gives 0.25.
     */
    private void calculatePercentage() {
        for (MoneyRecord record : moneyItemList) {
            record.percentage = record.getMoney() / mTotalValue;
        }
    }

    private void queryData() {
        recordMap.clear();
        // Matches the current chart record type and this item name, with dateStr inside the
        // inclusive BETWEEN range, oldest first.
        mRecordList = LitePal.where("type = ? and itemName = ? and dateStr between ? and ?",
                Constants.chartRecordType + "", mItemName, UtilsDate.getyyyyMMdd(mDateStart), UtilsDate.getyyyyMMdd(mDateEnd))
                .order("dateStr asc").find(MoneyRecord.class);
        mFloatList = getValues(mRecordList);
        mMaxValue = Collections.max(mFloatList);
        tvTotal.setText(mTotalValue + "");
        tvTotalDesc.setText(getString(Constants.chartRecordType == 1 ? R.string.total_out_ : R.string.total_in_));
        tvSort.setText(getString(Constants.chartRecordType == 1 ? R.string.out_rank : R.string.in_rank));
        // Divides by slot count, so a week of 210 averages 30.00 and a year divides by 12 months;
        // "#.00" prints 0.5 as ".50".
        double ave = mTotalValue / mDays;
        if (ave > 0) {
            DecimalFormat df = new DecimalFormat("#.00");
            tvAverage.setText(df.format(ave));
        } else {
            tvAverage.setText("0.0");
        }
    }

    @Override
    protected void addRecordMapData(MoneyRecord record) {
        moneyItemList.add(record);
    }

}
