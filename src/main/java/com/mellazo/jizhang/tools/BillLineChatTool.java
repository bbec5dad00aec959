/*
 * Draws a daily expense trend from bill details as a sliding line chart. initChartData saves the
 * list, turns each money string into a float, selects the middle day and records the largest
 * value. showChart reads that static state to build X date labels, eleven Y scale steps and a line
 * scaled into 0..1, then shows it. Unlike AssetLineChatTool, a single day is placed at the left
 * edge rather than the centre.
 */
package com.mellazo.jizhang.tools;

import android.graphics.Color;

import com.beiing.leafchart.SlideSelectLineChart;
import com.beiing.leafchart.bean.Axis;
import com.beiing.leafchart.bean.AxisValue;
import com.beiing.leafchart.bean.Line;
import com.beiing.leafchart.bean.PointValue;
import com.mellazo.jizhang.app.ChartConfig;
import com.mellazo.jizhang.model.bean.BillDetailBean;
import com.mellazo.jizhang.model.bean.ChartBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds all state in static fields. initChartData must be called before showChart, and every chart
 * shown here draws the data passed in last.
 */
public class BillLineChatTool {
    private ChartBean.DataBean mChartData;
    private static List<BillDetailBean.DataBean.ExpenseTrendBean.ListBean> trendList;
    private static ArrayList<Float> mFloatList; //数值集
    private static int mSelectPosition; //第几天被选中
    private static float mMaxValue;  // 数值集最大值
    private static int mDays; //几天的数据
    /**
     * No code here changes this, so the sparse-label branch in getAxisValuesX is the one that
     * runs.
     */
    private static int mType = 2;

    public static void initChartData(List<BillDetailBean.DataBean.ExpenseTrendBean.ListBean> trendList){
        BillLineChatTool.trendList = trendList;
        // If the list is empty, Collections.max throws NoSuchElementException.
        mDays = trendList.size();
        // Picks the middle day, e.g. index 5 of 10 days, or 2 of 5.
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
        // This runs after setChartData, since the index names a point of that line.
        lineChart.setSelectedPoint(mSelectPosition);

        // All axes, the slide line and the data are set before show draws them.
        lineChart.show();
    }


    /**
     * 获取X轴的标注
     */
    protected static List<AxisValue> getAxisValuesX() {
        List<AxisValue> axisValues = new ArrayList<>();
        String date;
        for (int index = 1; index <= mDays; index++) {
            BillDetailBean.DataBean.ExpenseTrendBean.ListBean detailsListBean = trendList.get(index - 1);
            AxisValue axisValue = new AxisValue();
            if (mType == 2) {
                // Both ends are labelled. Inner days get a date only when the day number is a
                // multiple of 5 and is not the second-to-last day. With 16 days that gives days 1,
                // 5, 10 and 16, as day 15 is next to last.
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
            // Splits 0..maximum into tenths, e.g. a maximum of 80 gives 0, 8, … 80. The text is
            // hidden and only the grid lines use these steps.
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
            // Maps the days onto 0..1: with 5 days, index 3 gives 0.5. A single day sits at 0.
            float x = mDays > 1 ? (index -1)/(mDays-1f) : 0f;
            pointValue.setX(x);
            // The label carries the unscaled amount, e.g. "40.0".
            pointValue.setLabel(mFloatList.get(index-1)+"");
            float y;
            // Each value is divided by the maximum, so 40 of 80 plots at 0.5. If the maximum is 0,
            // each point stays at 0 instead of dividing by zero.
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
            BillDetailBean.DataBean.ExpenseTrendBean.ListBean chartBean = trendList.get(index);
            try {
                // A bad money string is stored as 0, keeping exactly one value per day in step
                // with trendList.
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
