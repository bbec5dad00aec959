/*
 * Shows a week, month or year summary of all records of the current chart type, grouped by item
 * name. queryData loads the records in the date range, and getValues fills the per-slot sums while
 * feeding each record to addRecordMapData. addRecordMapData sums money per item name and keeps the
 * timestamp of the first record seen for that name. setRecycleViewData turns those sums into one
 * new MoneyRecord per item with its share of the total, then sorts them. Tapping a row opens the
 * per-item child screen for the same view type.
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
import com.mellazo.jizhang.ui.activity.ChartChildActivityLocal;
import com.mellazo.jizhang.ui.adapter.ChartMoneyListAdapterLocal;
import com.mellazo.jizhang.utils.UtilsDate;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.litepal.LitePal;

public class ChartDetailFragmentLocal extends ChartDetailBaseFragmentLocal {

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

    /**
     * Maps item name to summed money; it is cleared at the start of each query.
     */
    private HashMap<String, Double> recordMap = new HashMap<>();
    /**
     * Maps item name to the timestamp of the first matching record, which comes from the earliest
     * slot because records arrive in slot order.
     */
    private HashMap<String, Long> recordTimeMap = new HashMap<>();

    public ChartDetailFragmentLocal() {
    }

    /**
     * The keys written here must match those read back in initView.
     */
    public static ChartDetailFragmentLocal newInstance(int type, int time, int year) {
        ChartDetailFragmentLocal fragment = new ChartDetailFragmentLocal();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("time", time);
        args.putInt("year", year);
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
        if (null != getArguments()) {
            mType = getArguments().getInt("type");
            mTime = getArguments().getInt("time");
            mYear = getArguments().getInt("year");
        }
        recycleView.setFocusable(false);
        recycleView.setFocusableInTouchMode(false);
    }

    @Override
    protected void initData() {
        // The order matters: initChartData sets the range and mDays, and queryData must fill the
        // maps and mFloatList before the chart and list are built.
        moneyItemList.clear();
        initChartData();
        queryData();
        initLineChart(mSelectChart);
        setRecycleViewData();
    }

    private void setRecycleViewData() {
        // The list is rebuilt from the maps on each refresh; HashMap iteration has no set order,
        // so the sort below decides the row order.
        moneyItemList.clear();
        for (Map.Entry<String, Double> entry : recordMap.entrySet()) {
            // An item's share of the period total; for example, 45 out of 180 gives 0.25.
            double percent = entry.getValue() / mTotalValue;
            MoneyRecord record = new MoneyRecord(entry.getKey(), Constants.chartRecordType, entry.getValue(), percent);
            record.setTimeStamp(recordTimeMap.get(entry.getKey()));
            moneyItemList.add(record);
        }
        llEmpty.setVisibility(moneyItemList.size() > 0 ? View.GONE : View.VISIBLE);
        Collections.sort(moneyItemList);
        // The adapter is created once around the same list object, so later refreshes only need to
        // notify it.
        if (null == mAdapter) {
            mAdapter = new ChartMoneyListAdapterLocal(moneyItemList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recycleView.setLayoutManager(layoutManager);
            recycleView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Passes the view type along with the summary row for the tapped item.
                ChartChildActivityLocal.launch(getContext(), mType, moneyItemList.get(position));
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void queryData() {
        recordMap.clear();
        // Selects every item of the current chart record type whose dateStr lies in the inclusive
        // range, oldest first.
        mRecordList = LitePal.where("type = ? and dateStr between ? and ?",
                Constants.chartRecordType + "", UtilsDate.getyyyyMMdd(mDateStart), UtilsDate.getyyyyMMdd(mDateEnd))
                .order("dateStr asc").find(MoneyRecord.class);
        mFloatList = getValues(mRecordList);
        mMaxValue = Collections.max(mFloatList);
        tvTotal.setText(mTotalValue + "");
        tvTotalDesc.setText(getString(Constants.chartRecordType == 1 ? R.string.total_out_ : R.string.total_in_));
        tvSort.setText(getString(Constants.chartRecordType == 1 ? R.string.out_rank : R.string.in_rank));
        // The average is over slots rather than over days that have records; for example, 300 in a
        // 30-day month gives 10.00.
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
        // Sums per name; for example, two records for the same item of 12 and 8 give 20, and the
        // first record's timestamp is kept.
        if (recordMap.containsKey(record.getItemName())) {
            double newValue = recordMap.get(record.getItemName()) + record.getMoney();
            recordMap.put(record.getItemName(), newValue);
        } else {
            recordTimeMap.put(record.getItemName(), record.getTimeStamp());
            recordMap.put(record.getItemName(), record.getMoney());
        }
    }

}
