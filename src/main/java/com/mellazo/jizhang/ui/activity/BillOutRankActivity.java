package com.mellazo.jizhang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.bean.BillDetailBean;
import com.mellazo.jizhang.ui.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Des ：支出排行列表
 */
public class BillOutRankActivity extends BaseActivity {

    /**
     * Static handoff: the caller sets this before launch(). It is read in initView and cleared
     * when the screen finishes, so a recreated screen reads it again. When it is null the list
     * stays empty.
     */
    public static BillDetailBean.DataBean.ExpenseCategoryBean expenseCategory;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_out_rank)
    RecyclerView rvOutRank;
    int mYear;
    String mMonth;

    public static void launch(Context context,int year,String month) {
        Intent intent = new Intent(context, BillOutRankActivity.class);
        intent.putExtra("year",year);
        intent.putExtra("month",month);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_out_rank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A missing extra gives year 0 and month null, and both appear in the title as-is.
        mYear = getIntent().getIntExtra("year",0);
        mMonth = getIntent().getStringExtra("month");
        tvTitle.setText(mYear+"年"+mMonth+"月支出排行");
        if (expenseCategory != null){
            setOutRankData(expenseCategory.getRanking());
        }
        ivBack.setOnClickListener(v -> finish());
    }

    /**
     * 设置支出排行
     * @param ranking
     */
    private void setOutRankData(List<BillDetailBean.DataBean.ExpenseCategoryBean.RankingBean> ranking) {
        // Every entry is shown, in a new list so the adapter never holds the shared ranking.
        List<BillDetailBean.DataBean.ExpenseCategoryBean.RankingBean> dataCopy = new ArrayList<>();
        dataCopy.addAll(ranking);
        BaseQuickAdapter<BillDetailBean.DataBean.ExpenseCategoryBean.RankingBean,BaseViewHolder> quickAdapter = new BaseQuickAdapter<BillDetailBean.DataBean.ExpenseCategoryBean.RankingBean, BaseViewHolder>(R.layout.item_bill_out_rank,dataCopy) {
            @Override
            protected void convert(BaseViewHolder helper, BillDetailBean.DataBean.ExpenseCategoryBean.RankingBean item) {
                // This screen hides the rank number and always shows the item divider.
                helper.getView(R.id.tv_sort).setVisibility(View.GONE);
                helper.getView(R.id.divider).setVisibility(View.VISIBLE);
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                helper.setText(R.id.tv_name,item.getCategory_title());
                helper.setText(R.id.tv_date,item.getDate());
                // Amounts are expenses, so a minus sign is prefixed to the stored value.
                helper.setText(R.id.tv_money,"-"+item.getMoney());
            }
        };
        rvOutRank.setLayoutManager(new LinearLayoutManager(this));
        rvOutRank.setAdapter(quickAdapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the static reference keeps the next launch from showing this screen's data, and
        // lets the bean be collected. A screen destroyed only to be recreated keeps it.
        if (isFinishing()) {
            expenseCategory = null;
        }
    }
}
