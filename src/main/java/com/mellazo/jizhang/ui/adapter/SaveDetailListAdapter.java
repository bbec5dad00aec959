/*
 * Binds savings-detail entries to rows, styled by their status. Status 0 gets gray text, a white
 * background and the unsaved label. Any other status gets white and blue text, a blue background
 * and the saved label. The amount and start time are then written in both cases.
 */
package com.mellazo.jizhang.ui.adapter;

import android.content.Context;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.bean.save.SaveDetailItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SaveDetailListAdapter extends BaseQuickAdapter<SaveDetailItemBean, BaseViewHolder> {

    /**
     * Used only to resolve color resources in convert.
     */
    private final Context context;

    public SaveDetailListAdapter(Context context, List<SaveDetailItemBean> data) {
        super(R.layout.item_save_detail_list, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, SaveDetailItemBean item) {
        try {
            // Only 0 counts as unsaved, and any other value is shown as saved. Both branches set
            // the same four views, so a recycled row never keeps the other state's style.
            if(item.status == 0){
                helper.setTextColor(R.id.tv_save_status, context.getResources().getColor(R.color.main_text_color_gray));
                helper.setText(R.id.tv_save_status, R.string.str_tips_save_status_unsaved);
                helper.setTextColor(R.id.tv_money, context.getResources().getColor(R.color.main_text_color_gray));
                helper.setTextColor(R.id.tv_time, context.getResources().getColor(R.color.main_text_color_gray));
                helper.setBackgroundRes(R.id.ll_top, R.drawable.background_half_circle_8_white);

            }else{
                helper.setTextColor(R.id.tv_save_status, context.getResources().getColor(R.color.white));
                helper.setText(R.id.tv_save_status, R.string.str_tips_save_status_saved);
                helper.setTextColor(R.id.tv_money, context.getResources().getColor(R.color.white));
                helper.setTextColor(R.id.tv_time, context.getResources().getColor(R.color.common_blue));
                helper.setBackgroundRes(R.id.ll_top, R.drawable.background_half_circle_8_blue);

            }
            // Set after the styling, so these texts show in the colors chosen above.
            helper.setText(R.id.tv_money, item.money);
            helper.setText(R.id.tv_time, item.start_ts);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
