/*
 * Binds asset categories into a list whose rows show an icon, a title and an optional description,
 * and turns a tap into navigation. A tapped row opens one of two screens: an edit screen for the
 * category itself, or a next-step screen that lists the category's children. The choice depends on
 * the adapter-wide type value fixed at construction and on whether the tapped item has children.
 */
package com.mellazo.jizhang.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.bean.AssetCategoryBean;
import com.mellazo.jizhang.tools.ImageManager;
import com.mellazo.jizhang.ui.activity.asset.AssetAccountAddNextActivity;
import com.mellazo.jizhang.ui.activity.asset.AssetEditActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

public class AddAccountAdapter extends BaseQuickAdapter<AssetCategoryBean.DataBean, BaseViewHolder> {
    /**
     * Set once by the constructor; the value 1 makes every row go straight to the edit screen,
     * even when the category has children.
     */
    int type;

    public AddAccountAdapter(List<AssetCategoryBean.DataBean> data, int type) {
        super(R.layout.item_asset_account, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetCategoryBean.DataBean item) {
        // Any exception while binding is only printed, so a faulty item leaves its row partly
        // filled rather than crashing the list.
        try {
            ImageView imageView = helper.getView(R.id.img_save_icon);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvLog = helper.getView(R.id.tv_log);
            tvName.setText(item.getTitle());
            // The description row is collapsed with GONE when the text is null or empty, so it
            // takes no space.
            if (TextUtils.isEmpty(item.getDesc())) {
                tvLog.setVisibility(View.GONE);
            } else {
                tvLog.setVisibility(View.VISIBLE);
                tvLog.setText(item.getDesc());
            }

            ImageManager.display(imageView, item.getIcon(),R.drawable.ic_shucai0);
            // The listener is reset on every bind, so a recycled row always captures the item it
            // currently shows.
            helper.itemView.setOnClickListener(view -> {
                Intent intent;
                // For example, with type 2 and a category holding three children, the else branch
                // runs and the child list is handed on; with type 1 or no children, the category
                // itself goes to the edit screen.
                if (type == 1 || item.getChildren() == null || item.getChildren().isEmpty()) {
                    intent = new Intent(mContext, AssetEditActivity.class);
                    intent.putExtra("categoryBean", item);
                } else {
                    intent = new Intent(mContext, AssetAccountAddNextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("categoryChildBean", (Serializable) item.getChildren());
                    intent.putExtras(bundle);

                }

                mContext.startActivity(intent);
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
