/*
 * Holds the state and chart math shared by the local chart detail fragments. initChartData turns
 * type, time and year into a date range and a slot count, using days for week and month views and
 * months for the year view. getValues scans the records for each slot, builds the per-slot sums
 * and the total, and passes every matched record to the subclass's addRecordMapData. initLineChart
 * builds the axes and the line from mDays, mFloatList and mMaxValue, so a subclass must set those
 * first. Subscriptions rerun the subclass's initData whenever the chart type changes or a record
 * is saved, deleted or edited.
 */
package com.mellazo.jizhang.ui.fragment.chart;

import android.graphics.Color;

import com.beiing.leafchart.SlideSelectLineChart;
import com.beiing.leafchart.bean.Axis;
import com.beiing.leafchart.bean.AxisValue;
import com.beiing.leafchart.bean.Line;
import com.beiing.leafchart.bean.PointValue;
import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.ChartConfig;
import com.mellazo.jizhang.event.ChangeChartTypeEvent;
import com.mellazo.jizhang.event.RecordChangeEvent;
import com.mellazo.jizhang.event.RecordDeleteEvent;
import com.mellazo.jizhang.event.RecordSaveEvent;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.adapter.ChartMoneyListAdapterLocal;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.TimeUtil;
import com.mellazo.jizhang.utils.UtilsDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class ChartDetailBaseFragmentLocal extends BaseFragment {

    protected List<MoneyRecord> mRecordList = new ArrayList<>();
    protected int mType;
    protected int mTime;
    protected int mYear;

    protected Date mDateStart;
    protected Date mDateEnd;
    /**
     * The largest slot sum, which scales the Y axis and the point heights.
     */
    protected float mMaxValue = 0.0f;
    protected ArrayList<Float> mFloatList;

    protected double mTotalValue = 0.0;
    protected int mSelectPosition = 0;
    /**
     * The number of slots on the X axis: 7 for a week, the month's day count, or 12 for a year.
     */
    protected int mDays;

    protected ChartMoneyListAdapterLocal mAdapter;
    protected List<MoneyRecord> moneyItemList = new ArrayList<>();
    protected String mItemName;

    /**
     * getValues calls this once for each record it matches to a slot, in slot order and then in
     * list order.
     */
    protected abstract void addRecordMapData(MoneyRecord record);

    /**
     * For the year view, mTime itself is passed as the year; for the month view, getMonthDays
     * receives mTime + 1.
     */
    protected void initChartData() {
        switch (mType) {
            case 1:
                mDays = 7;
                mDateStart = TimeUtil.getFirstDayOfWeek(TimeUtil.getDateByWeek(mYear, mTime));   //得到一周的
                mDateEnd = TimeUtil.getEndDayOfWeek(TimeUtil.getDateByWeek(mYear, mTime));
                break;
            case 2:
                mDays = TimeUtil.getMonthDays(mYear, mTime + 1);
                mDateStart = TimeUtil.getFirstDayOfMonth(mYear, mTime);
                mDateEnd = TimeUtil.getEndDayOfMonth(mYear, mTime);
                break;
            case 3:
                mDays = 12;
                mDateStart = TimeUtil.getFirstDayOfYear(mTime);
                mDateEnd = TimeUtil.getEndDayOfYear(mTime);
                break;
        }
        MyLog.e("init_chart_data: " + mTime + " "
                + UtilsDate.getyyyyMMdd(mDateStart) + "  " + UtilsDate.getyyyyMMdd(mDateEnd));

        // Starts the selection in the middle slot: 7 gives 3, 31 gives 15, and 12 gives 6.
        mSelectPosition = mDays / 2;
    }

    protected ArrayList<Float> getValues(List<MoneyRecord> recordList) {
        float slotMoney;
        // Resets the total and the subclass list because both are rebuilt from the matches found
        // below.
        mTotalValue = 0.0;
        moneyItemList.clear();
        ArrayList<Float> list = new ArrayList<Float>();
        for (int i = 1; i <= mDays; i++) {
            slotMoney = 0.0f;
            // Slot key: the year view uses i - 1 and compares it with the record's month of year;
            // other views compare day of year of mDateStart plus i - 1 days. Every record is
            // rescanned for each slot.
            int nowDay = mType == 3 ? i - 1 : TimeUtil.getDayOfYear(TimeUtil.getDistanceDate(mDateStart, i - 1));
            if (null != recordList && recordList.size() != 0) {
                for (MoneyRecord record : recordList) {
                    if (nowDay == (mType == 3 ? TimeUtil.getMonthOfYear(record.getRecordDate()) : TimeUtil.getDayOfYear(record.getRecordDate()))) {
                        slotMoney += record.getMoney();
                        addRecordMapData(record);
                    }
                }
                list.add(slotMoney);
                mTotalValue += slotMoney;
            } else {
                // With no records, each slot is zero and mTotalValue stays 0.
                list.add(slotMoney);  //没有数据
            }
        }
        return list;
    }

    /**
     * 初始化LineChart的一些设置
     *
     * @param lineChart  Chart对象
     */
    protected void initLineChart(SlideSelectLineChart lineChart) {
        // The X axis shows labels without grid lines, while the Y axis hides its labels but draws
        // horizontal lines.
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
        lineChart.setSelectedPoint(mSelectPosition);
        lineChart.show();
    }

    /**
     * x轴数据
     */
    protected List<AxisValue> getAxisValuesX() {
        List<AxisValue> mAxisValues = new ArrayList<>();
        for (int i = 1; i <= mDays; i++) {
            Date date = TimeUtil.getDistanceDate(mDateStart, i - 1);
            AxisValue axisValue = new AxisValue();
            if (mType == 2) { // 月度视图，天数较长
                if (i == 1 || i == mDays) {
                    axisValue.setLabel(i == 1 ? "01" : (i + ""));
                    axisValue.setShowLabel(true);
                } else if (i % 5 != 0 || i == mDays - 1) {
                    axisValue.setLabel("");
                } else {
                    axisValue.setLabel(TimeUtil.date2String(date, "dd"));
                    axisValue.setShowLabel(true);
                }
            } else if (mType == 3) {
                axisValue.setLabel(i + getString(R.string.month_str));
                axisValue.setShowLabel(true);
            } else {
                axisValue.setLabel(TimeUtil.date2String(date, "MM-dd"));
                axisValue.setShowLabel(true);
            }
            mAxisValues.add(axisValue);
        }
        return mAxisValues;
    }

    /**
     * y轴数据
     */
    protected List<AxisValue> getAxisValuesY() {
        List<AxisValue> mAxisValues = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            AxisValue axisValue = new AxisValue();
            axisValue.setLabel(String.valueOf(i * (mMaxValue / 10.0f)));
            mAxisValues.add(axisValue);
        }
        return mAxisValues;
    }

    /**
     * 获得折线数据
     */
    protected Line getFoldLine() {
        List<PointValue> mPointValues = new ArrayList<>();
        for (int i = 1; i <= mDays; i++) {
            PointValue mPointValue = new PointValue();
            // Spreads the points from 0 to 1; with 7 days, each step is 1/6.
            mPointValue.setX((i - 1) / (float) (mDays - 1));
            mPointValue.setLabel(String.valueOf(mFloatList.get(i - 1)));
            // Heights are fractions of the maximum; when every slot is zero the points sit at 0
            // instead of dividing by zero.
            if (mMaxValue != 0) {
                mPointValue.setY(mFloatList.get(i - 1) / mMaxValue);
            } else {
                mPointValue.setY(0);
            }
            mPointValues.add(mPointValue);
        }
        Line line = ChartConfig.getLine(mPointValues);
        return line;
    }

    /**
     * Each event reruns the subclass's full refresh, which queries the data again and redraws both
     * the chart and the list.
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
