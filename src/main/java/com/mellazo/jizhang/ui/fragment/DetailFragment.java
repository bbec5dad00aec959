/*
 * Shows one month of ledger records for the current account book as a list grouped by day, with
 * the month's income and outlay totals above it. Every reload goes through queryRecords, which
 * stops the refresh indicators, updates the year/month title, stores the date in currentQueryDate
 * and calls getAccountslist. That request's success callback rebuilds moneyRecordList, the list
 * that the adapter, swipe menus and click handlers all index by position. Pull-to-refresh,
 * load-more, the date picker and the EventBus handlers all call queryRecords, and most of them
 * reuse currentQueryDate so the same month reloads after an edit, delete or book switch.
 */
package com.mellazo.jizhang.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.mellazo.jizhang.helper.MoneyTimeComparator;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.bean.AccountslistBean;
import com.mellazo.jizhang.model.bean.DateBean;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.tools.UIUtils;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.activity.CalendarSelectActivity;
import com.mellazo.jizhang.ui.activity.NewRecordActivity;
import com.mellazo.jizhang.ui.activity.WxLoginActivity;
import com.mellazo.jizhang.ui.adapter.NewRecordListAdapter;
import com.mellazo.jizhang.utils.CashNumUtil;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.NetUtil;
import com.mellazo.jizhang.utils.PopUtils;
import com.mellazo.jizhang.utils.SPUtils;
import com.mellazo.jizhang.utils.SpannableUtils;
import com.mellazo.jizhang.utils.TimeUtil;
import com.mellazo.jizhang.utils.UIutils;
import com.mellazo.jizhang.utils.UtilsDate;
import com.mellazo.jizhang.widget.CustomDialog;
import com.mellazo.jizhang.widget.EditDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DetailFragment extends BaseFragment {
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
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle_list)
    SwipeRecyclerView recycle_list;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private NewRecordListAdapter newDetailAdapter;
    /**
     * Shared by reference with newDetailAdapter and indexed by adapter position in every click and
     * menu handler. It holds date header rows (itemType 1) and record rows (itemType 2) mixed
     * together, so a position can point at either kind.
     */
    List<MoneyRecord> moneyRecordList = new ArrayList<>();
    List<DateBean> dateBeanList = new ArrayList<>();
    private String cur_account_book;
    private String accountBookId;
    /**
     * The month currently shown. Only queryRecords sets it, and refresh, load-more and most event
     * handlers read it to reload that month or step away from it.
     */
    Date currentQueryDate;
    private int currentIndex = 0;
    /**
     * Status bar height in pixels, subtracted from the money view's on-screen y when placing the
     * money popup.
     */
    private int mStatusBarHeight = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle("", false, 1, true, true);
        // Load-more fires only on an explicit pull-up, not when the list end is reached, and it is
        // used to step to another month rather than to page.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(true);
        // The book name and id come from preferences. getAccountslist reads the id from
        // preferences again on every request, so it does not depend on this field.
        cur_account_book = (String) SPUtils.get("cur_account_book", Constants.defaultBookName);
        tv_sys_acconunt.setText(cur_account_book);
        accountBookId = (String) SPUtils.get("cur_account_book_id", "0");
        initList();
        llDate.setOnClickListener(v -> {
            // Only the first two of the six picker flags are true. The picked date goes straight
            // to queryRecords, which uses only its year and month.
            UIutils.selectTime(getActivity(), new boolean[]{true, true, false, false, false, false},
                    (date, v1) -> {
                        queryRecords(date, true);
                    });
        });

        btnRecord.setOnClickListener(v -> {
            int is_jump_login = (int) SPUtils.getForever("jump_login", 0);
            // Login is offered only when the user is not logged in, has not stored jump_login = 1,
            // and has a network connection. Otherwise the user goes straight to the new-record
            // screen.
            if (!Constants.isLogin && is_jump_login != 1 && NetUtil.isNetworkAvailable(getContext())) {
                WxLoginActivity.launch(getContext(), 1);
            } else {
                toActivity(NewRecordActivity.class);
            }
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-down shifts the month by 1 through TimeUtil.getMonthAgo, and load-more passes
            // -1, shifting it the other way.
            refreshLayout.finishRefresh();
            queryRecords(TimeUtil.getMonthAgo(currentQueryDate, 1), true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout ->
                queryRecords(TimeUtil.getMonthAgo(currentQueryDate, -1), true));
    }

    @Override
    protected void initData() {
        // The first load shows the month of the current system time.
        queryRecords(new Date(System.currentTimeMillis()), true);

    }


    private void queryRecords(Date date, boolean isFresh) {
        // Both indicators are finished before the null check, so they stop even when no date is
        // given and nothing is loaded.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (date == null)
            return;
        int curYear = UtilsDate.getYear(date);
        int curMonth = UtilsDate.getMonth(date);
        setTitleDate(curYear, curMonth);
        // currentQueryDate is set before the request returns, so any reload triggered while it is
        // in flight already targets the new month.
        currentQueryDate = date;
        getAccountslist(curYear, curMonth);
    }

    private void initList() {

        try {
            // The status bar height is read once. Any exception from the lookup falls back to 24dp
            // converted to pixels.
            mStatusBarHeight = (int) UIUtils.getStatusBarHeight(BaseApplication.context);
        } catch (Exception e) {
            mStatusBarHeight = UIUtils.dp2px(BaseApplication.context, 24);
        }

        newDetailAdapter = new NewRecordListAdapter(getContext(), moneyRecordList);
        recycle_list.setLayoutManager(new LinearLayoutManager(BaseApplication.context));
        recycle_list.setSwipeMenuCreator(swipeMenuCreator);
        recycle_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge, int position) {
                // position indexes moneyRecordList directly. Menus exist only on itemType 2 rows,
                // so position never points at a date header.
                swipeMenuBridge.closeMenu();
                // 菜单在RecyclerView的Item中的Position。
                int menuPosition = swipeMenuBridge.getPosition();

                // menuPosition follows the order in which swipeMenuCreator adds items: 0 edits the
                // remark, 1 opens the full editor, and 2 deletes after confirmation.
                if (menuPosition == 0) {
                    // A null or empty remark is handed to the dialog as "".
                    String remark = TextUtils.isEmpty(moneyRecordList.get(position).getRemark()) ? "" : moneyRecordList.get(position).getRemark();
                    EditDialog dialog = new EditDialog(getActivity(), R.style.CustomDialog, remark, (dialog1, confirm, edit) -> {
                        if (confirm) {
                            // 更新点击的记录
                            updateRecord(moneyRecordList.get(position), position, edit);
                        }
                        dialog1.dismiss();
                    });
                    dialog.show();

                } else if (menuPosition == 1) {
                    NewRecordActivity.launch(getContext(), moneyRecordList.get(position));
                } else if (menuPosition == 2) {
                    // 操作按钮：通过弹窗方式 再次判断是否删除
                    CustomDialog dialog = new CustomDialog(getActivity(), R.style.CustomDialog, getString(R.string.is_confirm_delete), (dialog1, confirm) -> {
                        if (confirm) {
                            // 删除点击的记录
                            newDetailAdapter.deleteRecord(moneyRecordList.get(position));
                        }
                        dialog1.dismiss();
                    });
                    dialog.show();
                }
            }
        });

        recycle_list.setAdapter(newDetailAdapter);
        newDetailAdapter.setOnItemClickListener((view, position) -> {
            // Tapping the category icon opens the editor for that record. Tapping the amount shows
            // the money popup anchored to it.
            if (view.getId() == R.id.iv_classify) {
                NewRecordActivity.launch(getContext(), moneyRecordList.get(position));
            } else if (view.getId() == R.id.tv_classify_money){
                View anchorView = view.findViewById(R.id.tv_classify_money);
                int[] location = new int[2];
                // location[1] is the view's y on screen. For a view at y 600 with a 72px status
                // bar, the popup gets 600 - 72 = 528.
                anchorView.getLocationOnScreen(location);
                PopUtils.showChangeMoneyPop(requireActivity(),location[1] - mStatusBarHeight,anchorView, moneyRecordList.get(position), new PopUtils.EditMoneyListener() {
                    @Override
                    public void onMoneyChange(double money) {

                    }
                });
            }

        });
    }


    /***
     * 设置收入支出统计
     * @param monthRecordList
     */
    private void setTitleMoney(List<MoneyRecord> monthRecordList) {
        // A null list leaves the previous totals shown, while an empty list shows totals of 0.
        if (monthRecordList != null) {
            double monthTotalIncome = 0;
            double monthTotalOutlay = 0;
            try {
                for (int i = 0; i < monthRecordList.size(); i++) {
                    MoneyRecord moneyRecord = monthRecordList.get(i);
                    // Type 1 counts as outlay and every other type as income. Date header rows are
                    // built with type 0, so they land in the income branch with whatever money
                    // they carry. Example: rows of type 1 with 30 and type 2 with 100 give outlay
                    // 30 and income 100.
                    if (moneyRecord.getType() == 1) {
                        monthTotalOutlay += moneyRecord.getMoney();
                    } else {
                        monthTotalIncome += moneyRecord.getMoney();
                    }
                }

                SpannableString moneyIncomeString = SpannableUtils.setMoney(String.valueOf(CashNumUtil.toBig(monthTotalIncome)));
                tvIncome.setText(moneyIncomeString);
                SpannableString moneyOutlayString = SpannableUtils.setMoney(String.valueOf(CashNumUtil.toBig(monthTotalOutlay)));
                tvOutlay.setText(moneyOutlayString);

            } catch (Exception e) {
                // An exception only gets printed. Any text view not yet set by then keeps its old
                // value.
                e.printStackTrace();
            }
        }
    }

    /***
     * 设置标题栏
     * @param curYear
     * @param curMonth
     */
    private void setTitleDate(int curYear, int curMonth) {
        try {
            tvYear.setText(String.format("%d" + getString(R.string.year_str), curYear));
            // Months below 10 get a leading zero, so 3 shows as 03. Two-digit months such as 11
            // instead get the trailing no-break space.
            if (curMonth < 10)
                tvMonth.setText(String.format("0" + curMonth));
            else
                tvMonth.setText(curMonth + "\u00A0");//添加不换行空格
            // append keeps the number just set and adds the smaller month suffix after it.
            tvMonth.append(changeTvSize(getString(R.string.month_str)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SpannableString changeTvSize(String string) {
        SpannableString str = new SpannableString(string);
        //按比例缩小文字
        RelativeSizeSpan span = new RelativeSizeSpan(0.6f);
        //整段文字应用缩放
        str.setSpan(span, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return str;
    }

    @Subscribe
    public void afterAdd(RecordSaveEvent recordSaveEvent) {
        // A save jumps to the month of the saved record instead of staying on the current one. If
        // the event carries a null date, nothing reloads.
        queryRecords(recordSaveEvent.date, true);
    }

    @Subscribe
    public void afterDelete(RecordDeleteEvent recordDeleteEvent) {
        // Delete, change, update and local-update events all reload the month held in
        // currentQueryDate.
        queryRecords(currentQueryDate, true);
    }

    @Subscribe
    public void afterChange(RecordChangeEvent recordChangeEvent) {
        queryRecords(currentQueryDate, true);
    }


    @Subscribe
    public void getTitle(TitleEvent titleEvent) {
        // The new book name is persisted and displayed before the reload. The book id the request
        // sends is read from preferences, not from this event.
        SPUtils.put("cur_account_book", titleEvent.title);
        tv_sys_acconunt.setText(titleEvent.title);
        queryRecords(currentQueryDate, true);
    }

    @Override
    public void onMoreClick() {
        EventBus.getDefault().post(new OpenEvent());
    }


    @Override
    public void onRlClick() {
        Intent intent = new Intent(getContext(), CalendarSelectActivity.class);
        startActivity(intent);
    }

    @Subscribe
    public void afterUpdateChange(RecordUpdateEvent recordUpdateEvent) {
        queryRecords(currentQueryDate, true);
    }

    @Subscribe
    public void afterLocalUpdate(UpdateLocalEvent localStatusEvent) {
        queryRecords(currentQueryDate, true);
    }


    private void getAccountslist(int year, int month) {
        // GET request for one month of records of the book whose id is stored in preferences, with
        // "0" as the default.
        OkGo.<AccountslistBean>get("https://api.ledger.example" + Api.getAccountslist).
                params("year", year)
                .params("month", month)
                .params("accountBookId", (String) SPUtils.get("cur_account_book_id", "0"))
                .execute(new JsonCallBack<AccountslistBean>(null, AccountslistBean.class) {
                    @Override
                    public void success(AccountslistBean bean) {
                        // The list is cleared on every successful response. An empty or null data
                        // set therefore leaves the empty view showing and both totals at 0.
                        moneyRecordList.clear();
                        List<MoneyRecord> recordRows = new ArrayList<>();
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            //以下需要对data进行处理 处理成 moneyRecord的集合 添加日期记录条目
                            List<AccountslistBean.DataBean> dataList = bean.getData();
                            // The header logic below compares each record only with the previous
                            // one, so it relies on this sort keeping one day's records adjacent.
                            // Otherwise a day could get more than one header.
                            Collections.sort(dataList, new MoneyTimeComparator());
                            for (int i = 0; i < dataList.size(); i++) {

                                // A header row (itemType 1, type 0) with the record's timestamp
                                // goes before the first record and before any record whose
                                // yyyyMMdd day differs from the previous one's. Example: records
                                // on days A, A, B give header A, record, record, header B, record.
                                if (i == 0) {
                                    MoneyRecord endingDateRecord = new MoneyRecord();
                                    // happened_at is parsed as a long and used as the Date's
                                    // millisecond value. A non-numeric value throws
                                    // NumberFormatException out of this callback.
                                    endingDateRecord.setTimeStamp(Long.parseLong(dataList.get(i).happened_at));
                                    endingDateRecord.setRecordDate(new Date(endingDateRecord.getTimeStamp()));
                                    endingDateRecord.setItemType(1);
                                    endingDateRecord.setType(0);
                                    recordRows.add(endingDateRecord);
                                } else if (getDay(new Date(Long.parseLong(dataList.get(i).happened_at))) != getDay(new Date(Long.parseLong(dataList.get(i - 1).happened_at)))) {
                                    MoneyRecord endingDateRecord = new MoneyRecord();
                                    endingDateRecord.setTimeStamp(Long.parseLong(dataList.get(i).happened_at));
                                    endingDateRecord.setRecordDate(new Date(endingDateRecord.getTimeStamp()));
                                    endingDateRecord.setItemType(1);
                                    endingDateRecord.setType(0);
                                    recordRows.add(endingDateRecord);
                                }
                                MoneyRecord moneyRecord = new MoneyRecord();
                                moneyRecord.setItemType(2);
                                moneyRecord.setRemark(dataList.get(i).remark);
                                moneyRecord.setMoney(dataList.get(i).money);
                                moneyRecord.setType(dataList.get(i).type);
                                moneyRecord.setUniqueId(dataList.get(i).unique_id);
                                // account_id and category_id go through Integer.valueOf and throw
                                // NumberFormatException if either is not numeric.
                                moneyRecord.setAccountId(Integer.valueOf(dataList.get(i).account_id));
                                moneyRecord.setCategoryId(Integer.valueOf(dataList.get(i).category_id));
                                moneyRecord.setTimeStamp(Long.parseLong(dataList.get(i).happened_at));
                                moneyRecord.setRecordDate(new Date(moneyRecord.getTimeStamp()));
                                // A record without a category keeps no item name or icon.
                                if (dataList.get(i).category != null) {
                                    moneyRecord.setItemName(dataList.get(i).category.title);
                                    moneyRecord.setCategoryicon(dataList.get(i).category.icon_list);
                                }
                                moneyRecord.accountBookId = dataList.get(i).account_book_id;
                                recordRows.add(moneyRecord);
                            }

                            // Rows are built in a separate list and added in one step after the
                            // loop.
                            moneyRecordList.addAll(recordRows);
                            MyLog.i("psq ---> moneyRecordList ---> " + new Gson().toJson(moneyRecordList));

                        }
                        // Visibility, totals and the adapter all use the rebuilt moneyRecordList.
                        // setList receives the same list instance that the click handlers index.
                        llEmpty.setVisibility(moneyRecordList.size() > 0 ? View.GONE : View.VISIBLE);
                        recycle_list.setVisibility(moneyRecordList.size() > 0 ? View.VISIBLE : View.GONE);
                        setTitleMoney(moneyRecordList);
                        newDetailAdapter.setList(moneyRecordList);
                    }

                    @Override
                    public void error(String msg) {
                        super.error(msg);

                    }
                });
    }

    private void updateRecord(MoneyRecord moneyRecord, int pos, String remarkStr) {
        // Sends the record back with only its remark replaced. id comes from the record's account
        // id, and categoryId fills both userCategoryId and categoryId. Every value is sent as a
        // string in a JSON body.
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(moneyRecord.getAccountId()));
        map.put("userCategoryId", String.valueOf(moneyRecord.getCategoryId()));
        map.put("type", String.valueOf(moneyRecord.getType()));
        map.put("categoryId", String.valueOf(moneyRecord.getCategoryId()));
        map.put("money", String.valueOf(moneyRecord.getMoney()));
        map.put("remark", remarkStr);
        map.put("accountBookId", moneyRecord.accountBookId);
        map.put("uniqueId", moneyRecord.getUniqueId());

        OkGo.<BaseBean>post("https://api.ledger.example" + Api.postAccountsModify).
                upJson(new Gson().toJson(map))
                .execute(new JsonCallBack<BaseBean>(getContext(), BaseBean.class) {
                    @Override
                    public void success(BaseBean bean) {
                        // Only code 0 triggers a reload, and any other code leaves the list as it
                        // was.
                        if (bean.getCode() == 0) {
                            queryRecords(currentQueryDate, true);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        super.error(msg);
                    }
                });
    }

    private long getDay(Date tempDate) {
        // Formats the date as yyyyMMdd and parses it as a long. Two timestamps on the same
        // calendar day give equal numbers, and different days give different ones.
        return Long.parseLong(TimeUtil.date2String(tempDate, "yyyyMMdd"));
    }

    /**
     * Builds the right swipe menu for each row. Record rows (itemType 2) get three items of width
     * 180 at full row height, in the order that defines menuPosition 0, 1 and 2 in the click
     * listener. Header rows get no menu.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            if (moneyRecordList.get(position).getItemType() == 2) {
                // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
                // 2. 指定具体的高，比如80;
                // 3. WRAP_CONTENT，自身高度，不推荐;
                SwipeMenuItem swipeMenuItem = new SwipeMenuItem(BaseApplication.context)
                        .setBackground(R.color.color_aa)
                        .setText("\u5907\u6ce8")
                        .setTextColor(getResources().getColor(R.color.white))
                        .setTextSize(15)
                        .setWidth(180)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(swipeMenuItem); // 在Item右侧添加一个菜单。

                swipeMenuItem = new SwipeMenuItem(BaseApplication.context)
                        .setBackground(R.color.common_red)
                        .setText("\u7f16\u8f91")
                        .setTextColor(Color.WHITE)
                        .setTextSize(15)
                        .setWidth(180)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(swipeMenuItem);// 添加一个按钮到右侧侧菜单。

                swipeMenuItem = new SwipeMenuItem(BaseApplication.context)
                        .setBackground(R.color.colorff00)
                        .setText("\u5220\u9664")
                        .setTextColor(Color.WHITE)
                        .setTextSize(15)
                        .setWidth(180)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(swipeMenuItem); // 添加一个按钮到右侧侧菜单。
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail;
    }
}
