/*
 * Detail page of the chart screen for one category and date, shown as a line chart above a ranked
 * list of records. newInstance stores type, date and category id in the arguments, and initView
 * copies them into the inherited fields. Once the base class reports a successful detail load
 * through getDetailSuccess, the chart values and summary texts are filled, a fresh line chart is
 * built, and the ranking list is shown. Tapping a list row looks up the matching local record and
 * opens its detail screen.
 */
package com.mellazo.jizhang.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.ui.activity.RecordDetailActivity;
import com.mellazo.jizhang.ui.adapter.ChartMoneyListAdapter;

import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * Views are found by hand from parentView in initViewId rather than through annotations.
 */
public class ChartChildDetailFragment extends ChartDetailBaseFragment {

    TextView tvTotalDesc;
    TextView tvTotal;
    TextView tvAverage;
    TextView tvSort;
    RecyclerView recycleView;
    LinearLayout llEmpty;

    FrameLayout flChart;
    SlideSelectLineChart mSelectChart;

    public static ChartChildDetailFragment newInstance(int type, String date, String categoryId) {
        ChartChildDetailFragment fragment = new ChartChildDetailFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("date", date);
        args.putString("cid", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViewId();
        // Without arguments, mType, mDate and mCid keep whatever values the base class gives them.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
            mDate = getArguments().getString("date");
            mCid = getArguments().getString("cid");
        }
        // The list is kept out of focus handling, so it does not grab focus when its data arrives.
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

    /**
     * The order matters: queryData fills mFloatList and mMaxValue before the chart is created and
     * initialised.
     */
    @Override
    protected void getDetailSuccess() {
        initChartData();
        queryData();
        mSelectChart = new SlideSelectLineChart(getContext());
        initLineChart(mSelectChart);
        // Old chart views are removed first, so repeated successful loads do not stack charts in
        // the frame.
        flChart.removeAllViews();
        flChart.addView(mSelectChart);
        setRecycleViewData();
    }

    /**
     * Each call makes a new adapter over the ranking list, and that same list is what click
     * positions index into.
     */
    private void setRecycleViewData() {
        if (mChartData.getRanking().size() > 0) {
            llEmpty.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
        }

        mAdapter = new ChartMoneyListAdapter(mChartData.getRanking());
        mAdapter.setShowDate(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            toEdit(mChartData.getRanking().get(position));
        });
    }

    /**
     * Rows with no unique id are ignored, and a unique id with no local record opens nothing.
     */
    private void toEdit(ChartBean.DataBean.RankingBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getUnique_id())) {
            return;
        }
        List<MoneyRecord> list = LitePal.where("uniqueId = ?", bean.getUnique_id())
                .find(MoneyRecord.class);
        if (list != null && list.size() > 0) {
            // Only the first match is used if several local records share the unique id.
            RecordDetailActivity.launch(getContext(), list.get(0));
        }
    }

    /**
     * Fills the summary texts from the values the base class has prepared.
     */
    private void queryData() {
        mFloatList = getValues();
        // getValues must return at least one value, since Collections.max throws on an empty list.
        mMaxValue = Collections.max(mFloatList);

        tvTotal.setText(mTotalValue);
        // chartRecordType 1 selects the expense labels; any other value selects the income labels.
        tvTotalDesc.setText(getString(Constants.chartRecordType == 1 ? R.string.total_out_ : R.string.total_in_));
        tvSort.setText(getString(Constants.chartRecordType == 1 ? R.string.out_rank : R.string.in_rank));
        tvAverage.setText(mAverage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_detail;
    }
}
