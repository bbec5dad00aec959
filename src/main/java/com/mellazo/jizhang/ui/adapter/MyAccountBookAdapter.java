/*
 * Binds the user's account books as rows with an icon and a name, and registers the row container
 * as a child click target for the host. The entry whose id is "0" gets a separate placeholder icon
 * layout in place of a loaded image.
 */
package com.mellazo.jizhang.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.bean.CreateAccountBookuserListBean;
import com.mellazo.jizhang.tools.ImageManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyAccountBookAdapter extends BaseQuickAdapter<CreateAccountBookuserListBean, BaseViewHolder> {
    public MyAccountBookAdapter(List data) {
        super(R.layout.item_my_account_book, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CreateAccountBookuserListBean item) {
        ImageView ivIcon=helper.getView(R.id.iv_icon);
        // Both views are toggled in each branch, so a recycled row cannot keep the visibility left
        // by a different kind of entry.
        if(item.id.equals("0")){
            helper.getView(R.id.rl_icon).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_icon).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.rl_icon).setVisibility(View.GONE);
            helper.getView(R.id.iv_icon).setVisibility(View.VISIBLE);
            ImageManager.display(ivIcon,item.icon);
        }

        helper.setText(R.id.tv_name, item.name);
        // Taps on this container reach the host's item-child click listener.
        helper.addOnClickListener(R.id.lin);
    }
}
