/*
 * Connects the fragment's view fields to views found by id in the given root view, and routes
 * clicks on the four card containers to onViewClicked. The constructor must receive a root that
 * contains every listed id. ButterKnife's findRequiredView throws when a view is missing, using
 * the description string to name the field or method. unbind reverses the work: it clears each
 * field, detaches each listener and allows only one call.
 */
package com.mellazo.jizhang.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;
import com.github.mikephil.charting.charts.PieChart;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It stays set until unbind, where null marks the bindings as already
   * cleared.
   */
  private FindFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners. The save-money and
   * money-manager containers have no fragment field, so this binding holds the only reference to
   * them.
   */
  private View rlBillView;
  private View rlBudgetView;
  private View rlSaveMoneyView;
  private View rlMoneyManagerView;

  /**
   * Each clickable container is looked up once, stored both as a fragment field where one exists
   * and as a local reference, and then given its listener.
   */
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_bill, "field 'rlBill' and method 'onViewClicked'");
    target.rlBill = Utils.castView(view, R.id.rl_bill, "field 'rlBill'", RelativeLayout.class);
    rlBillView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType finds the view and casts it to the requested type in one step. A
    // missing id or a wrong type throws instead of leaving the field null.
    target.tvMonthBill = Utils.findRequiredViewAsType(source, R.id.tv_month_bill, "field 'tvMonthBill'", TextView.class);
    target.tvIncomeBill = Utils.findRequiredViewAsType(source, R.id.tv_income_bill, "field 'tvIncomeBill'", TextView.class);
    target.tvOutlayBill = Utils.findRequiredViewAsType(source, R.id.tv_outlay_bill, "field 'tvOutlayBill'", TextView.class);
    target.tvJieyuBill = Utils.findRequiredViewAsType(source, R.id.tv_jieyu_bill, "field 'tvJieyuBill'", TextView.class);
    target.tvMonthTotal = Utils.findRequiredViewAsType(source, R.id.tv_month_total, "field 'tvMonthTotal'", TextView.class);
    target.piechart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'piechart'", PieChart.class);
    target.tvOutRange = Utils.findRequiredViewAsType(source, R.id.tv_out_range, "field 'tvOutRange'", TextView.class);
    target.rlPie = Utils.findRequiredViewAsType(source, R.id.rl_pie, "field 'rlPie'", RelativeLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvBudget = Utils.findRequiredViewAsType(source, R.id.tv_budget, "field 'tvBudget'", TextView.class);
    target.tvOutlay = Utils.findRequiredViewAsType(source, R.id.tv_outlay, "field 'tvOutlay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_budget, "field 'rlBudget' and method 'onViewClicked'");
    target.rlBudget = Utils.castView(view, R.id.rl_budget, "field 'rlBudget'", RelativeLayout.class);
    rlBudgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPieLeft = Utils.findRequiredViewAsType(source, R.id.tv_pie_left, "field 'tvPieLeft'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv_plan_nums = Utils.findRequiredViewAsType(source, R.id.tv_plan_nums, "field 'tv_plan_nums'", TextView.class);
    target.tv_saved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tv_saved'", TextView.class);
    target.tv_left_money = Utils.findRequiredViewAsType(source, R.id.tv_left_money, "field 'tv_left_money'", TextView.class);
    target.tv_property = Utils.findRequiredViewAsType(source, R.id.tv_asset_property, "field 'tv_property'", TextView.class);
    target.tv_liability = Utils.findRequiredViewAsType(source, R.id.tv_asset_liability, "field 'tv_liability'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_asset_balance, "field 'tv_balance'", TextView.class);
    // This card is bound only for its click handler. The description names just the method because
    // there is no field to assign.
    view = Utils.findRequiredView(source, R.id.rl_save_money, "method 'onViewClicked'");
    rlSaveMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_money_manager, "method 'onViewClicked'");
    rlMoneyManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    // Each field is set to null so the fragment holds no views after its layout is gone.
    target.rlBill = null;
    target.tvMonthBill = null;
    target.tvIncomeBill = null;
    target.tvOutlayBill = null;
    target.tvJieyuBill = null;
    target.tvMonthTotal = null;
    target.piechart = null;
    target.tvOutRange = null;
    target.rlPie = null;
    target.tvLeft = null;
    target.tvBudget = null;
    target.tvOutlay = null;
    target.rlBudget = null;
    target.tvPieLeft = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tv_plan_nums = null;
    target.tv_saved = null;
    target.tv_left_money = null;
    target.tv_property = null;
    target.tv_liability = null;
    target.tv_balance = null;

    // Removing the listeners drops the anonymous listener objects, which hold the fragment as
    // target, from views that may outlive this binding.
    rlBillView.setOnClickListener(null);
    rlBillView = null;
    rlBudgetView.setOnClickListener(null);
    rlBudgetView = null;
    rlSaveMoneyView.setOnClickListener(null);
    rlSaveMoneyView = null;
    rlMoneyManagerView.setOnClickListener(null);
    rlMoneyManagerView = null;
  }
}
