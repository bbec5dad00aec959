/*
 * Draws a daily asset trend as a sliding line chart. initChartData keeps the list and parses each
 * day's money string into a float. It also picks the middle day as the selection and finds the
 * largest value. showChart then builds sparse date labels for X, eleven scale steps for Y and a
 * line whose points are scaled into 0..1 from that shared state, and hands them to the chart.
 */
package com.mellazo.jizhang.tools;

import android.graphics.Color;

import com.beiing.leafchart.SlideSelectLineChart;
import com.beiing.leafchart.bean.Axis;
import com.beiing.leafchart.bean.AxisValue;
import com.beiing.leafchart.bean.Line;
import com.beiing.leafchart.bean.PointValue;
import com.mellazo.jizhang.app.ChartConfig;
import com.mellazo.jizhang.model.bean.AssetChartBean;
import com.mellazo.jizhang.model.bean.ChartBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All state is static, so initChartData must run before showChart. Every chart drawn by this class
 * uses the data passed in last.
 */
public class AssetLineChatTool {
    private ChartBean.DataBean mChartData;
    private static List<AssetChartBean.DataBean.ChartBean> trendList;
    private static ArrayList<Float> mFloatList; //数值集
    private static int mSelectPosition; //第几天被选中
    private static float mMaxValue;  // 数值集最大值
    private static int mDays; //几天的数据
    /**
     * Nothing in this class changes this value, so getAxisValuesX takes the sparse-label branch.
     */
    private static int mType = 2;

    public static void initChartData(List<AssetChartBean.DataBean.ChartBean> trendList){
        AssetLineChatTool.trendList = trendList;
        // An empty list makes Collections.max below throw NoSuchElementException.
        mDays = trendList.size();
        // Selects the middle day, e.g. 7 days gives position 3, and 8 days gives 4.
        mSelectPosition = mDays/2;
        mFloatList = getValues();
        mMaxValue = Collections.max(mFloatList);
    }

    public static void showChart(SlideSelectLineChart lineChart) {
        Axis axisX = new Axis(getAxisValuesX());
        axisX.setAxisColor(Color.parseColor("#a9a6b8"))
                .setTextColor(Color.parseColor("#a9a6b8"))
                .setHasLines(false)
                .setShowText(true);


        Axis axisY = new Axis(getAxisValuesY());
        axisY.setAxisColor(Color.TRANSPARENT)
                .setTextColor(Color.DKGRAY)
                .setHasLines(true)
                .setShowText(false)
                .setScaleLength(5);

        lineChart.setAxisX(axisX);
        lineChart.setAxisY(axisY);
        lineChart.setSlideLine(ChartConfig.getSlidingLine());
        lineChart.setChartData(getFoldLine());
        // The selection index must be set after the chart data, because it refers to a point in
        // that data.
        lineChart.setSelectedPoint(mSelectPosition);

        lineChart.show();
    }


    /**
     * 获取X轴的标注
     */
    protected static List<AxisValue> getAxisValuesX() {
        List<AxisValue> axisValues = new ArrayList<>();
        String date;
        for (int index = 1; index <= mDays; index++) {
            AssetChartBean.DataBean.ChartBean detailsListBean = trendList.get(index - 1);
            AxisValue axisValue = new AxisValue();
            if (mType == 2) {
                // The first and last days keep their dates. Days in between are labelled only on
                // multiples of 5, skipping the day just before the last. For 11 days the labels
                // fall on days 1, 5 and 11, since day 10 is next to last.
                if (index != 1 && index != mDays) {
                    if (index % 5 == 0 && index != mDays - 1) {
                        axisValue.setLabel(detailsListBean.getDate());
                    } else {
                        axisValue.setLabel("");
                    }
                }else {
                    date = trendList.get(index - 1).getDate();
                    axisValue.setLabel(date);
                }
            }else {
                date = trendList.get(index - 1).getDate();
                axisValue.setLabel(date);
            }
            axisValue.setShowLabel(true);
            axisValues.add(axisValue);
        }
        return axisValues;
    }

    /**
     * 获取Y轴的标注
     */
    protected static List<AxisValue> getAxisValuesY() {
        List<AxisValue> axisValues = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            AxisValue axisValue = new AxisValue();
            // Eleven steps from 0 to the maximum in tenths, e.g. a maximum of 500 gives 0, 50, …
            // 500. The Y axis hides its text, so these steps only place the grid lines.
            float data = i * (mMaxValue / 10);
            axisValue.setLabel(String.valueOf(data));
            axisValues.add(axisValue);
        }
        return axisValues;
    }

    /**
     * 数据中心，设置各个坐标点的值
     */
    protected static Line getFoldLine() {

        List<PointValue> pointValues = new ArrayList<>();

        for (int index=1;index<=mDays;index++){
            PointValue pointValue = new PointValue();
            // Spreads the points over 0..1, so with 5 days index 3 lands at 0.5. A single day sits
            // in the middle.
            float x = mDays > 1 ? (index -1)/(mDays-1f) : 0.5f;
            pointValue.setX(x);
            // The label shows the raw value, e.g. "250.0", while Y below holds the scaled one.
            pointValue.setLabel(mFloatList.get(index-1)+"");
            float y;
            // Scales each value by the maximum, e.g. 250 of 500 gives 0.5. A maximum of 0 would
            // divide by zero, so every point is set to 0 instead.
            if(mMaxValue!=0){
                y = mFloatList.get(index-1)/mMaxValue;
            }else {
                y=0f;
            }
            pointValue.setY(y);
            pointValues.add(pointValue);
        }

        return ChartConfig.getLine(pointValues);
    }

    /**
     * 获取数值集
     */
    protected static ArrayList<Float> getValues() {
        ArrayList<Float> values = new ArrayList<>();
        for (int index=0;index<mDays;index++){
            float v;
            AssetChartBean.DataBean.ChartBean chartBean = trendList.get(index);
            try {
                // An unparsable amount becomes 0, so the list still has one value per day, aligned
                // with trendList indexes.
                v = Float.parseFloat(chartBean.getMoney());
                values.add(v);
            }catch (NumberFormatException e){
                values.add(0f);
                e.printStackTrace();
            }
        }
        return values;
    }
}
