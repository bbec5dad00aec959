/*
 * Binds CategorySetActivity's view fields by looking up each id in a source view and casting it to
 * the field's type, and clears them again on unbind. findRequiredViewAsType fails when a view is
 * missing, using the quoted field name in its message.
 */
package com.mellazo.jizhang.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;
import com.flyco.tablayout.SegmentTabLayout;

public class CategorySetActivity_ViewBinding implements Unbinder {
  private CategorySetActivity target;

  public CategorySetActivity_ViewBinding(CategorySetActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CategorySetActivity_ViewBinding(CategorySetActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.stb = Utils.findRequiredViewAsType(source, R.id.stb, "field 'stb'", SegmentTabLayout.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategorySetActivity target = this.target;
    // A second unbind throws instead of clearing twice; target is nulled first so the binding
    // keeps no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rl_title = null;
    target.stb = null;
    target.rlTab = null;
    target.ivBack = null;
    target.tvAdd = null;
    target.llRoot = null;
  }
}
