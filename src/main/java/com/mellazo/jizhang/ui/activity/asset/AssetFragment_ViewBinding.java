/*
 * Finds each of the nine view fields of AssetFragment by id under the given root view and stores
 * it in the fragment. Each lookup uses findRequiredViewAsType, so a missing view or a view of the
 * wrong class throws at once. unbind sets every field back to null and clears the stored target.
 */
package com.mellazo.jizhang.ui.activity.asset;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class AssetFragment_ViewBinding implements Unbinder {
    private AssetFragment target;

    /**
     * The layout ids title_value and tv_blance fill tv_property and tv_balance, so the field names
     * do not always match the ids.
     */
    public AssetFragment_ViewBinding(AssetFragment target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tv_property = Utils.findRequiredViewAsType(source, R.id.title_value, "field 'tv_property'", TextView.class);
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_blance, "field 'tv_balance'", TextView.class);
        target.tv_liability = Utils.findRequiredViewAsType(source, R.id.tv_liability, "field 'tv_liability'", TextView.class);
        target.ll_asset = Utils.findRequiredViewAsType(source, R.id.ll_asset, "field 'll_asset'", LinearLayout.class);
        target.tv_add_account = Utils.findRequiredViewAsType(source, R.id.tv_add_account, "field 'tv_add_account'", TextView.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
        target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AssetFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from keeping references to views that have been
        // destroyed.
        target.tv_title = null;
        target.ivBack = null;
        target.tv_property = null;
        target.tv_balance = null;
        target.tv_liability = null;
        target.ll_asset = null;
        target.tv_add_account = null;
        target.empty_view = null;
        target.rlView = null;
    }
}
