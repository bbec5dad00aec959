/*
 * Shows one year's bill summary: the year in the header, the overall balance, income and expense,
 * and per-month rows that open BillDetailActivity for that month. queryData is the single loading
 * path. initData calls it with the current date and the year picker with the chosen date. Login
 * refreshes and record save, delete and change events call it again with the remembered curDate.
 * Each successful response replaces the summary texts and builds a new month adapter, and pull
 * refresh and load-more are turned off so reloads come only from these paths.
 */
package com.mellazo.jizhang.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.RecordChangeEvent;
import com.mellazo.jizhang.event.RecordDeleteEvent;
import com.mellazo.jizhang.event.RecordSaveEvent;
import com.mellazo.jizhang.model.bean.BillListBean;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.activity.BillDetailActivity;
import com.mellazo.jizhang.utils.UIutils;
import com.mellazo.jizhang.utils.UtilsDate;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BillFragment extends BaseFragment {
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_jieyu)
    TextView tvJieyu;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_outlay)
    TextView tvOutlay;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Null until the first queryData call, which initData triggers.
     */
    Date curDate;
    int curYear;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        // Picker shows only the year column
        llDate.setOnClickListener(v -> {
            // Only the year column of the picker is enabled, so the chosen date matters only for
            // its year.
            UIutils.selectTime(getActivity(), new boolean[]{true, false, false, false, false, false}, (date, v1) -> {
                queryData(date);
            });
        });

        ivBack.setOnClickListener(v -> {
            getActivity().finish();
        });

    }

    @Override
    protected void initData() {
        super.initData();
        queryData(new Date(System.currentTimeMillis()));

    }

    private void queryData(Date date) {
        // curDate is kept so the event handlers and refreshUser reload the same year. curYear is
        // sent with the request and used when a month is opened.
        curDate = date;
        curYear = UtilsDate.getYear(date);
        tvYear.setText(curYear + getString(R.string.year_str));
        // Requests the bill list with the year as its only parameter; the result arrives through
        // success on a JsonCallBack that is given the fragment's context.
        OkGo.<BillListBean>get("https://app.ledger.example" + Api.getBillList)
                .params("year", curYear)
                .execute(new JsonCallBack<BillListBean>(getContext(), BillListBean.class) {
                    @Override
                    public void success(BillListBean bean) {
                        // A response without data leaves the previous summary and month list on
                        // screen.
                        if (bean.getData() != null) {
                            setTopData(bean.getData().getOverview());
                            setListData(bean.getData().getList());
                        }
                    }
                });

    }

    /**
     * A null overview leaves the three summary texts unchanged.
     */
    private void setTopData(BillListBean.DataBean.OverviewBean bean) {
        if (bean != null) {
            tvJieyu.setText(bean.getBalance());
            tvIncome.setText(bean.getIncome());
            tvOutlay.setText(bean.getExpense());
        }
    }

    /**
     * A null list keeps the previous adapter; otherwise each load replaces the layout manager and
     * adapter with new ones.
     */
    private void setListData(List<BillListBean.DataBean.ListBean> list) {
        if (list != null) {
            BaseQuickAdapter adapter = new BaseQuickAdapter<BillListBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_bill_list, list) {
                @Override
                protected void convert(BaseViewHolder helper, BillListBean.DataBean.ListBean item) {
                    helper.setText(R.id.tv_month, item.getMonth() + "月");
                    helper.setText(R.id.tv_income, item.getIncome());
                    helper.setText(R.id.tv_outlay, item.getExpense());
                    helper.setText(R.id.tv_jieyu, item.getBalance());
                }
            };
            recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
            recycleView.setAdapter(adapter);
            // curYear is read when the row is tapped, so it is the year of the latest queryData
            // call; the month comes from the tapped row.
            adapter.setOnItemClickListener((adapter1, view, position) -> BillDetailActivity.launch(getContext(), curYear, list.get(position).getMonth()));
        }
    }

    @Override
    protected void refreshUser() {
        super.refreshUser();
        // Reloads only while logged in, using the date that was queried last.
        if (Constants.isLogin) {
            queryData(curDate);
        }

    }


    /**
     * Each of the three record events reloads the same year, so the summary and month rows reflect
     * the change.
     */
    @Subscribe
    public void afterAdd(RecordSaveEvent event) {
        queryData(curDate);
    }

    @Subscribe
    public void afterDelete(RecordDeleteEvent event) {
        queryData(curDate);
    }

    @Subscribe
    public void afterChange(RecordChangeEvent event) {
        queryData(curDate);
    }
}
