/*
 * Shows one category's chart details for a period, with total and ranking labels and a line chart
 * in a container. newInstance stores type, date and cid; initView resolves views by hand from
 * parentView and copies those arguments into inherited fields. getDetailSuccess, the override of
 * the base class hook, prepares chart data, sets the labels for the shared record type and puts a
 * new SlideSelectLineChart into flChart. toEdit opens the detail screen for the local record
 * matching a ranking entry's unique id.
 */
package com.mellazo.jizhang.ui.fragment.chart20;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beiing.leafchart.SlideSelectLineChart;
import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.model.bean.ChartBean;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.ui.activity.RecordDetailActivity;

import java.util.List;

import org.litepal.LitePal;

/**
 * Created to：账单细分
 */
@Deprecated
public class ChartChildDetailFragment20 extends ChartDetailBaseFragment20 {

    TextView tvTotalDesc;// 支出/收入
    TextView tvTotal;
    TextView tvAverage;
    TextView tvSort;
    RecyclerView recycleView;
    LinearLayout llEmpty;
    FrameLayout flChart;
    SlideSelectLineChart mSelectChart;

    public static ChartChildDetailFragment20 newInstance(int type, String date, String cid) {
        ChartChildDetailFragment20 fragment = new ChartChildDetailFragment20();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("date", date);
        args.putString("cid", cid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_chart_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before the recycleView calls below, since the view fields are null until looked
        // up here.
        initViewId();
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
            mDate = getArguments().getString("date");
            mCid = getArguments().getString("cid");
        }

        // recycleView 不获取焦点，防止文字自动放大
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

    @Override protected void getDetailSuccess() {
        initChartData();
        queryData();
        mSelectChart = new SlideSelectLineChart(getContext());
        // Clearing first keeps repeated successes from stacking several charts in the container.
        flChart.removeAllViews();
        flChart.addView(mSelectChart);
        setRecycleViewData();
    }

    private void setRecycleViewData() {
    }

    private void toEdit(ChartBean.DataBean.RankingBean rankingBean) {
        if(rankingBean != null && !TextUtils.isEmpty(rankingBean.getUnique_id())){
            // Looks up by uniqueId; only the first match opens, and nothing happens for a null
            // entry, an empty id or no match.
            List<MoneyRecord> queryMoneyRecord = LitePal.where("uniqueId = ?",     rankingBean.getUnique_id())
                    .find(MoneyRecord.class);
            if(queryMoneyRecord != null && queryMoneyRecord.size() > 0){
                RecordDetailActivity.launch(getContext(), queryMoneyRecord.get(0));
            }

        }
    }

    private void queryData() {
        // Constants.chartRecordType 1 picks the out strings for the total and ranking titles; any
        // other value picks the in strings.
        tvTotalDesc.setText(getString(Constants.chartRecordType == 1 ? R.string.total_out_ : R.string.total_in_));
        tvSort.setText(getString(Constants.chartRecordType == 1 ? R.string.out_rank : R.string.in_rank));
    }
}
