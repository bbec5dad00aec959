/*
 * Binds account-book templates as rows with an icon and a name, and registers the add control as a
 * child click target. Taps on it reach the host through the base adapter's item-child click
 * listener instead of the whole-row click.
 */
package com.mellazo.jizhang.ui.adapter;


import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.bean.CreateAccountBookSysListBean;
import com.mellazo.jizhang.tools.ImageManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CreateAccountBookAdapter extends BaseQuickAdapter<CreateAccountBookSysListBean, BaseViewHolder> {
    /**
     * Takes a raw List, so the caller must pass CreateAccountBookSysListBean items or convert will
     * fail with a ClassCastException.
     */
    public CreateAccountBookAdapter(List data) {
        super(R.layout.item_create_accountbook, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CreateAccountBookSysListBean item) {
        ImageManager.display(helper.getView(R.id.iv_icon),item.icon);
        helper.setText(R.id.tv_name, item.name);
        helper.addOnClickListener(R.id.tv_add);
    }
}
