/*
 * Binds account-book entries to rows that show an icon, a name and a delete badge. A long press on
 * any icon sets the shared mDeleteType flag and rebinds every row, so the badge appears on all
 * rows except the first. Taps on the icon and the badge go to the BaseQuickAdapter child-click
 * listener set by the owning screen.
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

public class NewMyAccountBookAdapter extends BaseQuickAdapter<CreateAccountBookuserListBean, BaseViewHolder> {
    public NewMyAccountBookAdapter(List data) {
        super(R.layout.item_my_account_book_new, data);
    }

    /**
     * Shared by all rows: 0 hides the delete badge and 1 shows it. Nothing in this class sets it
     * back to 0.
     */
    private int mDeleteType = 0;

    @Override
    protected void convert(BaseViewHolder helper, CreateAccountBookuserListBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // item.id must be non-null. The entry with id "0" gets the bundled icon instead of a
        // loaded image.
        if (item.id.equals("0")) {
            ivIcon.setImageResource(R.drawable.standard_icon);
        } else {
            ImageManager.display(ivIcon, item.icon);
        }
        // The first row never shows the badge, even in delete mode.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.iv_delete, false);
        } else {
            helper.setVisible(R.id.iv_delete, mDeleteType != 0);
        }
        helper.setText(R.id.tv_name, item.name);

        helper.getView(R.id.iv_icon).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mDeleteType = 1;
                // Rebinds every row, not just this one, so all badges switch on together.
                notifyDataSetChanged();
                return true;
            }
        });

        // Both views are routed to the item-child click listener, which tells icon taps from badge
        // taps by view id.
        helper.addOnClickListener(R.id.iv_icon);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
