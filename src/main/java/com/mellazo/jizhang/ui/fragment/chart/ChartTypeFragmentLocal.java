/*
 * Builds a tab strip of chart pages, one per week, month or year, spanning the locally stored
 * MoneyRecord rows of the shared Constants.chartRecordType, optionally narrowed to one item name.
 * initView reads the period kind and optional record from the arguments, then initData sends a
 * remote chart request, queries LitePal and either shows the empty views or calls initTitlesData.
 * That method fills mTitleList and mFragments in step, attaches them to the pager and tab strip,
 * and selects the tab for the current period.
 */
package com.mellazo.jizhang.ui.fragment.chart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.ChangeChartTypeEvent;
import com.mellazo.jizhang.model.MoneyItem;
import com.mellazo.jizhang.model.bean.ChartBean;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.adapter.FragmentBaseAdapter;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.TimeUtil;
import com.mellazo.jizhang.utils.UtilsDate;
import com.mellazo.jizhang.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

/**
 * Created to：账单嵌套 Fragment
 */
public class ChartTypeFragmentLocal extends BaseFragment {

    @BindView(R.id.stl_chart_type) SlidingTabLayout stlChartType;
    @BindView(R.id.vp_chart_type) NoScrollViewPager vpChartType;
    @BindView(R.id.rl_no_data) RelativeLayout rlNoData;
    @BindView(R.id.ll_empty) LinearLayout llNoData;

    /**
     * Item name taken from the optional record argument; while empty, queries and pages cover
     * every item, otherwise only records with this name.
     */
    private String mItemName = "";
    int initTabIndex;
    /**
     * Period kind: 1 makes weekly tabs, 2 monthly, 3 yearly; any other value produces no tabs.
     */
    private int mType;
    private MoneyItem mMoneyItem;

    /**
     * Tab titles and their pages; both lists grow together in initTitlesData, one entry each per
     * period, and the adapter pairs them by position.
     */
    private ArrayList<String> mTitleList = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTitleList2 = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    FragmentBaseAdapter pageAdapter;

    public static ChartTypeFragmentLocal newInstance(int type) {
        ChartTypeFragmentLocal fragment = new ChartTypeFragmentLocal();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ChartTypeFragmentLocal newInstance(int type, MoneyRecord moneyRecord) {
        ChartTypeFragmentLocal fragment = new ChartTypeFragmentLocal();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("data", moneyRecord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe
    public void onTypeChange(ChangeChartTypeEvent event) {
    }

    @Override protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Without arguments mType keeps its default 0, which matches no case in initTitlesData.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
            if (getArguments().containsKey("data")) {
                MoneyRecord moneyRecord = (MoneyRecord) getArguments().getSerializable("data");
                if (moneyRecord != null) {
                    mItemName = moneyRecord.getItemName();
                }
            }
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_chart_type;
    }

    @Override protected void initData() {
        // 获取顶部图表的数据
        getChartData();

        // Rows are sorted by dateStr ascending so that initTitlesData can take the first and last
        // elements as the earliest and latest record dates.
        List<MoneyRecord> list;
        if (TextUtils.isEmpty(mItemName)) {
            list = LitePal.where("type = ?", "" + Constants.chartRecordType)
                    .order("dateStr asc")
                    .find(MoneyRecord.class);
        } else {
            list = LitePal.where("type = ? and itemName=?", "" + Constants.chartRecordType, mItemName)
                    .order("dateStr asc")
                    .find(MoneyRecord.class);
        }
        // With no records the pager gets no adapter and only the two empty-state views are shown.
        if (list != null && list.size() > 0) {
            // 初始化 Tabs 数据
            initTitlesData(list);

            rlNoData.setVisibility(View.GONE);
            llNoData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取Top
     */
    private void getChartData() {
        // Requests chart data for the current record type and period kind with an empty date; the
        // callback only logs, so the tabs do not depend on it.
        String url = "https://app.ledger.example" + Api.getChart;
        OkGo.<ChartBean>get(url)
                .params("type", Constants.chartRecordType)
                .params("date_type", mType)
                .params("date", "")
                .execute(new JsonCallBack<ChartBean>(getContext(), ChartBean.class) {
                    @Override
                    public void success(ChartBean chartBean) {
                        if (chartBean.getData() != null) {
                            MyLog.e("init_data 003");
                        }
                    }
                });
    }

    /**
     * 处理 Tabs 数据(从本地获取)
     *
     * @param list
     */
    private void initTitlesData(List<MoneyRecord> list) {
        // Needs a non-empty, date-ordered list; the year range comes from these two records, while
        // currentYear only chooses labels.
        Date startDate = list.get(0).getRecordDate();
        Date endDate = list.get(list.size() - 1).getRecordDate();

        int startYear = TimeUtil.getYear(startDate);
        int currentYear = TimeUtil.getYear(new Date());
        int endYear = TimeUtil.getYear(endDate);
        for (int i = startYear; i <= endYear; i++) {
            switch (mType) {
                case 1:
                    /*获取这一年开始日期、结束日期、对应的周数*/
                    Date firstWeek = TimeUtil.getFirstDayOfYear(i);
                    // Used only when i is before endYear, taking the week of the day before the
                    // date getEndDayOfYear returns; the final year stops at the last record's week
                    // instead.
                    Date endWeek = TimeUtil.getDistanceDate(TimeUtil.getEndDayOfYear(i), -1);
                    // Moves the range start to the first record's date when the year begins before
                    // it, so weeks before the first record get no tab.
                    if (UtilsDate.compareDate(firstWeek, startDate) < 0) {
                        firstWeek = startDate;
                    }
                    int weekStart = TimeUtil.getWeekOfYear(firstWeek);
                    /* 获取当前周 */
                    int currentWeek = TimeUtil.getWeekOfYear(new Date());

                    int weekEnd;
                    if (i < endYear) {
                        weekEnd = TimeUtil.getWeekOfYear(endWeek);
                    } else {
                        weekEnd = TimeUtil.getWeekOfYear(endDate);
                    }
                    MyLog.e("chart_type week: " + weekStart + "  " + weekEnd + " " + TimeUtil.date2String(endWeek, "yyyy-MM-dd"));
                    for (int j = weekStart; j <= weekEnd; j++) {
                        // Example: with current week 10 in the current year, j = 10 gets the
                        // current-week label, j = 9 the last-week label, j = 8 the number plus
                        // suffix; other years prefix the year and a dash.
                        if (i == currentYear && j == currentWeek) {
                            mTitleList.add(getString(R.string.cur_week));
                        } else if (i == currentYear && j == currentWeek - 1) {
                            mTitleList.add(getString(R.string.last_week));
                        } else {
                            if (i == currentYear) {
                                mTitleList.add(j + getString(R.string.week_str));
                            } else {
                                mTitleList.add(i + "-" + j + getString(R.string.week_str));
                            }
                        }
                        addFragment(j, i);
                    }
                    break;

                case 2:
                    Date firstDate = TimeUtil.getFirstDayOfYear(i);
                    Date lastDate = TimeUtil.getEndDayOfYear(i);
                    /* 获取当前月 */
                    int currentMonth = TimeUtil.getMonthOfYear(new Date());
                    // Clamped at both ends, firstDate up to the first record and lastDate down to
                    // the last, so only months within the record span get tabs.
                    if (UtilsDate.compareDate(firstDate, startDate) < 0) {
                        firstDate = startDate;
                    }
                    int monthStart = TimeUtil.getMonthOfYear(firstDate);

                    if (UtilsDate.compareDate(lastDate, endDate) > 0) {
                        lastDate = endDate;
                    }
                    int monthEnd = TimeUtil.getMonthOfYear(lastDate);
                    MyLog.e("chart_type month: " + monthStart + "  " + monthEnd);
                    /**一年有12个月*/
                    for (int j = monthStart; j <= monthEnd; j++) {
                        if (currentYear == i && j == currentMonth) {
                            mTitleList.add(getString(R.string.cur_month));
                        } else if (currentYear == i && j == currentMonth - 1) {
                            mTitleList.add(getString(R.string.last_month));
                        } else {
                            if (i == currentYear) {
                                // Month indexes are shown plus one, so index 0 is labelled 1 with
                                // the month suffix, while the raw index j goes to addFragment.
                                mTitleList.add((j + 1) + getString(R.string.month_str));
                            } else {
                                mTitleList.add(i + "-" + (j + 1) + getString(R.string.month_str));
                            }
                        }
                        addFragment(j, i);
                    }
                    break;

                case 3:
                    MyLog.e("chart_type year: " + startYear + "  " + endYear);
                    if (i == currentYear) {
                        mTitleList.add(getString(R.string.cur_year));
                    } else if (i == currentYear - 1) {
                        mTitleList.add(getString(R.string.last_year));
                    } else {
                        mTitleList.add(i + getString(R.string.year_str));
                    }
                    addFragment(i, i);
                    break;
            }
        }
        // 默认选中
        setInitTabIndex();

        // The adapter receives both lists once complete; pages use getChildFragmentManager because
        // they live inside this fragment.
        vpChartType.setAdapter(new FragmentBaseAdapter(getChildFragmentManager(), mFragments, mTitleList));
        vpChartType.setOffscreenPageLimit(1);
        stlChartType.setViewPager(vpChartType);
        // initTabIndex is -1 when no title equals the current-period label, for example when the
        // last record lies before the current period.
        stlChartType.setCurrentTab(initTabIndex);
    }

    /**
     * Finds the tab titled with the current week, month or year label; for other mType values
     * initTabIndex keeps its previous value, 0 at first.
     */
    private void setInitTabIndex() {
        switch (mType) {
            case 1:
                initTabIndex = mTitleList.indexOf(getString(R.string.cur_week));
                break;
            case 2:
                initTabIndex = mTitleList.indexOf(getString(R.string.cur_month));
                break;
            case 3:
                initTabIndex = mTitleList.indexOf(getString(R.string.cur_year));
                break;
        }
    }

    /**
     * Without an item name each page is a ChartDetailFragmentLocal; with one, a
     * ChartChildDetailFragmentLocal that also gets the name. position is a week number, month
     * index or year, per mType.
     */
    private void addFragment(int position, int year) {
        if (TextUtils.isEmpty(mItemName)) {
            mFragments.add(ChartDetailFragmentLocal.newInstance(mType, position, year));
        } else {
            mFragments.add(ChartChildDetailFragmentLocal.newInstance(mType, position, year, mItemName));
        }
    }
}
