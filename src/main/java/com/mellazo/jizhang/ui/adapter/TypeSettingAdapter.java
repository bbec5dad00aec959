/*
 * Shows a list of named setting rows, each with a check mark only when its bean is selected and a
 * bottom divider hidden on the last row.
 */
package com.mellazo.jizhang.ui.adapter;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.bean.TypeSettingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class TypeSettingAdapter extends BaseQuickAdapter<TypeSettingBean, BaseViewHolder> {
    public TypeSettingAdapter() {
        super(R.layout.item_type_setting, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeSettingBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setVisible(R.id.iv_selected, item.getSelected());
        // With 3 items, positions 0 and 1 show the divider and position 2 hides it.
        helper.setVisible(R.id.bottom_view, helper.getLayoutPosition() != getItemCount() - 1);
    }
}
