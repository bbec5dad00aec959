/*
 * Shows an asset's change log as titled groups, each holding entries that record an amount
 * adjusted from an old value to a new one. Each entry shows the signed difference and a text of
 * the form "from old to new". Tapping an entry opens a one-button dialog that repeats that text.
 * The amounts arrive as strings and are parsed with BigDecimal, so the subtraction keeps exact
 * decimal digits.
 */
package com.mellazo.jizhang.ui.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.bean.AssetDetailBean;
import com.mellazo.jizhang.widget.CustomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class AssetDetailAdapter extends BaseQuickAdapter<AssetDetailBean.DataBean.LogsBean, BaseViewHolder> {

    public AssetDetailAdapter(List<AssetDetailBean.DataBean.LogsBean> data) {
        super(R.layout.item_asset_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetDetailBean.DataBean.LogsBean item) {
        try {
            TextView tvTitle = helper.getView(R.id.tv_title);
            RecyclerView recyclerView = helper.getView(R.id.rv_asset);
            tvTitle.setText(item.getTitle());

            // Rebuilt on every bind so a recycled group row shows only the current group's
            // children.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(new SubAssetAdapter(item.getChildren()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class SubAssetAdapter extends BaseQuickAdapter<AssetDetailBean.DataBean.LogsBean.ChildrenBean, BaseViewHolder> {

        public SubAssetAdapter(List<AssetDetailBean.DataBean.LogsBean.ChildrenBean> data) {
            super(R.layout.item_asset_detail_sub, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AssetDetailBean.DataBean.LogsBean.ChildrenBean item) {
            try {
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvMoney = helper.getView(R.id.tv_money);
                TextView tvLog = helper.getView(R.id.tv_log);

                tvName.setText(item.getTitle());


                // Parsing fails for a non-numeric string with NumberFormatException, and for null
                // with an exception as well. Either one is caught below, which leaves the row
                // showing the title but not the money or the log text.
                BigDecimal oldAmount = new BigDecimal(item.getOld());
                BigDecimal newAmount = new BigDecimal(item.getNewX());

                // The result is new minus old, and its scale is the larger of the two. For
                // example, old "100.50" and new "80" give "-20.50", and old "80" and new "100.5"
                // give "20.5". BigDecimal's toString can switch to exponent notation for very
                // small or very large scales.
                tvMoney.setText(String.valueOf(newAmount.subtract(oldAmount)));

                // The same string is reused as the dialog body, so the list row and the dialog
                // always read alike.
                String content = String.format("从%s调整为%s", oldAmount, newAmount);
                tvLog.setText(content);
                helper.itemView.setOnClickListener(view -> {
                    new CustomDialog(mContext, R.style.CustomDialog, content).setTitle(item.getTitle()).setOneButton(true).setPositiveButton("我知道了").show();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
