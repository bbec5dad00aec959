/*
 * Binds CategorySetFragment's two RecyclerViews and its add text by id from the fragment's root
 * view, failing with the quoted field name if one is missing; unbind clears them.
 */
package com.mellazo.jizhang.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class CategorySetFragment_ViewBinding implements Unbinder {
  private CategorySetFragment target;

  public CategorySetFragment_ViewBinding(CategorySetFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycle_view2, "field 'recyclerView2'", RecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    CategorySetFragment target = this.target;
    // Unbinding twice throws; the target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView2 = null;
    target.tvAdd = null;
  }
}
