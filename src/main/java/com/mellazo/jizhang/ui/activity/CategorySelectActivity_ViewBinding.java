/*
 * Binds the back icon, title and grid RecyclerView of CategorySelectActivity; each lookup throws
 * if the view is missing or has another type.
 */
package com.mellazo.jizhang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class CategorySelectActivity_ViewBinding implements Unbinder {
  private CategorySelectActivity target;

  @UiThread
  public CategorySelectActivity_ViewBinding(CategorySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategorySelectActivity_ViewBinding(CategorySelectActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySelectActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
  }
}
