/*
 * Connects ChartItemFragment's ten view fields to views in its inflated layout and later releases
 * them. The constructor finds each id in source and casts the view to the field's type. unbind
 * sets the same fields back to null, so the fragment no longer holds the views after its layout is
 * gone.
 */
package com.mellazo.jizhang.ui.activity.asset.frament;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;
import com.github.mikephil.charting.charts.PieChart;

public class ChartItemFragment_ViewBinding implements Unbinder {
  private ChartItemFragment target;

  public ChartItemFragment_ViewBinding(ChartItemFragment target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing or names a view of another type, with the quoted
    // field name in the message. A layout lacking any of these ids therefore fails here rather
    // than at first use.
    target.flLineChart = Utils.findRequiredViewAsType(source, R.id.asset_chat, "field 'flLineChart'", FrameLayout.class);
    target.llZero = Utils.findRequiredViewAsType(source, R.id.ll_zero, "field 'llZero'", LinearLayout.class);
    target.tvZeroTip = Utils.findRequiredViewAsType(source, R.id.tv_zero_tip, "field 'tvZeroTip'", TextView.class);
    target.tvPieZero = Utils.findRequiredViewAsType(source, R.id.tv_pie_zero, "field 'tvPieZero'", TextView.class);
    // The pie chart is looked up as PieChart directly, so the layout must declare that class for
    // this id.
    target.piechart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'piechart'", PieChart.class);
    target.rvOutCategory = Utils.findRequiredViewAsType(source, R.id.rv_out_category, "field 'rvOutCategory'", RecyclerView.class);
    target.rvAsset = Utils.findRequiredViewAsType(source, R.id.rv_asset, "field 'rvAsset'", RecyclerView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tv_asset_status = Utils.findRequiredViewAsType(source, R.id.tv_asset_status, "field 'tv_asset_status'", TextView.class);
    target.tv_asset_rank = Utils.findRequiredViewAsType(source, R.id.tv_asset_rank, "field 'tv_asset_rank'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartItemFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than reset the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields reset here match those set in the constructor, one for one.
    target.flLineChart = null;
    target.llZero = null;
    target.tvZeroTip = null;
    target.tvPieZero = null;
    target.piechart = null;
    target.rvOutCategory = null;
    target.rvAsset = null;
    target.tvYear = null;
    target.tv_asset_status = null;
    target.tv_asset_rank = null;
  }
}
