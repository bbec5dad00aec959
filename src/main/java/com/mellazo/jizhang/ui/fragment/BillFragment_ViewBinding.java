/*
 * Binds BillFragment's view fields by id from the inflated layout and clears them again on unbind.
 * The constructor looks up each required view and casts it to its field type, failing with the
 * quoted field name when the view is absent or of the wrong type. unbind nulls every field and its
 * own target reference, so a second call throws IllegalStateException.
 */
package com.mellazo.jizhang.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillFragment_ViewBinding implements Unbinder {
  private BillFragment target;

  public BillFragment_ViewBinding(BillFragment target, View source) {
    this.target = target;

    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    target.tvJieyu = Utils.findRequiredViewAsType(source, R.id.tv_jieyu, "field 'tvJieyu'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvOutlay = Utils.findRequiredViewAsType(source, R.id.tv_outlay, "field 'tvOutlay'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    BillFragment target = this.target;
    // Because target is cleared just below, a repeated unbind fails here rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.llDate = null;
    target.tvJieyu = null;
    target.tvIncome = null;
    target.tvOutlay = null;
    target.recycleView = null;
    target.llEmpty = null;
    target.refreshLayout = null;
    target.ivBack = null;
  }
}
