/*
 * Shows one period's income and expense detail: totals, averages, a line chart and two category
 * ranking lists. Type, date and an optional category id come from the fragment arguments into the
 * base-class fields that drive the request. When the base class reports data, getDetailSuccess
 * runs initChartData, queryData, initLineChart and setRecycleViewData in that order. Each later
 * step relies on the fields the earlier ones set. The chart uses the MPAndroidChart LineChart with
 * a LineMarkerView, and each ranking row opens a matching locally stored MoneyRecord.
 */
package com.mellazo.jizhang.ui.fragment.chart20;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.bean.ChartBeanV2;
import com.mellazo.jizhang.model.bean.LineEntryExtra;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.ui.activity.RecordDetailActivity;
import com.mellazo.jizhang.ui.adapter.ChartMoneyListAdapterV2;
import com.mellazo.jizhang.utils.CashNumUtil;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.widget.LineMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class ChartDetailFragment20 extends ChartDetailBaseFragment20 {

    /**
     * Bound in initViewId from parentView.
     */
    TextView tvTotalIncome;
    TextView tvTotalExpense;
    TextView tvAverageIncome;
    TextView tvAverageExpense;
    RecyclerView recycleViewIncome;
    RecyclerView recycleViewExpense;
    LinearLayout llEmptyIncome;
    LinearLayout llEmptyExpense;
    private LineChart lineChart;

    /**
     * No "cid" argument is stored, so mCid becomes "" and the request is not filtered by category.
     */
    public static ChartDetailFragment20 newInstance(int type, String date) {
        ChartDetailFragment20 instance = new ChartDetailFragment20();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("date", date);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * The cid is sent as category_id, narrowing the detail to one category.
     */
    public static ChartDetailFragment20 newInstance(int type, String date, String cid) {
        ChartDetailFragment20 instance = new ChartDetailFragment20();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("date", date);
        bundle.putString("cid", cid);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initViewId();

        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("type");
            mDate = bundle.getString("date");
            // An absent "cid" defaults to "", which the base class treats as no category filter.
            mCid = bundle.getString("cid", "");
        }
    }

    private void initViewId() {
        tvTotalIncome = parentView.findViewById(R.id.tv_total_income);
        tvTotalExpense = parentView.findViewById(R.id.tv_total_expense);
        tvAverageIncome = parentView.findViewById(R.id.tv_average_income);
        tvAverageExpense = parentView.findViewById(R.id.tv_average_expense);
        recycleViewIncome = parentView.findViewById(R.id.recycle_view_income);
        recycleViewExpense = parentView.findViewById(R.id.recycle_view_expense);
        llEmptyIncome = parentView.findViewById(R.id.ll_empty_income);
        llEmptyExpense = parentView.findViewById(R.id.ll_empty_expense);
        lineChart = parentView.findViewById(R.id.line_chart);
        
        // Neither list takes focus, either directly or in touch mode.
        recycleViewIncome.setFocusable(false);
        recycleViewIncome.setFocusableInTouchMode(false);
        recycleViewExpense.setFocusable(false);
        recycleViewExpense.setFocusableInTouchMode(false);

        // An empty no-data text keeps the chart blank, with no placeholder message, until data is
        // set.
        lineChart.setNoDataText("");
        lineChart.invalidate();
    }

    @Override
    protected void getDetailSuccess() {
        initChartData();
        if (null == getContext()) {
            return;
        }
        queryData();
        initLineChart();
        setRecycleViewData();
    }

    private void setRecycleViewData() {
        // The empty placeholder shows only when the income ranking has no rows; the same rule
        // holds for expense below.
        llEmptyIncome.setVisibility(mChartData.getIncome().getRanking().size() > 0 ? View.GONE :View.VISIBLE);
        LinearLayoutManager incomeLayoutManager = new LinearLayoutManager(getContext());
        recycleViewIncome.setLayoutManager(incomeLayoutManager);
        mAdapterIncome = new ChartMoneyListAdapterV2(mChartData.getIncome().getRanking());
        recycleViewIncome.setAdapter(mAdapterIncome);
        // A tap passes the row's bean to toEdit.
        mAdapterIncome.setOnItemClickListener((adapter, view, position) -> toEdit(mAdapterIncome.getItem(position)));

        llEmptyExpense.setVisibility(mChartData.getExpense().getRanking().size() > 0 ? View.GONE :View.VISIBLE);
        LinearLayoutManager expenseLayoutManager = new LinearLayoutManager(getContext());
        recycleViewExpense.setLayoutManager(expenseLayoutManager);
        mAdapterExpense = new ChartMoneyListAdapterV2(mChartData.getExpense().getRanking());
        recycleViewExpense.setAdapter(mAdapterExpense);
        mAdapterExpense.setOnItemClickListener((adapter, view, position) -> toEdit(mAdapterExpense.getItem(position)));
    }

    /**
     * A ranking row opens the first local MoneyRecord of its category (by name). Does nothing if
     * the id is empty or nothing matches.
     */
    private void toEdit(ChartBeanV2.RankingBean item) {
        if (item == null || TextUtils.isEmpty(item.getUser_category_id())) {
            return;
        }
        // The category id only has to be present: the lookup matches itemName against the category
        // name, and the first row returned is opened.
        List<MoneyRecord> list = LitePal.where("itemName = ?", item.getCategory_name())
                .find(MoneyRecord.class);
        if (list != null && list.size() > 0) {
            RecordDetailActivity.launch(getContext(), list.get(0));
        }
    }

    /**
     * mMaxValue is the largest income value, e.g. [0, 120, 80] gives 120. The income profile list
     * must hold at least one point for Collections.max.
     */
    private void queryData() {
        mIncomeFloatList = getIncomeValues();
        mMaxValue = Collections.max(mIncomeFloatList);

        mExpenseFloatList = getExpenseValues();

        // The total and average strings from the server go into the format resources unchanged.
        tvTotalIncome.setText(String.format(getContext().getResources().getString(R.string.total_in_format), mIncomeTotalValue));
        tvAverageIncome.setText(String.format(getResources().getString(R.string.average_format), mIncomeAverage));

        tvTotalExpense.setText(String.format(getResources().getString(R.string.total_out_format), mExpenseTotalValue));
        tvAverageExpense.setText(String.format(getResources().getString(R.string.average_format), mExpenseAverage));
    }

    /**
     * The data is set before the options. Drag and scale are off, but touch stays on so that a tap
     * highlights a point and shows the marker.
     */
    private void initLineChart() {
        lineChart.getDescription().setEnabled(false);

        LineData lineData = getXYData();
        lineChart.setData(lineData);
        lineChart.setAutoScaleMinMaxEnabled(false);
        lineChart.setBorderWidth(1);
        lineChart.setDrawBorders(false);
        lineChart.setDragXEnabled(false);
        lineChart.setDragYEnabled(false);

        lineChart.setTouchEnabled(true);
        lineChart.setBackgroundColor(Color.WHITE);

        lineChart.setDrawMarkers(true);
        lineChart.setScaleEnabled(false);

        LineMarkerView lineMarkerView = new LineMarkerView(getContext(), R.layout.line_marker_view);
        lineChart.setMarker(lineMarkerView);
    }

    /**
     * Builds both series by list index. Each entry carries a LineEntryExtra with the period text
     * and both amounts formatted by CashNumUtil.toBig, so the marker shows income and expense
     * whichever line is touched. Returns null when no data has arrived.
     */
    private LineData getXYData() {
        MyLog.e("jz--->mChartData-1--->" + new Gson().toJson(mChartData));


        if (mChartData == null) {
            return null;
        }
        List<Entry> incomeEntries = new ArrayList<>();
        List<ChartBeanV2.TrendBean> incomeTrend = mChartData.getIncome().getProfile_list();
        List<ChartBeanV2.TrendBean> expenseTrend = mChartData.getExpense().getProfile_list();
        List<String> strList = new ArrayList<>();

        // The loop runs over the income list but reads expenseTrend at the same index, so both
        // lists must have the same length. A money string that is not numeric throws here, unlike
        // in the base-class helpers.
        for (int i = 0; i < incomeTrend.size(); i++) {
            incomeEntries.add(new Entry(i, Float.parseFloat(incomeTrend.get(i).getMoney()),
                    new LineEntryExtra(incomeTrend.get(i).getText(),
                            getResources().getString(R.string.str_income) + CashNumUtil.toBig(Double.parseDouble(incomeTrend.get(i).getMoney())),
                            getResources().getString(R.string.str_expense) + CashNumUtil.toBig(Double.parseDouble(expenseTrend.get(i).getMoney())))));
            // strList feeds IndexAxisValueFormatter, which maps X value i to strList[i] as the
            // axis label.
            strList.add(incomeTrend.get(i).getText());
        }

        List<Entry> expenseEntries = new ArrayList<>();
        for (int i = 0; i < expenseTrend.size(); i++) {
            expenseEntries.add(new Entry(i, Float.parseFloat(expenseTrend.get(i).getMoney()),
                    new LineEntryExtra(expenseTrend.get(i).getText(),
                            getResources().getString(R.string.str_income) + CashNumUtil.toBig(Double.parseDouble(incomeTrend.get(i).getMoney())),
                            getResources().getString(R.string.str_expense) + CashNumUtil.toBig(Double.parseDouble(expenseTrend.get(i).getMoney())))));
        }


        //收入折线
        LineDataSet set1 = new LineDataSet(incomeEntries, "");
        // Returning "" hides the value text above each point.
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        set1.setDrawFilled(true);
        set1.setFillColor(Color.parseColor("#cc3b9afc"));
        set1.setDrawCircles(true);
        set1.setCircleColor(getResources().getColor(R.color.common_blue));
        set1.setCircleRadius(4f);
        set1.setDrawCircleHole(true);
        set1.setCircleHoleColor(Color.WHITE);
        set1.setCircleHoleRadius(3f);
        set1.setValueTextSize(10f);
        set1.setHighlightEnabled(true);
        set1.setHighLightColor(getResources().getColor(R.color.common_blue));
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawVerticalHighlightIndicator(true);
        set1.setHighlightLineWidth(1f);
        set1.setColor(getResources().getColor(R.color.common_blue));
        set1.setLineWidth(1f);
        set1.setFormSize(12f);
        set1.setForm(Legend.LegendForm.NONE);
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.setCubicIntensity(0.5f);

        //支出折线
        LineDataSet set2 = new LineDataSet(expenseEntries, "");
        set2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        set2.setDrawFilled(true);
        set2.setFillColor(getResources().getColor(R.color.cl_line));
        set2.setDrawCircles(true);
        set2.setCircleColor(getResources().getColor(R.color.common_blue));
        set2.setCircleRadius(4f);
        set2.setDrawCircleHole(true);
        set2.setCircleHoleColor(Color.WHITE);
        set2.setCircleHoleRadius(3f);
        set2.setValueTextSize(10f);
        set2.setHighlightEnabled(true);
        set2.setHighLightColor(getResources().getColor(R.color.cl_line));
        set2.setDrawHorizontalHighlightIndicator(false);
        set2.setDrawVerticalHighlightIndicator(true);
        set2.setHighlightLineWidth(1f);
        set2.setColor(getResources().getColor(R.color.cl_line));
        set2.setLineWidth(1f);
        set2.setFormSize(12f);
        set2.setForm(Legend.LegendForm.NONE);
        set2.setMode(LineDataSet.Mode.LINEAR);
        set2.setCubicIntensity(0.5f);

        // The X axis is set up on the chart itself; an axis minimum of 0 puts the first point at
        // the left edge.
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(getResources().getColor(R.color.common_blue));
        xAxis.setAxisLineWidth(2f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(strList));
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(Color.parseColor("#a9a6b8"));

        // Both Y axes are disabled; the left one still sets a 0 minimum, so the curves rise from a
        // zero baseline.
        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false);
        axisRight.setDrawGridLines(false);

        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setAxisMinimum(0f);
        axisLeft.setEnabled(false);
        axisLeft.setDrawGridLines(false);

        // Income is data set 0 and expense is data set 1.
        LineData lineData = new LineData(set1);
        lineData.addDataSet(set2);
        return lineData;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_detail_20;
    }
}
