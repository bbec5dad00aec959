/*
 * Shows one year's asset or debt breakdown for the type given at creation: a pie of categories
 * with a legend list, a yearly line chart, a ranked list and a summed total. initData, reload and
 * a pick in the year dialog call queryData, which sets the year label and requests that year
 * through ZcUtils.propertyChart. The reply feeds setOutCategoryData, setOutTrendData and
 * setRvAssetData in that order. It also sets startYear and endYear, the bounds the year dialog
 * reads.
 */
package com.mellazo.jizhang.ui.activity.asset.frament;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beiing.leafchart.SlideSelectLineChart;
import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.model.bean.AssetChartBean;
import com.mellazo.jizhang.tools.AssetLineChatTool;
import com.mellazo.jizhang.tools.ImageManager;
import com.mellazo.jizhang.tools.MPChartTool;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.activity.asset.ZcUtils;
import com.mellazo.jizhang.utils.UIutils;
import com.mellazo.jizhang.utils.UtilsDate;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieEntry;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChartItemFragment extends BaseFragment {
    @BindView(R.id.asset_chat)
    FrameLayout flLineChart;
    @BindView(R.id.ll_zero)
    LinearLayout llZero;

    @BindView(R.id.tv_zero_tip)
    TextView tvZeroTip;
    @BindView(R.id.tv_pie_zero)
    TextView tvPieZero;
    @BindView(R.id.pie_chart)
    PieChart piechart;
    @BindView(R.id.rv_out_category)
    RecyclerView rvOutCategory;
    @BindView(R.id.rv_asset)
    RecyclerView rvAsset;
    @BindView(R.id.tv_year)
    TextView tvYear;

    @BindView(R.id.tv_asset_status)
    TextView tv_asset_status;
    @BindView(R.id.tv_asset_rank)
    TextView tv_asset_rank;


    SlideSelectLineChart selectChart;
    /**
     * Read from the arguments in initView. 1 selects the asset wording and any other value the
     * debt wording, and it is sent with every request.
     */
    int type;
    Date curDate;
    int curYear;
    /**
     * Year dialog bounds, each one past the first and last year of the latest reply.
     */
    int startYear;
    int endYear;

    public static ChartItemFragment newInstance(int type) {
        ChartItemFragment fragment = new ChartItemFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_item;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        type = getArguments().getInt("type");
        if (type == 1) {
            tvZeroTip.setText("总资产");
            tv_asset_status.setText("当前资产状况");
            tv_asset_rank.setText("资产排行榜");
        } else {
            tvZeroTip.setText("总负债");
            tv_asset_status.setText("当前负债状况");
            tv_asset_rank.setText("负债排行榜");
        }
        // The first flag limits the dialog to the year column, and the chosen date restarts
        // queryData.
        tvYear.setOnClickListener(v -> UIutils.selectTime(getActivity(), startYear, endYear, new boolean[]{true, false, false, false, false, false}, (date, v1) -> queryData(date)));
    }

    @Override
    protected void initData() {
        super.initData();
        queryData(new Date(System.currentTimeMillis()));
    }

    /**
     * Only the label changes before the reply. The other views keep the previous year's values
     * until success runs.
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

                    List<AssetChartBean.DataBean.PieChartBean> pieChartData = dataBean.getPie_chart();

                    List<AssetChartBean.DataBean.ChartBean> chart = dataBean.getChart();
                    List<AssetChartBean.DataBean.ListBean> list = dataBean.getList();
                    // Money strings are summed as BigDecimal, so no float rounding builds up:
                    // "10.00" and "5.00" give 15.00, shown as "15.0" after doubleValue. A money
                    // value BigDecimal cannot parse throws and stops the whole update.
                    BigDecimal total = new BigDecimal("0.00");

                    for (AssetChartBean.DataBean.ListBean listBean : list) {
                        total = total.add(new BigDecimal(listBean.getMoney()));
                    }
                    tvPieZero.setText(String.valueOf(total.doubleValue()));
                    // Bounds come from the first and last entries, so [2019, 2023] gives 2020 and
                    // 2024. An empty list keeps the old bounds.
                    List<Integer> years = dataBean.getYears();
                    if (years.size() > 0) {
                        startYear = years.get(0) + 1;
                        endYear = years.get(years.size() - 1) + 1;
                    }

                    // These run in order inside the try, so an exception in one skips the ones
                    // after it.
                    setOutCategoryData(pieChartData);
                    setOutTrendData(chart);
                    setRvAssetData(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Builds a new adapter on each call, so the list shows exactly the latest reply.
     */
    private void setRvAssetData(List<AssetChartBean.DataBean.ListBean> dataBeans) {


        BaseQuickAdapter adapter = new BaseQuickAdapter<AssetChartBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_asset_rank, dataBeans
        ) {
            @Override
            protected void convert(BaseViewHolder helper, AssetChartBean.DataBean.ListBean item) {
                try {
                    ImageView ivClassify = helper.getView(R.id.iv_classify);
                    helper.setText(R.id.tv_name, item.getTitle());
                    helper.setText(R.id.tv_percent, item.getPercentage());
                    helper.setText(R.id.tv_total, item.getMoney());
                    ImageManager.display(ivClassify, item.getIcon(), R.drawable.ic_shucai0);
                    // For example, "45.67" keeps "45" and gives 45. If the text before the first
                    // dot is not an integer, parseInt throws, and the row keeps its texts but gets
                    // no new progress.
                    String percentage = item.getPercentage();

                    // Progress uses the integer part of the percentage
                    helper.setProgress(R.id.pb_item, Integer.parseInt(percentage.split("\\.")[0]));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };


        rvAsset.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvAsset.setAdapter(adapter);
    }

    /**
     * Returns 0 when Float.parseFloat rejects the text, so one bad percentage draws an empty slice
     * instead of failing the chart.
     */
    private float getFloat(String percentage) {
        float value = 0;
        try {
            value = Float.parseFloat(percentage);
        } catch (NumberFormatException numberFormatException) {
        }
        return value;
    }

    /**
     * An empty list becomes one unlabeled entry of 100, so the pie draws a full ring. No legend
     * list is built then, and rvOutCategory keeps whatever adapter it had. A null list throws and
     * is caught in success.
     */
    private void setOutCategoryData(List<AssetChartBean.DataBean.PieChartBean> pieList) {

        MPChartTool.configPieChart(piechart,1200);
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        if (pieList.isEmpty()) {
            pieEntries.add(new PieEntry(100, "", null));
        } else {
            for (int i = 0; i < pieList.size(); i++) {
                AssetChartBean.DataBean.PieChartBean pieChartBean = pieList.get(i);
                // Slice sizes come from the percent text: "30%" becomes 30f.
                pieEntries.add(new PieEntry(getFloat(pieChartBean.getPercentage().replace("%", "")), pieChartBean.getTitle(), null));
            }
        }
        // The returned legend entries carry the colors the pie assigned, matched to the pie
        // entries by index.
        LegendEntry[] legendEntries = MPChartTool.setPieData(piechart, pieEntries);

        if (!pieList.isEmpty()) {
            // Only logs each legend label and color beside its pie label; nothing is changed.
            for (int i = 0; i < legendEntries.length; i++) {
                LegendEntry entry = legendEntries[i];
                if (i < pieEntries.size()) {
                    PieEntry pieEntry = pieEntries.get(i);
                    Log.e("pie_chart 2", entry.label + "  " + entry.formColor + " " + pieEntry.getLabel());
                }
            }
            BaseQuickAdapter adapter = new BaseQuickAdapter<PieEntry, BaseViewHolder>(R.layout.item_assets_out_categor, pieEntries
            ) {
                @Override
                protected void convert(BaseViewHolder helper, PieEntry item) {

                    // Rows are matched to the legend and pie data by position. The guard skips
                    // filling a row when either array is shorter.
                    int index = pieEntries.indexOf(item);
                    if (index < pieList.size() && index < legendEntries.length) {
                        ImageView ivColor = helper.getView(R.id.iv_label);
                        ivColor.setBackgroundColor(legendEntries[index].formColor);
                        helper.setText(R.id.tv_label, item.getLabel());
                        // The percent column shows the reply's original text, not the parsed slice
                        // value.
                        helper.setText(R.id.tv_percent, pieList.get(index).getPercentage());
                    }
                }
            };
            rvOutCategory.setLayoutManager(new LinearLayoutManager(requireContext()));
            rvOutCategory.setAdapter(adapter);

        }


    }


    /**
     * A null list keeps the chart already shown. initChartData must run before showChart, which
     * receives only the view.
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
