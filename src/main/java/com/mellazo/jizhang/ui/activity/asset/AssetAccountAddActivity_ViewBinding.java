/*
 * Binds the title text and the RecyclerView of AssetAccountAddActivity by id when constructed,
 * throwing if either view is absent or of another type; unbind nulls both fields so the activity
 * no longer holds them.
 */
package com.mellazo.jizhang.ui.activity.asset;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class AssetAccountAddActivity_ViewBinding implements Unbinder {
  private AssetAccountAddActivity target;

  public AssetAccountAddActivity_ViewBinding(AssetAccountAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssetAccountAddActivity_ViewBinding(AssetAccountAddActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AssetAccountAddActivity target = this.target;
    // Calling unbind twice throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_list = null;
  }
}
