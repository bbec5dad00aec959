/*
 * Lists category spending rankings, each row with a name, a percentage text, an amount, an icon, a
 * progress bar and an optional date. Bars are scaled against the largest percentageNum in the list
 * given to the constructor. The top item therefore fills its bar and the other bars are drawn
 * relative to it.
 */
package com.mellazo.jizhang.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.bean.ChartBean;
import com.mellazo.jizhang.tools.ImageManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChartMoneyListAdapter extends BaseQuickAdapter<ChartBean.DataBean.RankingBean, BaseViewHolder> {

    /**
     * Stored by setShowDate, but convert decides whether to show the date only from happened_at.
     */
    boolean showDate;

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    /**
     * The bar maximum; it stays 100 when the list is null or empty.
     */
    int maxProgress=100;

    public ChartMoneyListAdapter(List<ChartBean.DataBean.RankingBean> data) {
        super(R.layout.item_chart_money, data);

        // The values are copied into a separate list so that sorting does not reorder the
        // adapter's own data.
        List<Integer> progressList=new ArrayList<>();

        if (data!=null&&data.size()>0){
            for (ChartBean.DataBean.RankingBean b:data) {
                progressList.add(b.percentageNum);
            }
        }

        if (progressList.size()>0){
            Collections.sort(progressList);

            // After the ascending sort, the last element is the maximum. For example, values 12,
            // 40 and 25 give 40, so a row with 20 fills half its bar. This is computed once here,
            // and data replaced later keeps the old maximum.
            maxProgress=progressList.get(progressList.size()-1);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartBean.DataBean.RankingBean item) {
        helper.setText(R.id.tv_name, item.getCategory().getTitle());
        helper.setText(R.id.tv_percent, item.getPercentage());
        helper.setText(R.id.tv_total, item.getMoney() + " ");
        ImageManager.display(helper.getView(R.id.iv_classify),item.getCategory().getIcon());


        final ProgressBar pbItem = helper.getView(R.id.pb_item);

        pbItem.setMax(maxProgress);
        pbItem.setProgress(item.percentageNum);

        TextView date = helper.getView(R.id.tv_date);
        // The date row is hidden when happened_at is null or empty.
        if (TextUtils.isEmpty(item.happened_at)) {
            date.setVisibility(View.GONE);
        } else {
            date.setVisibility(View.VISIBLE);
            date.setText(item.happened_at);
        }


    }
}
