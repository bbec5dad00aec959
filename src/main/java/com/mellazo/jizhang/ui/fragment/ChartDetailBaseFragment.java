/*
 * Turns the trend series held in mChartData into a SlideSelectLineChart with a labelled X axis, an
 * 11-step Y scale and a fold line whose points are scaled into the 0 to 1 range. A subclass first
 * calls initChartData, then fills mFloatList and mMaxValue, then calls initLineChart.
 * initLineChart pulls the axes and the line from the other builder methods, so all of these fields
 * must already be set. initData calls getDetailData when no data is held and otherwise calls
 * getDetailSuccess. Each of the four subscribed record or type events reruns initData. getParams
 * builds the GET request, adding category_id only when mCid is set.
 */
package com.mellazo.jizhang.ui.fragment;

import android.graphics.Color;
import android.text.TextUtils;

import com.beiing.leafchart.SlideSelectLineChart;
import com.beiing.leafchart.bean.Axis;
import com.beiing.leafchart.bean.AxisValue;
import com.beiing.leafchart.bean.Line;
import com.beiing.leafchart.bean.PointValue;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.ChartConfig;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.event.ChangeChartTypeEvent;
import com.mellazo.jizhang.event.RecordChangeEvent;
import com.mellazo.jizhang.event.RecordDeleteEvent;
import com.mellazo.jizhang.event.RecordSaveEvent;
import com.mellazo.jizhang.model.bean.ChartBean;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.adapter.ChartMoneyListAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class ChartDetailBaseFragment extends BaseFragment {
    /**
     * Largest value in mFloatList, set by the subclass. Each point's Y is divided by it, and the Y
     * labels are tenths of it.
     */
    protected float mMaxValue = 0.0f;

    /**
     * Number of trend items, set by initChartData. It bounds every loop below.
     */
    protected int mDays;
    protected String mTotalValue = "0";
    protected String mAverage = "0";
    /**
     * Index of the point selected when the chart is shown. initChartData sets it to the middle
     * point.
     */
    protected int mSelectPosition = 0;
    protected int mType;
    /**
     * An empty or null mCid selects the overall chart request. Any other value selects the
     * category detail request.
     */
    protected String mDate, mCid;
    //统计数据
    protected ChartBean.DataBean mChartData;

    /**
     * One parsed money value per trend item, in list order. getFoldLine reads it by index, so it
     * must hold at least mDays entries.
     */
    protected ArrayList<Float> mFloatList;
    protected ChartMoneyListAdapter mAdapter;

    @Override
    protected void initData() {
        // With no data held, getDetailData is called. With data held, getDetailSuccess redraws
        // from it.
        if (mChartData == null) {
            getDetailData();
        } else {
            getDetailSuccess();
        }
    }

    protected void getDetailSuccess() {
    }

    private void getDetailData() {
    }

    private GetRequest<ChartBean> getParams() {
        // TextUtils.isEmpty treats null and "" alike, so both take the overall chart request.
        if (TextUtils.isEmpty(mCid)) {
            return OkGo.<ChartBean>get("https://app.bookkeeping.example" + Api.getChart)
                    .params("type", Constants.chartRecordType)
                    .params("date_type", mType)
                    .params("date", mDate);
        }
        // The category request sends the same three parameters plus category_id.
        return OkGo.<ChartBean>get("https://app.bookkeeping.example" + Api.getChartDetail)
                .params("type", Constants.chartRecordType)
                .params("date_type", mType)
                .params("date", mDate)
                .params("category_id", mCid);
    }

    protected void initChartData() {
        mDays = mChartData.getTrend().getList().size();
        mTotalValue = mChartData.getTrend().getMoney_total();
        mAverage = mChartData.getTrend().getMoney_avg();
        // Integer division picks the middle index: 7 days give 3, and 12 months give 6.
        mSelectPosition = mDays / 2;
    }

    protected void initLineChart(SlideSelectLineChart selectChart) {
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

        selectChart.setAxisX(axisX);
        selectChart.setAxisY(axisY);
        selectChart.setSlideLine(ChartConfig.getSlidingLine());
        selectChart.setChartData(getFoldLine());
        selectChart.setSelectedPoint(mSelectPosition);
        selectChart.show();
    }

    protected ArrayList<Float> getValues() {
        //圆圈内的值
        ArrayList<Float> values = new ArrayList<Float>();
        for (int i = 0; i < mDays; i++) {
            ChartBean.DataBean.TrendBean.TrendItem item = mChartData.getTrend().getList().get(i);
            // Unparseable money is stored as 0, so the list stays the same length as the X axis.
            try {
                values.add(Float.parseFloat(item.getMoney()));
            } catch (NumberFormatException e) {
                values.add(0f);
                e.printStackTrace();
            }
        }
        return values;
    }

    protected List<AxisValue> getAxisValuesX() {
        List<AxisValue> values = new ArrayList<>();
        for (int i = 1; i <= mDays; i++) {
            ChartBean.DataBean.TrendBean.TrendItem item = mChartData.getTrend().getList().get(i - 1);
            AxisValue value = new AxisValue();
            // For type 2, labels go on the first and last items and on every fifth item, except
            // item mDays-1. With 31 items, labels appear at 1, 5, 10, 15, 20, 25 and 31, and 30 is
            // left blank.
            if (mType == 2) {//月
                if (i == 1 || i == mDays) {
                    value.setLabel(item.getText());
                } else {
                    if (i % 5 == 0 && i != mDays - 1) {
                        value.setLabel(item.getText());
                    } else {
                        value.setLabel("");
                    }
                }
            } else {
                // Every other type labels every point.
                value.setLabel(item.getText());
            }
            value.setShowLabel(true);
            values.add(value);
        }
        return values;
    }


    /**
     * 获取Y轴显示的刻度值
     */
    protected List<AxisValue> getAxisValuesY() {
        List<AxisValue> axisValuesY = new ArrayList<>();
        //获取Y轴的最大值 并且分成10份   并设置给axisY刻度
        for (int i = 0; i < 11; i++) {
            AxisValue axisValue = new AxisValue();
            axisValue.setLabel(String.valueOf(i * (mMaxValue / 10)));
            axisValuesY.add(axisValue);
        }
        return axisValuesY;
    }

    //折线
    protected Line getFoldLine() {
        List<PointValue> values = new ArrayList<>();
        //设置各点在X Y轴的值  都是0-1区间
        for (int i = 1; i <= mDays; i++) {
            PointValue value = new PointValue();
            // Spreads the points evenly across X. With 5 days, X runs 0, 0.25, 0.5, 0.75 and 1.
            value.setX((i - 1) / (mDays - 1f));
            value.setLabel(String.valueOf(mFloatList.get(i - 1)));
            //如果有数值，才设置Y轴的值
            if (mMaxValue != 0.0f) {
                value.setY(mFloatList.get(i - 1) / mMaxValue);
            } else {
                value.setY(0);
            }
            values.add(value);
        }
        return ChartConfig.getLine(values);
    }

    /**
     * Each of these handlers reruns initData, which redraws from mChartData whenever it is already
     * set.
     */
    @Subscribe
    public void onTypeChange(ChangeChartTypeEvent event) {
        initData();
    }

    @Subscribe
    public void afterAdd(RecordSaveEvent event) {
        initData();
    }

    @Subscribe
    public void afterDelete(RecordDeleteEvent event) {
        initData();
    }

    @Subscribe
    public void afterChange(RecordChangeEvent event) {
        initData();
    }
}
