/*
 * Loads the chart detail for one period and account book from the server, then turns the reply
 * into data a subclass can draw. initData picks the book id: the saved current book, or "-1" when
 * the total-book flag is set. getData then sends the request, and on success turns each ranking
 * percentage string into a rounded int, stores mChartData and calls the getDetailSuccess hook. The
 * helpers below read mChartData and the float lists to build LeafLineChart axes and lines, and
 * mMaxValue scales their Y values. EventBus events for book, chart type and record changes rerun
 * the whole load.
 */
package com.mellazo.jizhang.ui.fragment.chart20;

import android.graphics.Color;
import android.text.TextUtils;

import com.beiing.leafchart.LeafLineChart;
import com.beiing.leafchart.bean.Axis;
import com.beiing.leafchart.bean.AxisValue;
import com.beiing.leafchart.bean.Line;
import com.beiing.leafchart.bean.PointValue;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.ChartConfig;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.ChangeChartTypeEvent;
import com.mellazo.jizhang.event.GetAccountBookIdEvent;
import com.mellazo.jizhang.event.RecordChangeEvent;
import com.mellazo.jizhang.event.RecordDeleteEvent;
import com.mellazo.jizhang.event.RecordSaveEvent;
import com.mellazo.jizhang.event.TotalBookEvent;
import com.mellazo.jizhang.model.bean.ChartBeanV2;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.adapter.ChartMoneyListAdapterV2;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ChartDetailBaseFragment20 extends BaseFragment {
    /**
     * Sent as periodTypeInt; the value 2 also makes getAxisValuesX label only some points.
     */
    protected int mType;
    /**
     * Point count, set from the income profile list size; every loop over the expense list uses it
     * too, so that list must be at least as long.
     */
    protected int mDays;
    protected int mDaysIncome;
    protected String mDate;
    /**
     * Divisor that maps values onto the 0..1 Y range; while it is 0 every point is drawn at Y 0.
     */
    protected float mMaxValue = 0;
    /**
     * When empty, the request carries no category_id and so covers all categories.
     */
    protected String mCid;
    /**
     * Replaced only when a reply has non-null data; initChartData and the value helpers read it.
     */
    protected ChartBeanV2.DataBean mChartData;
    protected String mIncomeTotalValue = "0";
    protected String mIncomeAverage = "0";
    protected String mExpenseTotalValue = "0";
    protected String mExpenseAverage = "0";
    protected ArrayList<Float> mIncomeFloatList;
    protected ArrayList<Float> mExpenseFloatList;
    /**
     * Starts at the middle index, e.g. 7 days gives 7 / 2 = 3.
     */
    protected int mSelectPosition = 0;
    protected ChartMoneyListAdapterV2 mAdapterIncome;
    protected ChartMoneyListAdapterV2 mAdapterExpense;

    /**
     * Book id sent with each request; it is "-1" while the total-book flag is set.
     */
    private String accountBookId;

    @Override
    protected void initData() {
        // Re-read from preferences on every reload, with "0" when nothing is saved, so the book
        // shown follows the current selection.
        accountBookId = (String) SPUtils.get("cur_account_book_id", "0");

        if ((boolean) SPUtils.get("select_total_book", false)) {
            accountBookId = "-1";
        }

        getDetailData();
    }

    private void getDetailData() {
        getData();
    }

    /**
     * Ignored while the total-book flag is set, so the "-1" id stays in force. With no thread mode
     * it runs on the poster's thread.
     */
    @Subscribe
    public void getAccountBookIdEvent(GetAccountBookIdEvent event) {
        if (!(boolean) SPUtils.get("select_total_book", false)) {
            accountBookId = event.cur_account_book_id;
            getDetailData();
            MyLog.e("jz---ChartDetailBaseFragment20--->" + accountBookId);
        }
    }

    /**
     * Takes the event's id whatever the flag says, and runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAccountBookIdEvent(TotalBookEvent event) {
        accountBookId = event.id;
        getDetailData();
    }

    //获取请求参数
    private GetRequest<ChartBeanV2> getParams() {
        // Query: record type from Constants.chartRecordType, the current book id, period start
        // mDate and period type mType, and the category id mCid when there is one.
        if (TextUtils.isEmpty(mCid)) {
            return OkGo.<ChartBeanV2>get("https://app.ledger.example" + Api
                    .getChartDetail_V2)
                    .params("accountTypeInt", Constants.chartRecordType)
                    .params("accountBookId", accountBookId)
                    .params("startDate", mDate)
                    .params("periodTypeInt", mType);
        } else {
            return OkGo.<ChartBeanV2>get("https://app.ledger.example" + Api
                    .getChartDetail_V2)
                    .params("accountTypeInt", Constants.chartRecordType)
                    .params("accountBookId", accountBookId)
                    .params("startDate", mDate)
                    .params("periodTypeInt", mType)
                    .params("category_id", mCid);
        }
    }

    /**
     * The request is asynchronous, so fields keep their old values until success runs.
     */
    private void getData() {
        getParams().execute(new JsonCallBack<ChartBeanV2>(getContext(),
                ChartBeanV2.class) {

            @Override
            public void success(ChartBeanV2 data) {

                // A reply with null data changes nothing, and getDetailSuccess is not called.
                if (data.getData() != null) {

                    if (data.getData().getExpense() != null && data.getData().getExpense().getRanking() != null) {

                        List<ChartBeanV2.RankingBean> rankingBeans = data.getData().getExpense().getRanking();
                        float percentage = 0f;

                        // Each amount is a percentage string: "12.6%" loses the "%", parses to
                        // 12.6 and rounds to 13. A value that is still not numeric throws out of
                        // success before mChartData is replaced.
                        for (int i = 0; i < rankingBeans.size(); i++) {
                            percentage = Float.parseFloat(rankingBeans.get(i).getAmount().replace("%",
                                    ""));
                            rankingBeans.get(i).percentageNum = Math.round(percentage);
                        }
                    }

                    if (data.getData().getIncome() != null && data.getData().getIncome().getRanking() != null) {

                        List<ChartBeanV2.RankingBean> rankingBeans = data.getData().getIncome().getRanking();
                        float percentage = 0f;

                        for (int i = 0; i < rankingBeans.size(); i++) {
                            percentage = Float.parseFloat(rankingBeans.get(i).getAmount().replace("%", ""));
                            rankingBeans.get(i).percentageNum = Math.round(percentage);
                        }
                    }

                    // Assigned only after both ranking lists carry percentageNum, so the subclass
                    // hook sees filled values.
                    mChartData = data.getData();
                    MyLog.e("jz--->mChartData-2--->" + new Gson().toJson(mChartData));
                    getDetailSuccess();
                }
            }

            @Override
            public void fail(int code, String msg) {
                // Leaves error handling to JsonCallBack; mChartData keeps the previous result.
                super.fail(code, msg);
            }
        });
    }

    /**
     * Hook that subclasses override to draw once mChartData is set; the base does nothing.
     */
    protected void getDetailSuccess() {
    }

    /**
     * Needs a non-null mChartData with both income and expense parts.
     */
    protected void initChartData() {
        mDays = mChartData.getIncome().getProfile_list().size();
        mIncomeTotalValue = mChartData.getIncome().getAmount_total();
        mIncomeAverage = mChartData.getIncome().getAmount_avg();
        mExpenseTotalValue = mChartData.getExpense().getAmount_total();
        mExpenseAverage = mChartData.getExpense().getAmount_avg();
        mSelectPosition = mDays / 2;
    }

    /**
     * Both axes need their values built first, and the Y labels come from mMaxValue, so mMaxValue
     * and both float lists must be set before this call. The income line is added before the
     * expense line.
     */
    protected void initLineChart(LeafLineChart lineChart) {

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

        List<Line> lineList = new ArrayList<>();
        lineList.add(getIncomeFoldLine());
        lineList.add(getExpenseFoldLine());
        lineChart.setChartData(lineList);
        lineChart.show();
    }

    /**
     * A money string that does not parse becomes 0, e.g. "" gives 0, so the list always holds
     * mDays values.
     */
    protected ArrayList<Float> getIncomeValues() {
        ArrayList<Float> mData = new ArrayList<>();
        ChartBeanV2.TrendBean trendBean;
        float money;
        for (int i = 0; i < mDays; i++) {
            trendBean = mChartData.getIncome().getProfile_list().get(i);
            try {
                money = Float.parseFloat(trendBean.getMoney());

            } catch (NumberFormatException e) {
                money = 0;
                e.printStackTrace();
            }

            mData.add(money);
        }
        return mData;
    }

    protected ArrayList<Float> getExpenseValues() {
        ArrayList<Float> mData = new ArrayList<>();
        ChartBeanV2.TrendBean trendBean;
        float money;
        for (int i = 0; i < mDays; i++) {
            trendBean = mChartData.getExpense().getProfile_list().get(i);
            try {
                money = Float.parseFloat(trendBean.getMoney());
            } catch (NumberFormatException e) {
                money = 0;
                e.printStackTrace();
            }
            mData.add(money);
        }
        return mData;
    }

    /**
     * Labels come from the expense list. With type 2, only the first point, the last point and
     * every fifth point are labelled, and a fifth point just before the last is skipped. For
     * example, 31 points label 1, 5, 10, 15, 20, 25 and 31, leaving 30 blank. Other types label
     * every point.
     */
    protected List<AxisValue> getAxisValuesX() {
        List<AxisValue> mAxisValues = new ArrayList<>();
        ChartBeanV2.TrendBean trendBean;
        for (int i = 1; i <= mDays; i++) {
            trendBean = mChartData.getExpense().getProfile_list().get(i - 1);
            AxisValue value = new AxisValue();
            if (mType == 2) {
                if (i == 1) {
                    value.setLabel(trendBean.getText());

                } else if (i == mDays) {
                    value.setLabel(trendBean.getText());

                } else if (i % 5 == 0 && i != mDays - 1) {
                    value.setLabel(trendBean.getText());
                } else {
                    value.setLabel("");
                }

            } else {
                value.setLabel(trendBean.getText());
            }

            value.setShowLabel(true);
            mAxisValues.add(value);
        }
        return mAxisValues;
    }

    /**
     * Eleven labels in steps of one tenth of mMaxValue, e.g. a max of 500 gives "0.0", "50.0" …
     * "500.0".
     */
    protected List<AxisValue> getAxisValuesY() {
        List<AxisValue> mYAxisValues = new ArrayList<>();
        AxisValue axisValue;
        for (int i = 0; i < 11; i++) {
            axisValue = new AxisValue();
            axisValue.setLabel(String.valueOf(i * (mMaxValue / 10)));
            mYAxisValues.add(axisValue);
        }
        return mYAxisValues;
    }

    /**
     * Points are spaced evenly from 0 to 1: with 5 points X runs 0, 0.25, 0.5, 0.75, 1. Y is the
     * value over mMaxValue, so 250 with a max of 500 gives 0.5, while the label keeps the raw
     * value.
     */
    protected Line getIncomeFoldLine() {
        List<PointValue> pointList = new ArrayList<>();
        PointValue value;

        for (int i = 1; i <= mDays; i++) {
            value = new PointValue();
            value.setX((float) (i - 1) / (mDays - 1));
            value.setLabel(String.valueOf(mIncomeFloatList.get(i - 1)));

            if (mMaxValue != 0) {
                value.setY(mIncomeFloatList.get(i - 1) / mMaxValue);

            } else {
                value.setY(0);
            }
            pointList.add(value);
        }
        return ChartConfig.getLine(pointList);
    }

    /**
     * Same layout as the income line, but it reads mExpenseFloatList and still divides by the
     * shared mMaxValue.
     */
    protected Line getExpenseFoldLine() {
        List<PointValue> pointList = new ArrayList<>();
        PointValue value;

        for (int i = 1; i <= mDays; i++) {
            value = new PointValue();
            value.setX((float) (i - 1) / (mDays - 1));
            value.setLabel(String.valueOf(mExpenseFloatList.get(i - 1)));

            if (mMaxValue != 0) {
                value.setY(mExpenseFloatList.get(i - 1) / mMaxValue);

            } else {
                value.setY(0);
            }
            pointList.add(value);
        }
        return ChartConfig.getLine(pointList);
    }

    /**
     * This and the three record handlers below all rerun initData, which re-reads the book
     * selection before fetching again.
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
