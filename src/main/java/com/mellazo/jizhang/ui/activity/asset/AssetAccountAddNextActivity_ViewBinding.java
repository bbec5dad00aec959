/*
 * Assigns the title TextView and list RecyclerView of AssetAccountAddNextActivity from the given
 * root by id, throwing if either is missing or of another type; unbind reverses this by nulling
 * both fields.
 */
package com.mellazo.jizhang.ui.activity.asset;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class AssetAccountAddNextActivity_ViewBinding implements Unbinder {
  private AssetAccountAddNextActivity target;

  public AssetAccountAddNextActivity_ViewBinding(AssetAccountAddNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssetAccountAddNextActivity_ViewBinding(AssetAccountAddNextActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AssetAccountAddNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind throws instead of running
    // again.
    this.target = null;

    target.tv_title = null;
    target.rv_list = null;
  }
}
