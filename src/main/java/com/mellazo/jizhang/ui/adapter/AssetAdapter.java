/*
 * Shows asset accounts as groups, each with a title and total and a nested list of its accounts.
 * Each nested row can delete its account on the server, or open a detail screen by account id. A
 * successful delete does not change any list here. It only posts a CommonEvent with code 0 on the
 * default EventBus, so whichever subscriber handles that event must reload the data.
 */
package com.mellazo.jizhang.ui.adapter;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.CommonEvent;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.bean.save.AccountPropertyBean;
import com.mellazo.jizhang.tools.ImageManager;
import com.mellazo.jizhang.ui.activity.asset.AssetDetailActivity;
import com.mellazo.jizhang.ui.activity.asset.ZcUtils;
import com.mellazo.jizhang.utils.MyLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AssetAdapter extends BaseQuickAdapter<AccountPropertyBean.DataBean.ListBean, BaseViewHolder> {

    public AssetAdapter() {
        // Starts empty; data is supplied later through the base adapter's data-setting methods.
        super(R.layout.item_asset, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountPropertyBean.DataBean.ListBean item) {
        try {
            TextView tvName = helper.getView(R.id.tv_left_tip);
            TextView tvMoney = helper.getView(R.id.tv_right_value);
            RecyclerView recyclerView = helper.getView(R.id.rv_asset);

            // A new layout manager and a new child adapter are created on every bind, so a
            // recycled group row never keeps the accounts of the group it showed before.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(new SubAssetAdapter(item.getList()));
            tvName.setText(item.getTitle());
            tvMoney.setText(item.getMoney());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds one account inside a group: icon, title and money, plus a delete control and a
     * clickable content area.
     */
    static class SubAssetAdapter extends BaseQuickAdapter<AccountPropertyBean.DataBean.ListBean.SubListBean, BaseViewHolder> {

        public SubAssetAdapter(List<AccountPropertyBean.DataBean.ListBean.SubListBean> data) {
            super(R.layout.item_asset_sub, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccountPropertyBean.DataBean.ListBean.SubListBean item) {
            try {
                ImageView imageView = helper.getView(R.id.img_save_icon);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvMoney = helper.getView(R.id.tv_money);
                TextView del = helper.getView(R.id.right_menu_del);
                ConstraintLayout container = helper.getView(R.id.content);
                ImageManager.display(imageView, item.getIcon(),R.drawable.ic_shucai0);
                tvName.setText(item.getTitle());
                tvMoney.setText(item.getMoney());


                // Delete is sent by id through ZcUtils.delZc. The outcome comes back in the
                // JsonCallBack overrides below, which handle success and failure.
                del.setOnClickListener(view -> {
                    ZcUtils.delZc(item.getId(), new JsonCallBack<BaseBean>(mContext, BaseBean.class) {
                        @Override
                        public void success(BaseBean bean) {
                            // Only broadcasts; the local data list still holds the deleted item
                            // until a listener for this event refreshes the screen.
                            EventBus.getDefault().post(new CommonEvent(0));
                        }

                        @Override
                        public void error(String msg) {
                            MyLog.e(msg);
                            // Logs the message first, then keeps JsonCallBack's own error handling
                            // by calling super.
                            super.error(msg);
                        }
                    });
                });


                // Tapping the content area, rather than the delete control, opens the detail
                // screen with the account id under the "id" extra.
                container.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, AssetDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    mContext.startActivity(intent);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
