/*
 * Shows the user's scheduled bookkeeping entries as a list and opens the detail screen to create
 * or edit one. Each time the screen resumes, getTimingList fetches the entries from the server,
 * refills beanList and refreshes mAdapter, which binds each entry to a row. An empty or missing
 * result hides the scroll view and shows the empty view instead. Tapping a row passes that entry
 * to TimingRecordDetailActivity, and the create card opens the same screen with no entry.
 */
package com.mellazo.jizhang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.model.bean.TimingRecordBean;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.utils.MyLog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

//定时记账
public class TimingRecordActivity extends BaseActivity {

    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.cv_create)
    CardView cv_create;

    /**
     * Backing list shared with mAdapter; it is refilled in place so the adapter keeps the same
     * list reference.
     */
    private List<TimingRecordBean.DataBean> beanList = new ArrayList<>();
    /**
     * Binds one entry per row: a title made of book, direction and category, the icon, a repeat
     * label or end marker, the amount, and a click that opens the entry for editing.
     */
    private BaseQuickAdapter mAdapter = new BaseQuickAdapter<TimingRecordBean.DataBean, BaseViewHolder>(R.layout.item_timing_record, beanList) {
        @Override
        protected void convert(BaseViewHolder helper, final TimingRecordBean.DataBean item) {
            int type = item.getType();
            String title;
            // Type 1 is labelled as expense; every other value, including 0, is labelled as
            // income.
            if (type == 1) {
                title = "支出";
            } else {
                title = "收入";
            }
            helper.setText(R.id.tv_title, item.getAccountBookName() + "-" + title + "-" + item.getCategoryName());
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            Glide.with(TimingRecordActivity.this).load(item.getIcon_list()).into(iv_icon);
            TextView tv_end = helper.getView(R.id.tv_end);
            TextView tv_end_time = helper.getView(R.id.tv_end_time);
            // Only entries with isFinish 0 show a repeat label; any other value hides the label
            // and shows the end marker instead.
            if (item.getIsFinish() == 0) {
                tv_end.setVisibility(View.GONE);
                tv_end_time.setVisibility(View.VISIBLE);
                String typeStr = item.getRepeatType();
                String t = "";
                if (typeStr.equals("0")) {
                    t = "永不";
                } else if (typeStr.equals("1")) {
                    t = "每天";
                } else if (typeStr.equals("2")) {
                    t = "每周";
                } else if (typeStr.equals("3")) {
                    t = "每月";
                } else if (typeStr.equals("4")) {
                    t = "每三个月";
                }
                // A repeat code outside "0" to "4" leaves the label empty.
                tv_end_time.setText(t);
            } else {
                tv_end.setVisibility(View.VISIBLE);
                tv_end_time.setVisibility(View.GONE);
            }
            // Money arrives as a string and is reformatted to two decimals, so "12.5" shows as
            // "12.50".
            helper.setText(R.id.tv_timing_record_money, String.format("%.2f", Float.parseFloat(item.getMoney())));
            // The second argument is true on every row except the last, so only the last row's
            // bottom view is set differently.
            helper.setGone(R.id.view_bottom, helper.getLayoutPosition() != beanList.size() - 1);
            // The listener captures this row's item, so a tap opens the detail screen with exactly
            // that entry.
            helper.getView(R.id.cl_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimingRecordDetailActivity.launch(TimingRecordActivity.this, item);
                }
            });
        }
    };

    public static void launch(Context context) {
        context.startActivity(new Intent(context, TimingRecordActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timing_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle("定时记账", true);
        // Launching without an entry makes the detail screen start in create mode.
        cv_create.setOnClickListener(view -> TimingRecordDetailActivity.launch(this));

        rv.setAdapter(mAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the detail screen adds, edits or
        // deletes an entry and finishes.
        getTimingList();
    }

    private void getTimingList() {
        OkGo.<TimingRecordBean>get("https://app.ledger.example" + Api.timingRecordList)
                .execute(new JsonCallBack<TimingRecordBean>(this, TimingRecordBean.class) {
                    @Override
                    public void success(TimingRecordBean bean) {
                        MyLog.e("jz--->TimingRecordBean--->" + new Gson().toJson(bean.getData()));
                        // Old rows are cleared only when new data arrives; on an empty result
                        // beanList keeps its previous contents, but the scroll view holding them
                        // is hidden.
                        if (bean.getData() != null && !bean.getData().isEmpty()) {
                            beanList.clear();
                            beanList.addAll(bean.getData());
                            mAdapter.notifyDataSetChanged();
                            nsv.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                        } else {
                            nsv.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        super.error(msg);
                    }
                });
    }

}
