/*
 * Binds the bill detail screen's views into BillDetailActivity's fields and releases them again. A
 * constructor looks up each view by id in a source view, casts it to the field's type and assigns
 * it, and unbind then nulls every field it set. The binding holds the activity as its target until
 * unbind runs. That reference also marks the binding as live, so unbind can run only once.
 */
package com.mellazo.jizhang.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released, which is what unbind checks.
   */
  private BillDetailActivity target;

  /**
   * Searches the window's decor view, so the activity's content must already be set when this
   * runs; otherwise the lookups below find nothing and throw.
   */
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from the source
    // view or holds a view of another type, so the layout and these fields must change together.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvJieyuCur = Utils.findRequiredViewAsType(source, R.id.tv_jieyu_cur, "field 'tvJieyuCur'", TextView.class);
    // Here and in a few later lines the field name and the id differ (tvJieyuPre from
    // tv_jieyu_last, tvRankMore from tv_rank_mone, tvOutMaxDate from tv_out_date, barChartOut from
    // bar_char_out); renaming either side must keep these pairings.
    target.tvJieyuPre = Utils.findRequiredViewAsType(source, R.id.tv_jieyu_last, "field 'tvJieyuPre'", TextView.class);
    target.hbcBill = Utils.findRequiredViewAsType(source, R.id.hbc_bill, "field 'hbcBill'", HorizontalBarChart.class);
    target.piechart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'piechart'", PieChart.class);
    target.rvOutCategory = Utils.findRequiredViewAsType(source, R.id.rv_out_category, "field 'rvOutCategory'", RecyclerView.class);
    target.tvRankMore = Utils.findRequiredViewAsType(source, R.id.tv_rank_mone, "field 'tvRankMore'", TextView.class);
    target.rvOutRank = Utils.findRequiredViewAsType(source, R.id.rv_out_rank, "field 'rvOutRank'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llExpense = Utils.findRequiredViewAsType(source, R.id.ll_expense, "field 'llExpense'", LinearLayout.class);
    target.tvOutMax = Utils.findRequiredViewAsType(source, R.id.tv_out_max, "field 'tvOutMax'", TextView.class);
    target.tvOutAverage = Utils.findRequiredViewAsType(source, R.id.tv_out_average, "field 'tvOutAverage'", TextView.class);
    target.tvOutCurMonty = Utils.findRequiredViewAsType(source, R.id.tv_out_cur_monty, "field 'tvOutCurMonty'", TextView.class);
    target.tvOutMaxDate = Utils.findRequiredViewAsType(source, R.id.tv_out_date, "field 'tvOutMaxDate'", TextView.class);
    target.flLineChart = Utils.findRequiredViewAsType(source, R.id.fl_line_chart, "field 'flLineChart'", FrameLayout.class);
    target.barChartOut = Utils.findRequiredViewAsType(source, R.id.bar_char_out, "field 'barChartOut'", BarChart.class);
    target.tvIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tv_income_total, "field 'tvIncomeTotal'", TextView.class);
    target.rvIncome = Utils.findRequiredViewAsType(source, R.id.rv_income, "field 'rvIncome'", RecyclerView.class);
    target.barChartIncome = Utils.findRequiredViewAsType(source, R.id.bar_chart_income, "field 'barChartIncome'", BarChart.class);
    target.llIncome = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    target.tvContinuous = Utils.findRequiredViewAsType(source, R.id.tv_continuous, "field 'tvContinuous'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvNums'", TextView.class);
    // Both dividers are bound as plain View with no cast, so any kind of view with these ids
    // satisfies them.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.llShare1 = Utils.findRequiredViewAsType(source, R.id.ll_share1, "field 'llShare1'", LinearLayout.class);
    target.llShare2 = Utils.findRequiredViewAsType(source, R.id.ll_share2, "field 'llShare2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BillDetailActivity target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means the binding no longer holds the activity; the lines below
    // write through the local copy.
    this.target = null;

    // Nulling every view field lets the view tree be collected while the activity object lives on;
    // code that reads these fields after unbind gets null.
    target.tvTitle = null;
    target.tvMonth = null;
    target.tvJieyuCur = null;
    target.tvJieyuPre = null;
    target.hbcBill = null;
    target.piechart = null;
    target.rvOutCategory = null;
    target.tvRankMore = null;
    target.rvOutRank = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.llExpense = null;
    target.tvOutMax = null;
    target.tvOutAverage = null;
    target.tvOutCurMonty = null;
    target.tvOutMaxDate = null;
    target.flLineChart = null;
    target.barChartOut = null;
    target.tvIncomeTotal = null;
    target.rvIncome = null;
    target.barChartIncome = null;
    target.llIncome = null;
    target.tvContinuous = null;
    target.tvDays = null;
    target.tvNums = null;
    target.divider = null;
    target.divider2 = null;
    target.svRoot = null;
    target.tvTitle2 = null;
    target.llShare1 = null;
    target.llShare2 = null;
  }
}
