/*
 * Wires AssetDetailActivity to its layout. Seven views are found by id and assigned to the
 * activity's fields. The adjust-balance, edit and delete views get debounced click listeners that
 * all call onTabClick. Each clickable view is also kept in this binding so that unbind, after
 * nulling the activity's fields, can detach its listener.
 */
package com.mellazo.jizhang.ui.activity.asset;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class AssetDetailActivity_ViewBinding implements Unbinder {
  private AssetDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the two fields below.
   */
  private View adjustTheBalanceView;

  private View tvEditView;

  private View tvDelView;

  /**
   * Without a root view, the window's decor view is searched, so the layout must already be set.
   */
  public AssetDetailActivity_ViewBinding(AssetDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssetDetailActivity_ViewBinding(final AssetDetailActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.money, "field 'tv_money'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.label, "field 'tv_label'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.adjustTheBalance, "method 'onTabClick'");
    adjustTheBalanceView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a fast double tap reaches onTabClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onTabClick'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'onTabClick'");
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssetDetailActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_name = null;
    target.tv_money = null;
    target.tv_label = null;
    target.ll_root = null;
    target.rl_view = null;
    target.ivBack = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through the views.
    adjustTheBalanceView.setOnClickListener(null);
    adjustTheBalanceView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}
