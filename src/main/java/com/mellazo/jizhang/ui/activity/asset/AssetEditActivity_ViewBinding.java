/*
 * Binds AssetEditActivity to its layout: eleven views are looked up by id and type and stored in
 * the activity's fields, and the save view gets a debounced click listener that calls onTabClick.
 * unbind nulls those fields, then detaches and drops the save view's listener, and throws if
 * called again.
 */
package com.mellazo.jizhang.ui.activity.asset;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class AssetEditActivity_ViewBinding implements Unbinder {
  private AssetEditActivity target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View saveView;

  public AssetEditActivity_ViewBinding(AssetEditActivity target) {
    // The decor view is searched when no root is given, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AssetEditActivity_ViewBinding(final AssetEditActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv_0'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.ed_0 = Utils.findRequiredViewAsType(source, R.id.ed_0, "field 'ed_0'", EditText.class);
    target.ed_1 = Utils.findRequiredViewAsType(source, R.id.ed_1, "field 'ed_1'", EditText.class);
    target.ed_2 = Utils.findRequiredViewAsType(source, R.id.ed_2, "field 'ed_2'", EditText.class);
    target.ed_3 = Utils.findRequiredViewAsType(source, R.id.ed_3, "field 'ed_3'", EditText.class);
    target.ll_card = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'll_card'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onTabClick'");
    saveView = view;
    // DebouncingOnClickListener ignores repeat clicks until the current one is dispatched, which
    // keeps a double tap from sending the save request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssetEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_0 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.ed_0 = null;
    target.ed_1 = null;
    target.ed_2 = null;
    target.ed_3 = null;
    target.ll_card = null;
    target.ivBack = null;

    // Clearing the listener stops the save view from holding the anonymous class, which captures
    // the activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
