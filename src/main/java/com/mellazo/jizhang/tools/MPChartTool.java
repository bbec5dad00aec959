/*
 * Static helpers for MPAndroidChart bar and pie charts. configBarChart and configPieChart set
 * styling, axes and interaction. initBarChart and setPieData build the data sets, attach them and
 * call invalidate to redraw. The bar formatter reads labels by each bar's x index, and setPieData
 * falls back to a built-in palette when no colours are given. The two budget methods return
 * ready-made colour lists for it.
 */
package com.mellazo.jizhang.tools;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * MPAndroidChart配置
 */

public class MPChartTool {

    /**
     * bar chart 通用配置
     */
    public static void configBarChart(BarChart barChart, List<String> labels, float maxValue) {
        Description description = barChart.getDescription();
        description.setEnabled(false);

        barChart.setPinchZoom(false);
        barChart.setScaleEnabled(false);
        barChart.setClickable(false);
        // With touch turned off, the chart ignores gestures, including the drag enabled on the
        // next line.
        barChart.setTouchEnabled(false);
        barChart.setHighlightFullBarEnabled(false);
        barChart.setDragEnabled(true);
        barChart.setNoDataText("");

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A step of 1 keeps X labels on whole numbers, matching the integer index the formatter
        // below uses.
        xAxis.setGranularity(1f); // only intervals of 1
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Casts x to an index into labels, so bar entries need x values from 0 to
                // labels.size() - 1, or get throws IndexOutOfBoundsException.
                return labels.get((int) value);
            }
        });

        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setAxisLineColor(Color.parseColor("#999999"));
        xAxis.setLabelCount(labels.size());

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinimum(0f);
        // Leaves 20 units of headroom above the tallest bar, e.g. a maximum of 100 puts the top at
        // 120. The axis is hidden below, but this range still sets the vertical scale.
        leftAxis.setAxisMaximum(maxValue + 20);

        barChart.getAxisLeft().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);

        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

    }

    /**
     * 初始化 bar chart
     */

    public static void initBarChart(BarChart barChart, List<BarEntry> barEntries, int... colors) {
        // The "bar" label is never seen, because configBarChart disables the legend.
        BarDataSet barDataSet = new BarDataSet(barEntries, "bar");
        barDataSet.setValueTextColor(Color.WHITE);
        // Colours are applied to bars in turn and repeat when there are more bars than colours, so
        // one colour paints every bar.
        barDataSet.setColors(colors);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(12f); //bar上字体大小
        // Bars take 0.2 of the 1-unit spacing between X positions.
        data.setBarWidth(0.2f);  //设置图表bar的宽度
        // This overrides the white set on the data set above, because BarData applies its colour
        // to every set it holds, so values draw grey.
        data.setValueTextColor(Color.GRAY);
        barChart.setData(data);
        barChart.invalidate();
    }


    /**
     * 通用pie chart 配置
     */
    public static void configPieChart(PieChart chart, int animDur) {
        // Uses a hole radius of 65 percent.
        configPieChart(chart, animDur, 65f);
    }

    public static void configPieChart(PieChart chart, int animDur, float holeRadius) {
        chart.setDrawHoleEnabled(true);
        // Slices show their share of the total rather than raw values; PercentFormatter in
        // setPieData adds the percent sign.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(0f, 0f, 0f, 0f);
        chart.setDragDecelerationFrictionCoef(0.5f);

        //设置中间区域颜色
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setHoleRadius(holeRadius);

        chart.setDrawCenterText(true);

        // -90 is the same as 270 degrees, so the first slice starts at the top.
        chart.setRotationAngle(-90f);
        //禁用选择器旋转角度
        chart.setRotationEnabled(false);
        //关闭点击高亮状态
        chart.setHighlightPerTapEnabled(false);

        // An animDur of 0 or less skips the animation.
        if(animDur>0){
            chart.animateY(animDur, Easing.EaseInOutQuad);
        }
        // This flips the current setting instead of setting a fixed value. Entry labels start on,
        // so the first call turns them off and a second call on the same chart turns them back on.
        chart.setDrawEntryLabels(!chart.isDrawEntryLabelsEnabled());

        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setTextColor(Color.BLUE);
        // The alignment set above only matters if the legend is enabled again.
        legend.setEnabled(false);  //关闭pie图 右边显示信息

    }

    public static LegendEntry[] setPieData(PieChart chart, ArrayList<PieEntry> yValues) {
        // A null colour list makes setPieData use its built-in palette.
        return setPieData(chart, yValues, null);

    }

    /**
     * Sets up the data table according to the incoming data
     *
     * @param yValues 数据
     */
    public static LegendEntry[] setPieData(PieChart chart, ArrayList<PieEntry> yValues, List<Integer> customColors) {
        PieDataSet dataSet = new PieDataSet(yValues, "Election Results");

        //环状图之间的间隔
        dataSet.setSliceSpace(0);
        dataSet.setDrawIcons(false);

        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<>();

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        // Custom colours win only when the list is non-empty. For example, getBudgetPieColor2
        // paints slice one blue and slice two light grey; colours repeat when there are more
        // slices than colours.
        if (customColors != null && customColors.size() > 0) {
            dataSet.setColors(customColors);
        } else {
            dataSet.setColors(colors);
        }

        PieData data = new PieData(dataSet);
        //百分比样式
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        // Transparent text hides the percentage values on the slices.
        data.setValueTextColor(Color.TRANSPARENT); //设置文件不显示

        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);
        chart.invalidate();

        Legend legend = chart.getLegend();
        // Callers get the legend's entries even though configPieChart disables the legend.
        return legend.getEntries();
    }

    /**
     * pie
     */
    public static List<Integer> getBudgetPieColor1() {
        // One colour, so every slice is drawn in the same light grey.
        List<Integer> list = new ArrayList<>();
        list.add(Color.parseColor("#f5f5f5"));
        return list;
    }

    public static List<Integer> getBudgetPieColor2() {
        // Blue for the first slice and light grey for the second.
        List<Integer> list = new ArrayList<>();
        list.add(Color.parseColor("#3b9afc"));
        list.add(Color.parseColor("#f5f5f5"));
        return list;
    }

}
