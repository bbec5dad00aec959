/*
 * Lists category rankings from the newer chart data, with a name, a fixed book label, a
 * percentage, an amount, an icon and a progress bar per row. Bars are scaled against the largest
 * percentageNum of the list given to the constructor. A bottom divider is shown on every row
 * except the last.
 */
package com.mellazo.jizhang.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.bean.ChartBeanV2;
import com.mellazo.jizhang.tools.ImageManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChartMoneyListAdapterV2 extends BaseQuickAdapter<ChartBeanV2.RankingBean, BaseViewHolder> {


    /**
     * Stays 100 when the list is null or empty.
     */
    int maxProgress=100;

    public ChartMoneyListAdapterV2(List<ChartBeanV2.RankingBean> data) {
        super(R.layout.item_chart_money, data);

        List<Integer> progressList=new ArrayList<>();

        if (data!=null&&data.size()>0){
            for (ChartBeanV2.RankingBean b:data) {
                progressList.add(b.percentageNum);
            }
        }

        if (progressList.size()>0){
            Collections.sort(progressList);

            // Ascending sort, then the last value is the largest. For example, 30, 70 and 50 give
            // 70, so a row at 35 shows half a bar. This is computed only in the constructor.
            maxProgress=progressList.get(progressList.size()-1);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartBeanV2.RankingBean item) {
        helper.setText(R.id.tv_name, item.getCategory_name());
        helper.setText(R.id.tv_book_name, "标准账本");
        helper.setText(R.id.tv_percent, item.getPercentage()+"%");
        helper.setText(R.id.tv_total, item.getAmount() + " ");

        ImageManager.display(helper.getView(R.id.iv_classify),item.getCategory_listicon());


        final ProgressBar pbItem = helper.getView(R.id.pb_item);

        pbItem.setMax(maxProgress);
        pbItem.setProgress(item.percentageNum);

            // For example, with 5 items only layout position 4 hides its divider. The position is
            // compared with the data size, so it must line up with data indexes.
            helper.getView(R.id.view_bottom).setVisibility(helper.getLayoutPosition()==getData().size()-1?View.GONE:View.VISIBLE);


    }
}
