/*
 * Binds the back button, title and ranking list of BillOutRankActivity into its fields, and nulls
 * them on unbind, which can run only once.
 */
package com.mellazo.jizhang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class BillOutRankActivity_ViewBinding implements Unbinder {
  private BillOutRankActivity target;

  public BillOutRankActivity_ViewBinding(BillOutRankActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set; a missing id
    // or a wrong view type throws, naming the field.
    this(target, target.getWindow().getDecorView());
  }

  public BillOutRankActivity_ViewBinding(BillOutRankActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvOutRank = Utils.findRequiredViewAsType(source, R.id.rv_out_rank, "field 'rvOutRank'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BillOutRankActivity target = this.target;
    // The target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvOutRank = null;
  }
}
