/*
 * Shows one month of ledger records on a calendar and lists the records of the selected day.
 * getAccountslist fetches the month for the current account book and turns each entry into a
 * MoneyRecord. It marks each day that has records on the CalendarView and groups the records by
 * day in recordMap. queryRecords then copies the selected day's group into moneyRecordList, which
 * the adapter displays, and refreshes the income and outlay totals and the year/month header.
 * currentQueryDate is the shared state: every fetch reads its year and month from it or sets it
 * first, and every filter updates it; calendar taps filter the cache without a request, while
 * month changes and the save, delete and change events fetch again.
 */
package com.mellazo.jizhang.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.RecordChangeEvent;
import com.mellazo.jizhang.event.RecordDeleteEvent;
import com.mellazo.jizhang.event.RecordSaveEvent;
import com.mellazo.jizhang.event.UpdateLocalEvent;
import com.mellazo.jizhang.model.bean.AccountslistBean;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.ui.adapter.RecordListAdapter;
import com.mellazo.jizhang.utils.CashNumUtil;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.NetUtil;
import com.mellazo.jizhang.utils.SPUtils;
import com.mellazo.jizhang.utils.SpannableUtils;
import com.mellazo.jizhang.utils.TimeUtil;
import com.mellazo.jizhang.utils.ToastUtil;
import com.mellazo.jizhang.utils.UIutils;
import com.mellazo.jizhang.utils.UtilsDate;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class CalendarSelectActivity extends BaseActivity {
    private static final String TAG = "CalendarSelectActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_outlay)
    TextView tvOutlay;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Built on the first setAdapter call and reused afterwards.
     */
    private RecordListAdapter detailAdapter;
    private StickyRecyclerHeadersDecoration headersDecor;
    /**
     * The list the adapter was given; it must be refilled in place, never replaced, or the adapter
     * would keep showing the old object.
     */
    List<MoneyRecord> moneyRecordList = new ArrayList<>();
    /**
     * Records of the fetched month keyed by day string; it only holds what the last successful
     * response returned.
     */
    Map<String, List<MoneyRecord>> recordMap = new HashMap<>();
    /**
     * The selected day; fetches also take their year and month from it.
     */
    Date currentQueryDate;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle(getResources().getString(R.string.app_name), true);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.today_str);
    }

    @Override
    protected void initData() {
        super.initData();
        // Today's date is the starting selection; it must be set before setTitleDate and
        // getCurRecords, which both read it.
        currentQueryDate = new Date();
        setTitleDate(currentQueryDate,false);
        setListener();
        getCurRecords();
    }

    /** 获取当月的账单明细 */
    private void getCurRecords() {
        // Year and month come from currentQueryDate, so the fetch always covers the month that
        // holds the selected day.
        getAccountslist(UtilsDate.getYear(currentQueryDate), UtilsDate.getMonth(currentQueryDate));
    }

    private void getAccountslist(int year, int month) {
        // The account book id comes from SPUtils, with "0" used when none is stored.
        GetRequest getRequest = OkGo.get("https://app.ledger.example" + Api.getAccountslist)
                .params("year", year)
                .params("month", month)
                .params("accountBookId", (String)SPUtils.get("cur_account_book_id", "0"));
        getRequest.execute(new JsonCallBack<AccountslistBean>(null, AccountslistBean.class) {
            @Override
            public void success(AccountslistBean bean) {
                // recordMap is replaced before parsing, so days from an earlier month or from
                // deleted records do not survive a new response.
                recordMap = new HashMap<>();
                if (bean.getData() != null && bean.getData().size() > 0) {
                    List<MoneyRecord> moneyRecordList = new ArrayList<>();
                    Map<String, Calendar> maps = new HashMap<>();
                    // One java.util.Calendar is reused for every record, only to split its
                    // timestamp into year, month and day.
                    java.util.Calendar calendar = java.util.Calendar.getInstance();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        AccountslistBean.DataBean dataBean = bean.getData().get(i);
                        MoneyRecord item = new MoneyRecord();
                        item.setRemark(dataBean.remark);
                        item.setMoney(dataBean.money);
                        item.setType(dataBean.type);
                        item.setUniqueId(dataBean.unique_id);
                        // happened_at is read as epoch milliseconds; a non-numeric value here, or
                        // in account_id or category_id below, throws NumberFormatException.
                        item.setTimeStamp(Long.parseLong(dataBean.happened_at));
                        item.setAccountId(Integer.valueOf(dataBean.account_id));
                        item.setCategoryId(Integer.valueOf(dataBean.category_id));
                        item.setRecordDate(new Date(Long.parseLong(dataBean.happened_at)));
                        if (dataBean.category != null) {
                            item.setItemName(dataBean.category.title);
                            item.setCategoryicon(dataBean.category.icon_list);
                        }
                        moneyRecordList.add(item);
                        calendar.setTimeInMillis(item.getTimeStamp());
                        // java.util.Calendar months count from 0, so 1 is added: a record on the
                        // 7th of March gives month 2 from MONTH and is stored as month 3, day 7.
                        Calendar schemeCalendar = getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH));
                        MyLog.e("cleander --->  " + schemeCalendar.toString());
                        // maps keeps one calendar-view Calendar per day; the first record of a day
                        // creates it, and each later record of that day adds another Scheme with
                        // its type and amount to the same object.
                        if (!maps.containsKey(schemeCalendar.toString())){
                            schemeCalendar.addScheme(new Calendar.Scheme(item.getType(), 0, String.valueOf(item.getMoney())));
                            maps.put(schemeCalendar.toString(), schemeCalendar);
                        } else {
                            Calendar dayCalendar = maps.get(schemeCalendar.toString());
                            if (dayCalendar != null){
                                dayCalendar.addScheme(new Calendar.Scheme(item.getType(), 0, String.valueOf(item.getMoney())));
                            }
                        }
                        List<MoneyRecord> allMoneyRecordList;
                        // Records are grouped under the same day string; queryRecords looks days
                        // up with a "yyyyMMdd" string, so a day's list is only found when that
                        // string matches this Calendar.toString() key.
                        if (!recordMap.containsKey(schemeCalendar.toString())) {
                            allMoneyRecordList = new ArrayList<>();
                        } else {
                            allMoneyRecordList = recordMap.get(schemeCalendar.toString());
                        }
                        allMoneyRecordList.add(item);
                        recordMap.put(schemeCalendar.toString(), allMoneyRecordList);
                    }
                    // All day marks are handed to the view in one call after the loop.
                    calendarView.setSchemeDate(maps);
                    MyLog.e("xxx ---> moneyRecordList ---> " + new Gson().toJson(bean.getData()));
                    // Re-filters the selected day now that recordMap is filled.
                    queryRecords(currentQueryDate,false);
                } else {
                    // A month without records clears the marks and the list.
                    calendarView.setSchemeDate(new HashMap<>());
                    queryRecords(currentQueryDate, false);
                }
            }

            @Override
            public void error(String msg) {
                // Failures go to JsonCallBack's default handling; recordMap and the list keep
                // their previous contents because they are only reassigned on success.
                super.error(msg);
            }
        });
    }

    private void setListener() {
        /** 选择日期按钮点击 */
        llDate.setOnClickListener(v -> {
            UIutils.selectTime(CalendarSelectActivity.this, new boolean[]{true, true, false, false, false, false},
                    (date, v1) -> {
                        queryRecords(date, true);
            });
        });

        //监听日历选择
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                Log.d(TAG, "onCalendarOutOfRange:" + calendar.toString());
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                Log.d(TAG, "onCalendarSelect:" + calendar.toString());
                // Selecting a day only filters the cached recordMap; no request is made.
                Date dateTime = new Date(calendar.getTimeInMillis());
                /** 查询当日账单 */
                queryRecords(dateTime, false);
            }
        });

        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                Log.d(TAG, "onMonthChange:" + month);
                // The day value only fills the Date; getAccountslist gets year and month directly,
                // later getCurRecords calls read the same year and month back from
                // currentQueryDate, and after the fetch the list shows day 5 of the new month.
                Calendar calendar = new Calendar();
                calendar.setYear(year);
                calendar.setMonth(month);
                calendar.setDay(5);
                currentQueryDate = new Date(calendar.getTimeInMillis());
                getAccountslist(year, month);
            }
        });

        // Pull-to-refresh and load-more are both switched off; the load-more handler would close
        // the screen.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishRefresh();
            finish();
        });

    }

    /**
     * month is 1-based here, as the caller's +1 shows; every mark gets the common blue color.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(getResources().getColor(R.color.common_blue));
        return calendar;
    }

    private void queryRecords(Date dateTime, boolean monthChanged) {
        // A null date leaves the screen unchanged.
        if (dateTime == null) {
            return;
        }
        currentQueryDate = dateTime;
        setTitleDate(dateTime, monthChanged); // 设置日期
        //查找Map中的key
        String dateStr = TimeUtil.date2String(dateTime, "yyyyMMdd");
        // The list is cleared and refilled in place because the adapter holds this same object; a
        // day with no key leaves it empty, which shows llEmpty.
        moneyRecordList.clear();
        if (recordMap.containsKey(dateStr)){
            moneyRecordList.addAll(recordMap.get(dateStr));
        }
        MyLog.i(TAG, "query data size: " + moneyRecordList.size() );

        llEmpty.setVisibility(moneyRecordList.size() > 0
                ? View.GONE : View.VISIBLE);

        setTitleMoney(); // 设置收入/支出
        setAdapter(); // 修改列表
    }

    private void setTitleMoney() {

        // Any exception while summing or formatting is logged and leaves the previous totals on
        // screen.
        try {
            double inSum = 0;
            double outSum = 0;
            for (MoneyRecord moneyRecord : moneyRecordList) {
                MyLog.e(TAG, "money " + moneyRecord.getType() + " " + moneyRecord.getMoney());
                // Type 1 counts as outlay and any other type as income; for example, a type-1
                // record of 20 and a type-0 record of 50 show outlay 20 and income 50.
                if (moneyRecord.getType() == 1) {
                    outSum += moneyRecord.getMoney();
                } else {
                    inSum += moneyRecord.getMoney();
                }
            }

            tvIncome.setText(SpannableUtils.setMoney(String.valueOf(CashNumUtil.toBig(inSum))));
            tvOutlay.setText(SpannableUtils.setMoney(String.valueOf(CashNumUtil.toBig(outSum))));
        } catch (Exception e) {
            Log.e(TAG, "setTitleMoney error" + e.toString() );
        }
    }

    private void setTitleDate(Date dateTime, boolean monthChanged) {
        try {
            int year = UtilsDate.getYear(dateTime);
            int month = UtilsDate.getMonth(dateTime);
            int day = UtilsDate.getDay(dateTime);
            setTitleDate(year, month, day, monthChanged);
        } catch (Exception e) {
            Log.e(TAG, "setTitleDate1 error");
        }

    }

    private void setTitleDate(int year, int month, int day, boolean monthChanged) {
        try {
            tvYear.setText(String.format("%d" + getString(R.string.year_str), year));
            // Months below 10 get a leading zero, so 3 shows as "03"; 10 to 12 are followed by a
            // non-breaking space instead, and the smaller month label is appended in both cases.
            if (month < 10) {
                tvMonth.setText(String.format("0" + month));
            } else {
                tvMonth.setText(month + "\u00a0");
            }
            tvMonth.append(SpannableUtils.changeTvSize(getString(R.string.month_str)));
            // The calendar scrolls only when the caller asks, so filtering after a calendar tap
            // does not move the view.
            if (monthChanged) {
                calendarView.scrollToCalendar(year, month, day);
            }
        } catch (Exception e) {
            Log.e(TAG, "setTitleDate2 error");
        }
    }

    /**
     * While Constants.isLogin is false, the today button only shows a toast; the plus button
     * opens the login screen, or the editor when login is skipped or there is no network.
     */
    @OnClick({R.id.tv_right, R.id.img_add})
    public void onViewClicked(View view) {
        // img_add is let through here so that its own branch chooses between the editor and login.
        if (!Constants.isLogin && view.getId() != R.id.img_add){
            ToastUtil.show("用户未登录");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_right: {/** 点击今天按键 */
                calendarView.scrollToCurrent();
                queryRecords(currentQueryDate, true);
                break;
            }
            case R.id.img_add: { // 点击加号悬浮按钮
                int jumpLogin = (int) SPUtils.getForever("jump_login",0);
                // The editor opens when logged in, when the stored jump_login flag is 1 or when no
                // network is available; otherwise login starts with argument 1.
                if (Constants.isLogin || jumpLogin == 1 || !NetUtil.isNetworkAvailable(getApplicationContext())){
                    toActivity(NewRecordActivity.class);
                } else {
                    WxLoginActivity.launch(this, 1);
                }
                break;
            }
            default:
                break;
        }
    }

    private void setAdapter() {
        // The adapter and sticky header decoration are built once; later calls only notify, which
        // works because queryRecords refills the list the adapter was given.
        if (detailAdapter == null) {
            recycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            detailAdapter = new RecordListAdapter(getApplicationContext(), moneyRecordList);
            headersDecor = new StickyRecyclerHeadersDecoration(detailAdapter);
            recycleView.addItemDecoration(headersDecor);
            recycleView.setAdapter(detailAdapter);

            detailAdapter.setOnItemClickListener((view, position) -> {
                // position indexes moneyRecordList, the same list the adapter shows.
                RecordDetailActivity.launch(this, moneyRecordList.get(position));
            });
        } else {
            detailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_select;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Subscribe
    public void afterAdd(RecordSaveEvent event) {
        // A saved record fetches the month of currentQueryDate again, so the marks, the list and
        // the totals include it.
        getCurRecords();
    }

    /**
     * Delete and change fetch the month again; local updates only re-filter the cached recordMap
     * without a request.
     */
    @Subscribe
    public void afterDelete(RecordDeleteEvent event) {
        getCurRecords();
    }

    @Subscribe
    public void afterChange(RecordChangeEvent event) {
        getCurRecords();
    }

    @Subscribe
    public void afterLocalUpdate(UpdateLocalEvent event) {
        queryRecords(currentQueryDate, false);
    }
}
