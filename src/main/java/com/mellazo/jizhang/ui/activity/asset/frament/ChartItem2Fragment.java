/*
 * Shows one year's asset and debt summary for the type given at creation. initData, reload and a
 * pick in the year dialog all call queryData, which sets the year label at once and asks
 * ZcUtils.propertyChart for that year. The reply fills the totals, the debt ratio bar and the line
 * chart. It also sets startYear and endYear, which the year dialog reads as its bounds, so the
 * picker range follows the latest response.
 */
package com.mellazo.jizhang.ui.activity.asset.frament;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.beiing.leafchart.SlideSelectLineChart;
import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.model.bean.AssetChartBean;
import com.mellazo.jizhang.tools.AssetLineChatTool;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.activity.asset.ZcUtils;
import com.mellazo.jizhang.utils.UIutils;
import com.mellazo.jizhang.utils.UtilsDate;

import java.util.Date;
import java.util.List;

public class ChartItem2Fragment extends BaseFragment {

    /**
     * Read from the arguments in initView and sent with every request. getArguments() is null
     * unless the fragment came from newInstance, and initView would then throw.
     */
    int type;
    Date curDate;
    int curYear;
    /**
     * Year dialog bounds, each one past the first and last year of the latest reply.
     */
    int startYear;
    int endYear;
    @BindView(R.id.asset_chat)
    FrameLayout flLineChart;
    @BindView(R.id.tv_debt_asset)
    TextView tvDebtAsset;
    @BindView(R.id.tv_net_asset)
    TextView tvNetAsset;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_fuzhai)
    TextView tv_fuzhai;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.pb_item)
    ProgressBar pbItem;



    /**
     * Rebuilt on every reply that carries chart data; the old instance leaves with the container's
     * views.
     */
    SlideSelectLineChart selectChart;

    public static ChartItem2Fragment newInstance(int type) {
        ChartItem2Fragment fragment = new ChartItem2Fragment();
        Bundle args = new Bundle();
        // Stores type under the key "type" that initView reads back.
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_item2;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        type = getArguments().getInt("type");
        // The picker shows only the year column, per the first flag. Until a response has filled
        // startYear and endYear, both bounds are 0.
        tvYear.setOnClickListener(v -> UIutils.selectTime(getActivity(), startYear, endYear, new boolean[]{true, false, false, false, false, false}, (date, v1) -> queryData(date)));
    }

    @Override
    protected void initData() {
        super.initData();
        queryData(new Date(System.currentTimeMillis()));
    }

    /**
     * Only the year label changes before the reply arrives. All other views change inside success,
     * so they keep the previous year's values until then.
     */
    private void queryData(Date date) {
        curDate = date;
        curYear = UtilsDate.getYear(curDate);
        tvYear.setText(String.format("%s年", curYear));


        ZcUtils.propertyChart(type, curYear, new JsonCallBack<AssetChartBean>(requireContext(), AssetChartBean.class) {
            @Override
            public void success(AssetChartBean assetChartBean) {

                try {
                    AssetChartBean.DataBean dataBean = assetChartBean.getData();
                    List<AssetChartBean.DataBean.ChartBean> chart = dataBean.getChart();
                    AssetChartBean.DataBean.BalanceBean balance = dataBean.getBalance();
                    if (balance != null) {
                        String property = balance.getProperty();
                        String percentage = balance.getPercentage();
                        String balanceMoney = balance.getBalance();
                        String liability = balance.getLiability();
                        tvMoney.setText(String.format("资产:%s", balanceMoney));
                        tv_fuzhai.setText(String.format("负债:%s", liability));
                        // %S upper-cases both the string resource and the value, so Latin letters
                        // in either appear in capitals.
                        tvNetAsset.setText(String.format("%S: %S", getString(R.string.net_assets), property));
                        tvDebtAsset.setText(String.format("%S: %S", getString(R.string.debt_to_asset_ratio), percentage));
                        // The ratio text loses its percent sign and getInt parses the rest. "40%"
                        // gives 40 and a bar of 60, and "120%" gives 0. Text that is not a whole
                        // number, such as "40.5", counts as 0 and fills the bar.
                        String percentNumber = percentage.replace("%", "");
                        // The bar shows the part not covered by debt
                        if (100 < getInt(percentNumber)) {
                            pbItem.setProgress(0);
                        } else {
                            pbItem.setProgress(100 - getInt(percentNumber));
                        }

                    }


                    // Bounds come from the first and last entries, so the list is taken to be in
                    // order: [2019, 2023] gives 2020 and 2024. An empty list keeps the old bounds,
                    // and a null list throws here, before the chart is redrawn.
                    List<Integer> years = dataBean.getYears();
                    if (years.size() > 0) {
                        startYear = years.get(0) + 1;
                        endYear = years.get(years.size() - 1) + 1;
                    }

                    setOutTrendData(chart);
                } catch (NumberFormatException | NullPointerException e) {
                    // A reply missing a field, or one that arrives after the views were unbound,
                    // skips the update.
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Returns 0 for any text Integer.parseInt rejects, null included, so bad input never throws
     * from here.
     */
    private int getInt(String text) {
        int value = 0;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException numberFormatException) {
        }
        return value;
    }

    /**
     * A null list keeps the chart already shown. showChart receives only the view, so initChartData
     * must run first to load what it draws.
     */
    private void setOutTrendData(List<AssetChartBean.DataBean.ChartBean> dataBeans) {
        if (dataBeans != null) {
            selectChart = new SlideSelectLineChart(requireContext());
            AssetLineChatTool.initChartData(dataBeans);
            AssetLineChatTool.showChart(selectChart);
            flLineChart.removeAllViews();
            flLineChart.addView(selectChart);
        }

    }

    /**
     * Always asks for the current calendar year, not the one last picked in the dialog.
     */
    public void reload() {
        queryData(new Date(System.currentTimeMillis()));
    }


}
