/*
 * Binds BudgetFragment's view fields to the views in its inflated layout and clears them again.
 * The constructor looks up each id in the source view and assigns it to the matching field with
 * the required type. unbind drops the fragment reference and nulls every field, so a second unbind
 * fails.
 */
package com.mellazo.jizhang.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;
import com.github.mikephil.charting.charts.PieChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BudgetFragment_ViewBinding implements Unbinder {
  private BudgetFragment target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type fails here, and the string
   * names the field in the error.
   */
  public BudgetFragment_ViewBinding(BudgetFragment target, View source) {
    this.target = target;

    target.tvMonthTotal = Utils.findRequiredViewAsType(source, R.id.tv_month_total, "field 'tvMonthTotal'", TextView.class);
    target.tvMonthEdit = Utils.findRequiredViewAsType(source, R.id.tv_month_edit, "field 'tvMonthEdit'", TextView.class);
    target.piechart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'piechart'", PieChart.class);
    target.tvOutRange = Utils.findRequiredViewAsType(source, R.id.tv_out_range, "field 'tvOutRange'", TextView.class);
    target.rlPie = Utils.findRequiredViewAsType(source, R.id.rl_pie, "field 'rlPie'", RelativeLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvBudget = Utils.findRequiredViewAsType(source, R.id.tv_budget, "field 'tvBudget'", TextView.class);
    target.tvOutlay = Utils.findRequiredViewAsType(source, R.id.tv_outlay, "field 'tvOutlay'", TextView.class);
    target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
    // divider is kept as a plain View, so it needs no type cast.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.llAddCategory = Utils.findRequiredViewAsType(source, R.id.ll_add_category, "field 'llAddCategory'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.btnAddTotal = Utils.findRequiredViewAsType(source, R.id.btn_add_total, "field 'btnAddTotal'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvPieLeft = Utils.findRequiredViewAsType(source, R.id.tv_pie_left, "field 'tvPieLeft'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  /**
   * Must run at most once per binding, after which the fragment no longer holds any of these
   * views.
   */
  @Override
  public void unbind() {
    BudgetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call hits the guard above instead
    // of touching the fragment again.
    this.target = null;

    target.tvMonthTotal = null;
    target.tvMonthEdit = null;
    target.piechart = null;
    target.tvOutRange = null;
    target.rlPie = null;
    target.tvLeft = null;
    target.tvBudget = null;
    target.tvOutlay = null;
    target.rlTotal = null;
    target.divider = null;
    target.recycleView = null;
    target.llAddCategory = null;
    target.llEmpty = null;
    target.btnAddTotal = null;
    target.refreshLayout = null;
    target.tvPieLeft = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.rlTitle = null;
  }
}
