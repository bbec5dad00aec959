/*
 * Shows the month's budget screen: a total-budget summary with a pie chart, plus one card per
 * category budget. queryData fetches the budget list and hands the overview to setTotalData and
 * the per-category rows to setAdapter. Every edit, delete or add goes through addBudget, whose
 * success posts an AddBudgetEvent that triggers queryData again. Record save, delete and change
 * events also trigger queryData. The empty view and the add-total button are shared state:
 * setTotalData sets them first and setAdapter may then hide them.
 */
package com.mellazo.jizhang.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.AddBudgetEvent;
import com.mellazo.jizhang.event.RecordChangeEvent;
import com.mellazo.jizhang.event.RecordDeleteEvent;
import com.mellazo.jizhang.event.RecordSaveEvent;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.bean.BudgetListBean;
import com.mellazo.jizhang.tools.MPChartTool;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.activity.CategorySelectActivity;
import com.mellazo.jizhang.ui.activity.WxLoginActivity;
import com.mellazo.jizhang.widget.AddBudgetDialog;
import com.mellazo.jizhang.widget.EditBudgetDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * View fields are bound by BudgetFragment_ViewBinding and are cleared again when it unbinds.
 */
public class BudgetFragment extends BaseFragment {
    @BindView(R.id.tv_month_total)
    TextView tvMonthTotal;
    @BindView(R.id.tv_month_edit)
    TextView tvMonthEdit;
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
    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.ll_add_category)
    LinearLayout llAddCategory;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.btn_add_total)
    Button btnAddTotal;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_pie_left)
    TextView tvPieLeft;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_budget;
    }

    /**
     * The empty view stays visible until a response with a nonzero total budget or at least one
     * category row hides it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("预算");
        // Both pull gestures are off, so the only reloads are the ones queryData runs from
        // initData, refreshUser and the event subscribers.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        llEmpty.setVisibility(View.VISIBLE);
        setListener();
    }

    @Override
    protected void initData() {
        queryData();
    }

    /**
     * Loads the overview and the category rows in one request; setTotalData runs before
     * setAdapter, so category rows can hide the empty state that a missing total budget just
     * showed.
     */
    private void queryData() {
        OkGo.<BudgetListBean>get("https://api.bookkeeping.example" + Api.getBudgetist)
                .execute(new JsonCallBack<BudgetListBean>(this.getContext(), BudgetListBean.class) {
                    @Override
                    public void success(BudgetListBean bean) {
                        if (bean.getData() != null) {
                            setTotalData(bean.getData().getOverview());
                            setAdapter(bean.getData().getDetail());
                        } else {
                            btnAddTotal.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * A null overview only updates the empty-state views and leaves the texts and pie untouched.
     */
    private void setTotalData(BudgetListBean.DataBean.OverviewBean overviewBean) {
        // A budget string that does not parse counts as 0 through getFloat, so it shows the empty
        // state.
        if (overviewBean != null && getFloat(overviewBean.getBudget()) != 0) {
            llEmpty.setVisibility(View.GONE);
            btnAddTotal.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            btnAddTotal.setVisibility(View.VISIBLE);
        }

        if (overviewBean != null) {
            tvMonthTotal.setText(overviewBean.getTitle());
            tvLeft.setText(overviewBean.getBalance());
            tvBudget.setText(overviewBean.getBudget());
            tvOutlay.setText(overviewBean.getExpense());

            MPChartTool.configPieChart(piechart, 0, 78);
            ArrayList<PieEntry> entries = new ArrayList<>();
            // Overspent (negative balance): one full slice in the first colour set, with the
            // out-of-range label shown instead of the remaining percentage.
            if (getFloat(overviewBean.getBalance()) < 0) {
                tvOutRange.setVisibility(View.VISIBLE);
                llLeft.setVisibility(View.GONE);
                entries.add(new PieEntry(100, "", null));
                MPChartTool.setPieData(piechart, entries, MPChartTool.getBudgetPieColor1());
            } else {
                tvOutRange.setVisibility(View.GONE);
                llLeft.setVisibility(View.VISIBLE);
                // Percentage "35" gives slices 35 and 65; a non-numeric percentage gives slices 0
                // and 100, while the label still shows the raw text.
                tvPieLeft.setText(overviewBean.getPercentage() + "%");
                float percent = getFloat(overviewBean.getPercentage());
                entries.add(new PieEntry(percent, "", null));
                entries.add(new PieEntry(100 - percent, "", null));
                MPChartTool.setPieData(piechart, entries, MPChartTool.getBudgetPieColor2());
            }
        }
    }

    /**
     * Called after setTotalData on each load; a new adapter is built each time rather than
     * updating the old one.
     */
    private void setAdapter(List<BudgetListBean.DataBean.DetailBean> detail) {
        // No category budget left: the rows of an earlier load are cleared.
        if (detail == null || detail.size() == 0) {
            recycleView.setAdapter(null);
            return;
        } else {
            // At least one category budget exists, so the empty view and add-total button are
            // hidden even when the total budget is 0.
            llEmpty.setVisibility(View.GONE);
            btnAddTotal.setVisibility(View.GONE);
        }
        BaseQuickAdapter adapter = new BaseQuickAdapter<BudgetListBean.DataBean.DetailBean, BaseViewHolder>(R.layout.item_category_budget, detail) {
            @Override
            protected void convert(BaseViewHolder helper, BudgetListBean.DataBean.DetailBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_left, item.getBalance());
                helper.setText(R.id.tv_outlay, item.getExpense());
                helper.setText(R.id.tv_budget, item.getBudget());
                // The delete and edit choices both end in addBudget with this row's category_id.
                helper.getView(R.id.tv_edit).setOnClickListener(v -> {
                    EditBudgetDialog.getInstance().show(getActivity(), item.getTitle(), new EditBudgetDialog.EditListener() {
                        @Override
                        public void deleteClick() {
                            // Deleting sends money 0 for the category.
                            addBudget(0, item.getCategory_id());
                        }

                        @Override
                        public void editClick() {
                            AddBudgetDialog.getInstance().show(BudgetFragment.this.getActivity(), item.getTitle(), money -> addBudget(money, item.getCategory_id()));
                        }
                    });
                });

                // These locals shadow the fragment's fields of the same names, so the row's own
                // views are changed, not the overview's.
                PieChart mChart = helper.getView(R.id.piechart);
                TextView tvOutRange = helper.getView(R.id.tv_out_range);
                LinearLayout llLeft = helper.getView(R.id.ll_left);
                TextView tvPieLeft = helper.getView(R.id.tv_pie_left);

                // Same pie logic as the overview, applied to this row's balance and percentage.
                MPChartTool.configPieChart(mChart, 0, 75);
                ArrayList<PieEntry> entries = new ArrayList<>();
                if (getFloat(item.getBalance()) < 0) {
                    tvOutRange.setVisibility(View.VISIBLE);
                    llLeft.setVisibility(View.GONE);
                    entries.add(new PieEntry(100, "", null));
                    MPChartTool.setPieData(mChart, entries, MPChartTool.getBudgetPieColor1());
                } else {
                    tvOutRange.setVisibility(View.GONE);
                    llLeft.setVisibility(View.VISIBLE);
                    tvPieLeft.setText(item.getPercentage() + "%");
                    float percent = getFloat(item.getPercentage());
                    entries.add(new PieEntry(percent, "", null));
                    entries.add(new PieEntry(100 - percent, "", null));
                    MPChartTool.setPieData(mChart, entries, MPChartTool.getBudgetPieColor2());
                }
            }
        };

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter);
    }

    private void setListener() {
        ivBack.setOnClickListener(v -> getActivity().finish());
        // Category 0 is what both total-budget controls send to addBudget; logged-out users are
        // sent to the login screen instead.
        btnAddTotal.setOnClickListener(v -> {
            if (Constants.isLogin) {
                AddBudgetDialog.getInstance().show(getActivity(), null, money -> addBudget(money, 0));
            } else {
                WxLoginActivity.launch(getContext());
            }
        });
        // Delete and edit here mirror the row dialog, but for the total budget (category 0) and
        // with no title.
        tvMonthEdit.setOnClickListener(v -> EditBudgetDialog.getInstance().show(getActivity(), null, new EditBudgetDialog.EditListener() {
            @Override
            public void deleteClick() {
                addBudget(0, 0);
            }

            @Override
            public void editClick() {
                AddBudgetDialog.getInstance().show(BudgetFragment.this.getActivity(), null, money -> addBudget(money, 0));
            }
        }));
        // Adding a category budget opens category selection in budget mode; its result presumably
        // arrives as an AddBudgetEvent, though that is not shown here.
        llAddCategory.setOnClickListener(v -> {
            if (Constants.isLogin) {
                CategorySelectActivity.launchBudget(getContext());
            } else {
                WxLoginActivity.launch(getContext());
            }
        });
    }

    /**
     * Both edit and delete come through here, with delete sending money 0. Any success is announced
     * as an AddBudgetEvent, which reloads this screen and the Find tab's budget card. A failed
     * response triggers no reload here.
     */
    private void addBudget(float money, int category_id) {
        OkGo.<BaseBean>post("https://api.bookkeeping.example" + Api.updateBudget)
                .params("category_id", category_id)
                .params("money", money)
                .execute(new JsonCallBack<BaseBean>(this.getContext(), BaseBean.class) {
                    @Override
                    public void success(BaseBean bean) {
                        EventBus.getDefault().post(new AddBudgetEvent());
                    }
                });
    }

    /**
     * Non-numeric text gives 0; for example "12.5" gives 12.5 and "--" gives 0.
     */
    private float getFloat(String str) {
        float result;
        try {
            result = Float.parseFloat(str);
        } catch (NumberFormatException e) {
            result = 0;
        }
        return result;
    }

    /**
     * Reloads only when logged in after the user state refreshes.
     */
    @Override
    protected void refreshUser() {
        super.refreshUser();
        if (Constants.isLogin) {
            queryData();
        }
    }

    /**
     * Any successful addBudget call, from any dialog, lands here and reloads the whole screen.
     */
    @Subscribe
    public void afterAddBudget(AddBudgetEvent e) {
        queryData();
    }

    /**
     * The record events reload too, since expense, balance and percentage all come from the
     * server's view of the records.
     */
    @Subscribe
    public void afterAdd(RecordSaveEvent e) {
        queryData();
    }

    @Subscribe
    public void afterDelete(RecordDeleteEvent e) {
        queryData();
    }

    @Subscribe
    public void afterChange(RecordChangeEvent e) {
        queryData();
    }
}
