/*
 * Shows the bill screen: a header with year, month, income and outlay totals above a ViewPager2 of
 * twelve month pages for the current year, plus a button that opens the new-record screen, or a
 * login screen first. initView reads the current account book from SPUtils, builds the pages and
 * wires the date and record buttons, and initData then stores today's date as the query date. The
 * adapter reports each page's records back through onMoneyChange, which drives the totals, while
 * page swipes drive the year and month header. EventBus subscribers for saved, deleted, changed
 * and updated records, and for a new book title, pass a date to queryRecords.
 */
package com.mellazo.jizhang.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.BaseApplication;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.OpenEvent;
import com.mellazo.jizhang.event.RecordChangeEvent;
import com.mellazo.jizhang.event.RecordDeleteEvent;
import com.mellazo.jizhang.event.RecordSaveEvent;
import com.mellazo.jizhang.event.RecordUpdateEvent;
import com.mellazo.jizhang.event.TitleEvent;
import com.mellazo.jizhang.event.UpdateLocalEvent;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.bean.DateBean;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.activity.CalendarSelectActivity;
import com.mellazo.jizhang.ui.activity.NewRecordActivity;
import com.mellazo.jizhang.ui.activity.WxLoginActivity;
import com.mellazo.jizhang.ui.adapter.ViewPager2Adapter;
import com.mellazo.jizhang.utils.CashNumUtil;
import com.mellazo.jizhang.utils.NetUtil;
import com.mellazo.jizhang.utils.SPUtils;
import com.mellazo.jizhang.utils.SpannableUtils;
import com.mellazo.jizhang.utils.UIutils;
import com.mellazo.jizhang.utils.UtilsDate;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账单主界面
 */


public class DetailFragment1 extends BaseFragment {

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
    @BindView(R.id.btn_record)
    RelativeLayout btnRecord;
    @BindView(R.id.vp2)
    ViewPager2 vp2;

    /**
     * Rows that swipeMenuCreator reads by adapter position; only rows whose ItemType is 2 get
     * swipe buttons.
     */
    List<MoneyRecord> moneyRecordList = new ArrayList<>();
    /**
     * One DateBean per ViewPager2 page, filled once in initList, so a page index is also its index
     * in this list.
     */
    List<DateBean> dateBeanList = new ArrayList<>();

    /**
     * Read from SPUtils in initView, falling back to "0".
     */
    private String accountBookId;
    private String cur_account_book;
    private int currentIndex = 0;
    /**
     * Last non-null date given to queryRecords; the delete, change, update, title and local-update
     * handlers reuse it.
     */
    Date currentQueryDate;
    ViewPager2Adapter viewPager2Adapter;
    /**
     * Year and month of the page the adapter last reported through onMoneyChange.
     */
    private int mCurrentYear;
    private int mCurrentMonth;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail1;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle("", false, 1, true, true);
        // The book name falls back to Constants.defaultBookName when nothing is stored yet.
        cur_account_book = (String) SPUtils.get("cur_account_book", Constants.defaultBookName);
        tv_sys_acconunt.setText(cur_account_book);
        accountBookId = (String) SPUtils.get("cur_account_book_id", "0");
        initList();
        // Only the first two of the picker's six flags are set; the picked date becomes the query
        // date.
        llDate.setOnClickListener(v -> UIutils.selectTime(getActivity(), new boolean[]{true, true, false, false, false, false},
                (date, v1) -> {
                    queryRecords(date);
                }));
        btnRecord.setOnClickListener(v -> {
            // jump_login defaults to 0, and a value of 1 skips the login screen.
            int jumpClick = (int) SPUtils.getForever("jump_login", 0);
            // Login is offered only when logged out, not skipped and online, so offline users go
            // straight to NewRecordActivity.
            if (!Constants.isLogin && jumpClick != 1 && NetUtil.isNetworkAvailable(getContext())) {
                WxLoginActivity.launch(getContext(), 1);
            } else {
                toActivity(NewRecordActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        // Seeds the query date with the current time so later events that reuse currentQueryDate
        // have a non-null date.
        queryRecords(new Date(System.currentTimeMillis()));
    }

    private void queryRecords(Date date) {
        // A null date is ignored and the previous query date stays.
        if (date == null)
            return;
        currentQueryDate = date;
    }

    private void initList() {
        // 初始化viewpager2
        final Date date = new Date(System.currentTimeMillis());
        int year = UtilsDate.getYear(date);
        int month = UtilsDate.getMonth(date);
        // Sets the header for the current month before any page callback fires.
        setTitleDate(year, month);
        // Page i gets DateBean(year, i); onPageSelected shows bean.month + 1 and the start page is
        // month - 1, so with month 3 the pager opens on page 2 and the header shows 03.
        for (int i = 0; i < 12; i++) {
            dateBeanList.add(new DateBean(year, i));
        }
        // The adapter calls back with a page's records and its year and month; these feed the
        // totals.
        viewPager2Adapter = new ViewPager2Adapter(getContext(), dateBeanList, new ViewPager2Adapter.OnChangeTitleMoneyListener() {
            @Override
            public void onMoneyChange(List<MoneyRecord> recordList, int year, int month) {
                mCurrentYear = year;
                mCurrentMonth = month;
                setTitleMoney(recordList);
            }
        });
        vp2.setAdapter(viewPager2Adapter);
        vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                DateBean bean = dateBeanList.get(position);
                // For example, swiping to page 4 sets the header to month 5 of that bean's year.
                setTitleDate(bean.year, bean.month + 1);
            }
        });
        // Keeps one page on each side of the visible one laid out.
        vp2.setOffscreenPageLimit(1);
        // Opens the current month's page (index month - 1) without a scroll animation.
        vp2.setCurrentItem(month - 1, false);
    }

    private void setTitleMoney(List<MoneyRecord> recordList) {
        // A null list leaves both totals as they were.
        if (recordList != null) {
            try {
                double expenditure = 0.00;
                double income = 0.00;
                for (MoneyRecord bean : recordList) {
                    // Type 1 counts as expenditure and every other type as income; records of type
                    // 1 for 12.5 and type 2 for 30 give outlay 12.5 and income 30 before
                    // CashNumUtil.toBig formatting.
                    if (bean.getType() == 1) {
                        expenditure += bean.getMoney();
                    } else {
                        income += bean.getMoney();
                    }
                }
                tvIncome.setText(SpannableUtils.setMoney(String.valueOf(CashNumUtil.toBig(income))));
                tvOutlay.setText(SpannableUtils.setMoney(String.valueOf(CashNumUtil.toBig(expenditure))));
            } catch (Exception e) {
                tvIncome.setText(SpannableUtils.setMoney("0.00"));
                tvOutlay.setText(SpannableUtils.setMoney("0.00"));
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the year with the year_str suffix, then the month number followed by month_str at 60%
     * size.
     */
    private void setTitleDate(int year, int month) {
        try {
            tvYear.setText(String.format("%d" + getString(R.string.year_str), year));
            // A single digit gets a leading zero, so 3 becomes 03; two-digit months instead get a
            // no-break space after them, so 11 becomes 11 plus U+00A0.
            if (month < 10) {
                tvMonth.setText(String.format("0" + month));
            } else {
                tvMonth.setText(month + "\u00A0");
            }
            // append keeps the number already set and adds the smaller suffix after it.
            tvMonth.append(changeTvSize(getString(R.string.month_str)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SpannableString changeTvSize(String s) {
        SpannableString spannableString = new SpannableString(s);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the 0.6 size from spreading to text inserted at either
        // end.
        spannableString.setSpan(sizeSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * A saved record moves the query date to the record's own date; the other record handlers keep
     * currentQueryDate.
     */
    @Subscribe
    public void afterAdd(RecordSaveEvent event) {
        queryRecords(event.date);
    }

    @Subscribe
    public void afterDelete(RecordDeleteEvent event) {
        queryRecords(currentQueryDate);
    }

    @Subscribe
    public void afterChange(RecordChangeEvent event) {
        queryRecords(currentQueryDate);
    }

    /**
     * Stores the new book name so the next initView shows it, then updates the toolbar label.
     */
    @Subscribe
    public void getTitle(TitleEvent titleEvent) {
        SPUtils.put("cur_account_book", titleEvent.title);
        tv_sys_acconunt.setText(titleEvent.title);
        queryRecords(currentQueryDate);
    }

    @Override
    public void onMoreClick() {
        // Posts an OpenEvent on the default EventBus for its subscribers to handle.
        EventBus.getDefault().post(new OpenEvent());
    }

    @Override
    public void onRlClick() {
        startActivity(new Intent(getContext(), CalendarSelectActivity.class));
    }

    @Subscribe
    public void afterUpdateChange(RecordUpdateEvent event) {
        queryRecords(currentQueryDate);
    }

    @Subscribe
    public void afterLocalUpdate(UpdateLocalEvent event) {
        queryRecords(currentQueryDate);
    }

    /**
     * Sends the record's fields with the given remark as JSON; id carries the account id, and both
     * userCategoryId and categoryId carry the record's category id.
     */
    private void updateRecord(MoneyRecord moneyRecord, int type, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(moneyRecord.getAccountId()));
        params.put("userCategoryId", String.valueOf(moneyRecord.getCategoryId()));
        params.put("type", String.valueOf(moneyRecord.getType()));
        params.put("categoryId", String.valueOf(moneyRecord.getCategoryId()));
        params.put("money", String.valueOf(moneyRecord.getMoney()));
        params.put("remark", remark);
        params.put("accountBookId", moneyRecord.accountBookId);
        params.put("uniqueId", moneyRecord.getUniqueId());

        OkGo.<BaseBean>post("https://ledger.example" + Api.postAccountsModify)
                .upJson(new Gson().toJson(params))
                .execute(new JsonCallBack<BaseBean>(getContext(), BaseBean.class) {
                    @Override
                    public void success(BaseBean accountsBean) {
                        // Only a response code of 0 triggers queryRecords with the current query
                        // date.
                        if (accountsBean.getCode() == 0) {
                            queryRecords(currentQueryDate);
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        // Errors go to JsonCallBack's own handling.
                        super.error(errorMsg);
                    }
                });
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Rows with any other ItemType get no right-side buttons.
            if (moneyRecordList.get(position).ItemType == 2) {
                // Each button is 180 wide, and a height of MATCH_PARENT fills the row height. The
                // three buttons are added in the order 备注, 编辑, 删除.
                SwipeMenuItem menuItem = new SwipeMenuItem(BaseApplication.context)
                        .setBackground(R.color.color_aa).setText("备注")
                        .setTextColor(getResources().getColor(R.color.white))
                        .setTextSize(15).setWidth(180).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(menuItem);//添加一个按钮到右侧菜单。
                menuItem = new SwipeMenuItem(BaseApplication.context)
                        .setBackground(R.color.common_red).setText("编辑")
                        .setTextColor(Color.WHITE).setTextSize(15)
                        .setWidth(180).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(menuItem);//添加一个按钮到右侧菜单。
                menuItem = new SwipeMenuItem(BaseApplication.context)
                        .setBackground(R.color.colorff00).setText("删除")
                        .setTextColor(Color.WHITE).setTextSize(15)
                        .setWidth(180).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(menuItem);
            }
        }
    };


}
