/*
 * Fills the "发现" tab with four summary cards: this month's bill totals, the total budget with a
 * pie chart, saving-plan totals, and asset and liability totals. Each card is loaded by its own
 * asynchronous GET request, and its JsonCallBack writes the parsed values into that card's views.
 * initData is the common refresh path, called again by refreshUser after login and by the budget
 * and record EventBus subscribers. An asset change reloads only the asset card, and a successful
 * return from the saving screen reloads only the saving card. A click on any card opens the login
 * screen when Constants.isLogin is false; otherwise it opens the screen for that card.
 */
package com.mellazo.jizhang.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.AddBudgetEvent;
import com.mellazo.jizhang.event.CommonEvent;
import com.mellazo.jizhang.event.RecordChangeEvent;
import com.mellazo.jizhang.event.RecordDeleteEvent;
import com.mellazo.jizhang.event.RecordSaveEvent;
import com.mellazo.jizhang.model.bean.BillDetailBean;
import com.mellazo.jizhang.model.bean.BudgetListBean;
import com.mellazo.jizhang.model.bean.save.AccountPropertyBean;
import com.mellazo.jizhang.model.bean.save.SavesBean;
import com.mellazo.jizhang.model.bean.save.SavesItemBean;
import com.mellazo.jizhang.tools.MPChartTool;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.activity.BillActivity;
import com.mellazo.jizhang.ui.activity.BudgetActivity;
import com.mellazo.jizhang.ui.activity.WxLoginActivity;
import com.mellazo.jizhang.ui.activity.asset.AssetManagerActivity;
import com.mellazo.jizhang.ui.activity.save.MainSaveActivity;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.UtilsDate;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.lzy.okgo.OkGo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @description: 发现页
 */

public class FindFragment extends BaseFragment {


    @BindView(R.id.rl_bill)
    RelativeLayout rlBill;
    @BindView(R.id.tv_month_bill)
    TextView tvMonthBill;
    @BindView(R.id.tv_income_bill)
    TextView tvIncomeBill;
    @BindView(R.id.tv_outlay_bill)
    TextView tvOutlayBill;
    @BindView(R.id.tv_jieyu_bill)
    TextView tvJieyuBill;
    @BindView(R.id.tv_month_total)
    TextView tvMonthTotal;
    @BindView(R.id.piechart)
    PieChart piechart;
    @BindView(R.id.tv_out_range)
    TextView tvOutRange;
    @BindView(R.id.rl_pie)
    RelativeLayout rlPie;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_budget)
    TextView tvBudget;
    @BindView(R.id.tv_outlay)
    TextView tvOutlay;
    @BindView(R.id.rl_budget)
    RelativeLayout rlBudget;
    @BindView(R.id.tv_pie_left)
    TextView tvPieLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_plan_nums)
    TextView tv_plan_nums;
    @BindView(R.id.tv_saved)
    TextView tv_saved;
    @BindView(R.id.tv_left_money)
    TextView tv_left_money;

    @BindView(R.id.tv_asset_property)
    TextView tv_property;
    @BindView(R.id.tv_asset_liability)
    TextView tv_liability;
    @BindView(R.id.tv_asset_balance)
    TextView tv_balance;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("发现");
        setListener();
    }

    @Override
    protected void initData() {
        // The month label always comes from the current clock time, even though the budget title
        // below comes from the server.
        Date date = new Date(System.currentTimeMillis());
        int year = UtilsDate.getYear(date);
        int month = UtilsDate.getMonth(date);
        tvMonthBill.setText(month + "月");
        // The four requests run concurrently and may finish in any order. Each success callback
        // touches only its own card, so the order does not matter.
        if (Constants.isLogin) {
            queryBill(year, month);
            queryBudgetData();
            getPlanList();
            getZcList();
        } else {
            // When logged out, only the bill and budget cards get placeholder values; the saving
            // and asset views are not written in this branch.
            tvIncomeBill.setText("0.0");
            tvOutlayBill.setText("0.0");
            tvJieyuBill.setText("0.0");

            // A zero overview is passed through setTotalBudget so the logged-out card is drawn by
            // the same code. Balance "0.0" is not negative, so the percentage branch runs with
            // entries 0 and 100.
            BudgetListBean.DataBean.OverviewBean bean = new BudgetListBean.DataBean.OverviewBean();
            bean.setBalance("0.0");
            bean.setBudget("0.0");
            bean.setExpense("0.0");
            bean.setPercentage("0.0");
            bean.setTitle(month + "月份总预算");
            setTotalBudget(bean);
        }
    }


    /**
     * 更新账单信息
     */
    private void queryBill(int year, int month) {
        // Year and month go as query parameters. JsonCallBack parses the body into BillDetailBean
        // before success is called.
        OkGo.<BillDetailBean>get("https://app.ledger.example" + Api.getBillDetail)
                .params("year", year)
                .params("month", month)
                .execute(new JsonCallBack<BillDetailBean>(getContext(), BillDetailBean.class) {
                    @Override
                    public void success(BillDetailBean billDetailBean) {
                        // If either data or overview is missing, the three bill texts keep their
                        // previous values. The amounts are shown as the raw strings from the
                        // response.
                        if (billDetailBean.getData() != null && billDetailBean.getData().getOverview() != null) {
                            tvJieyuBill.setText(billDetailBean.getData().getOverview().getBalance());
                            tvOutlayBill.setText(billDetailBean.getData().getOverview().getExpense());
                            tvIncomeBill.setText(billDetailBean.getData().getOverview().getIncome());
                        }
                    }
                });
    }

    /**
     * 更新预算信息
     */
    private void queryBudgetData() {
        // No date parameters are sent; the card title comes from the overview in the response.
        OkGo.<BudgetListBean>get("https://app.ledger.example" + Api.getBudgetist).execute(new JsonCallBack<BudgetListBean>(getContext(), BudgetListBean.class) {
            @Override
            public void success(BudgetListBean budgetListBean) {
                if (budgetListBean.getData() != null) {
                    setTotalBudget(budgetListBean.getData().getOverview());
                }
            }
        });
    }

    /**
     * 设置总预算
     */
    private void setTotalBudget(BudgetListBean.DataBean.OverviewBean overview) {
        // A null overview leaves the whole budget card unchanged.
        if (overview != null) {
            tvMonthTotal.setText(overview.getTitle());
            tvLeft.setText(overview.getBalance());
            tvBudget.setText(overview.getBudget());
            tvOutlay.setText(overview.getExpense());
            // The chart is reconfigured on every call, before new entries are set.
            MPChartTool.configPieChart(piechart, 0, 78);
            ArrayList<PieEntry> entries = new ArrayList<>();
            // A negative balance means spending has passed the budget, for example budget "1000"
            // and expense "1200" with balance "-200". In that case a single 100 entry fills the
            // ring, the over-range notice is shown and the percentage label is hidden. An
            // unparseable balance counts as 0 and takes the normal branch.
            if (getFloat(overview.getBalance()) < 0) {
                tvOutRange.setVisibility(View.VISIBLE);
                llLeft.setVisibility(View.GONE);
                entries.add(new PieEntry(100, "", null));
                MPChartTool.setPieData(piechart, entries, MPChartTool.getBudgetPieColor1());
            } else {
                tvOutRange.setVisibility(View.GONE);
                llLeft.setVisibility(View.VISIBLE);
                // With percentage "35", the entries are 35 and 65, so the two slices always add up
                // to 100.
                tvPieLeft.setText(overview.getPercentage() + "%");
                float percent = getFloat(overview.getPercentage());
                entries.add(new PieEntry(percent, "", null));
                entries.add(new PieEntry(100 - percent, "", null));
                MPChartTool.setPieData(piechart, entries, MPChartTool.getBudgetPieColor2());
            }
        }
    }

    /**
     * 获取储蓄信息
     */
    private void getPlanList() {
        OkGo.<SavesBean>get("https://app.ledger.example" + Api.getSaveList).execute(new JsonCallBack<SavesBean>(getContext(), SavesBean.class) {
            @Override
            public void success(SavesBean savesBean) {
                if (savesBean.getData() != null && savesBean.getData().getList() != null) {
                    try {
                        List<SavesItemBean> list = savesBean.getData().getList();
                        // The plan count is written before the sums, so a parse failure in the
                        // loop still leaves the count updated.
                        tv_plan_nums.setText(Integer.toString(list.size()));
                        // BigDecimal keeps the sums exact, so "0.1" plus "0.2" gives "0.3". A sum
                        // takes the larger scale of its operands, so a single plan of "5" displays
                        // as "5.00".
                        BigDecimal savedAmount = new BigDecimal("0.00");
                        BigDecimal leftAmount = new BigDecimal("0.00");
                        for (SavesItemBean save : list) {
                            savedAmount = savedAmount.add(new BigDecimal(save.save_money));
                            leftAmount = leftAmount.add(new BigDecimal(save.left_money));
                        }
                        tv_saved.setText(savedAmount.toString());
                        tv_left_money.setText(leftAmount.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // The message is logged before the base callback handles the error.
            @Override
            public void error(String s) {
                MyLog.e(s);
                super.error(s);
            }
        });
    }

    /**
     * 获取资产列表
     */
    private void getZcList() {
        OkGo.<AccountPropertyBean>get("https://app.ledger.example" + Api.getAccountProperty).execute(new JsonCallBack<AccountPropertyBean>(getContext(), AccountPropertyBean.class) {
            @Override
            public void success(AccountPropertyBean accountPropertyBean) {
                AccountPropertyBean.DataBean data = accountPropertyBean.getData();
                if (data != null) {
                    // Any exception while filling the asset texts is printed and swallowed,
                    // leaving the remaining views as they were.
                    try {
                        tv_property.setText(data.getProperty());
                        tv_liability.setText(data.getLiability());
                        tv_balance.setText(data.getBalance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void error(String s) {
                MyLog.e(s);
                super.error(s);
            }
        });
    }

    private void setListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @OnClick({R.id.rl_bill, R.id.rl_budget, R.id.rl_save_money, R.id.rl_money_manager})
    public void onViewClicked(View view) {
        // The login check comes before the switch, so every one of the four cards leads to login
        // when the user is logged out.
        if (!Constants.isLogin) {
            WxLoginActivity.launch(getContext());
            return;
        }
        switch (view.getId()) {
            case R.id.rl_bill:
                startActivity(new Intent(getContext(), BillActivity.class));
                break;
            case R.id.rl_budget:
                startActivity(new Intent(getContext(), BudgetActivity.class));
                break;
            case R.id.rl_save_money:
                // Request code 1003 is the one onActivityResult checks, so only this screen
                // triggers a saving-card reload when it returns.
                startActivityForResult(new Intent(getContext(), MainSaveActivity.class), 1003);
                break;
            case R.id.rl_money_manager:
                startActivity(new Intent(getContext(), AssetManagerActivity.class));
                break;
        }
    }

    /**
     * Non-numeric text yields 0, which setTotalBudget treats as "not over budget" and as a 0%
     * slice.
     */
    private float getFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    @Override
    protected void refreshUser() {
        // After the base refresh, data reloads only when logged in; a logout does not reset the
        // cards here.
        super.refreshUser();
        if (Constants.isLogin) {
            initData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The saving list reloads only for code 1003 with RESULT_OK. All results still reach the
        // superclass afterwards.
        if (requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK) {
                getPlanList(); // 获取储蓄信息
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This subscriber and the three below it rerun the full initData, so all four cards reload
     * even when only one kind of data changed.
     */
    @Subscribe
    public void afterAddBudget(AddBudgetEvent event) {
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

    /** An account was changed or deleted: the asset totals reload. */
    @Subscribe
    public void afterAssetChange(CommonEvent event) {
        getZcList();
    }
}
