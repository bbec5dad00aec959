/*
 * Shows one chart period, chosen by the type and date arguments. getDetailSuccess reads the held
 * data into totals and values and builds a new line chart in flChart. It then lists the category
 * ranking, and tapping a row opens ChartChildActivity for that category. The labels switch between
 * expense and income wording by Constants.chartRecordType.
 */
package com.mellazo.jizhang.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beiing.leafchart.SlideSelectLineChart;
import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.model.bean.ChartBean;
import com.mellazo.jizhang.ui.activity.ChartChildActivity;
import com.mellazo.jizhang.ui.adapter.ChartMoneyListAdapter;

import java.util.Collections;
import java.util.HashMap;

public class ChartDetailFragment extends ChartDetailBaseFragment {
    TextView tvTotalDesc;
    TextView tvTotal;
    TextView tvAverage;
    TextView tvSort;
    RecyclerView recycleView;
    LinearLayout llEmpty;
    FrameLayout flChart;
    SlideSelectLineChart mSelectChart;

    /**
     * Cleared at the start of each queryData.
     */
    private HashMap<String, Double> recordMap = new HashMap<>();
    private HashMap<String, Long> recordTimeMap = new HashMap<>();

    /**
     * The type and date arguments are read back in initView.
     */
    public static ChartDetailFragment newInstance(int type, String date) {
        ChartDetailFragment fragment = new ChartDetailFragment();
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        extras.putString("date", date);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViewId();
        // Without arguments, mType stays 0 and mDate stays null.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
            mDate = getArguments().getString("date");
        }
        // The list cannot take focus, even in touch mode.
        recycleView.setFocusable(false);
        recycleView.setFocusableInTouchMode(false);
    }

    private void initViewId() {
        tvTotalDesc = parentView.findViewById(R.id.tv_total_desc);
        tvTotal = parentView.findViewById(R.id.tv_total);
        tvAverage = parentView.findViewById(R.id.tv_average);
        tvSort = parentView.findViewById(R.id.tv_sort);
        recycleView = parentView.findViewById(R.id.recycle_view);
        llEmpty = parentView.findViewById(R.id.ll_empty);
        flChart = parentView.findViewById(R.id.fl_chart);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_detail;
    }

    @Override
    protected void getDetailSuccess() {
        // Order matters: initChartData sets mDays, and queryData then sets mFloatList and
        // mMaxValue. initLineChart reads all of them.
        initChartData();
        queryData();
        // A new chart is made on each redraw. removeAllViews then leaves only that one chart in
        // the container.
        mSelectChart = new SlideSelectLineChart(getContext());
        initLineChart(mSelectChart);
        flChart.removeAllViews();
        flChart.addView(mSelectChart);
        setRecycleViewData();
    }

    private void setRecycleViewData() {
        // The empty placeholder is shown only when the ranking list is empty.
        llEmpty.setVisibility(mChartData.getRanking().size() > 0 ? View.GONE : View.VISIBLE);
        mAdapter = new ChartMoneyListAdapter(mChartData.getRanking());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(mAdapter);
        // Opens the tapped category with the same type and date. Concatenating with "" turns the
        // id into a string.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChartBean.DataBean.RankingBean bean = mChartData.getRanking().get(position);
            ChartChildActivity.launch(getContext(), mType, bean.getCategory_id() + "", mDate, bean.getCategory().getTitle());
        });
    }

    private void queryData() {
        recordMap.clear();
        mFloatList = getValues();
        // Collections.max throws NoSuchElementException on an empty list, so an empty trend list
        // fails here.
        mMaxValue = Collections.max(mFloatList);
        tvTotal.setText(mTotalValue);
        // A chartRecordType of 1 picks the out strings. Any other value picks the in strings.
        tvTotalDesc.setText(getString(Constants.chartRecordType == 1 ? R.string.total_out_ : R.string.total_in_));
        tvSort.setText(getString(Constants.chartRecordType == 1 ? R.string.out_rank : R.string.in_rank));
        tvAverage.setText(mAverage);
    }
}
