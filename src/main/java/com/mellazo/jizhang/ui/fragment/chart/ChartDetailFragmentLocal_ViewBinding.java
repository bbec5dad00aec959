/*
 * Connects the seven annotated view fields of the summary fragment to views in the inflated
 * layout. The constructor resolves each id in the source view and casts it to the field's type,
 * failing with the field name if an id is missing. unbind nulls those fields and drops the target,
 * so a second unbind throws.
 */
package com.mellazo.jizhang.ui.fragment.chart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beiing.leafchart.SlideSelectLineChart;
import com.mellazo.jizhang.R;

public class ChartDetailFragmentLocal_ViewBinding implements Unbinder {
  private ChartDetailFragmentLocal target;

  public ChartDetailFragmentLocal_ViewBinding(ChartDetailFragmentLocal target, View source) {
    this.target = target;

    // Lookup and cast happen together, so a layout whose view has a different class fails here
    // rather than at first use.
    target.tvTotalDesc = Utils.findRequiredViewAsType(source, R.id.tv_total_desc, "field 'tvTotalDesc'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    target.mSelectChart = Utils.findRequiredViewAsType(source, R.id.select_chart, "field 'mSelectChart'", SlideSelectLineChart.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChartDetailFragmentLocal target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalDesc = null;
    target.tvTotal = null;
    target.tvAverage = null;
    target.mSelectChart = null;
    target.tvSort = null;
    target.recycleView = null;
    target.llEmpty = null;
  }
}
