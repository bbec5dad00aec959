/*
 * Binds ChartTypeFragment20's tab strip, pager and two no-data views to views found by id in its
 * layout, and sets all four fields back to null on unbind.
 */
package com.mellazo.jizhang.ui.fragment.chart20;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class ChartTypeFragment20_ViewBinding implements Unbinder {
  private ChartTypeFragment20 target;

  public ChartTypeFragment20_ViewBinding(ChartTypeFragment20 target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails at bind time rather
    // than on first use.
    target.stlChartType = Utils.findRequiredViewAsType(source, R.id.stl_chart_type, "field 'stlChartType'", SlidingTabLayout.class);
    target.vpChartType = Utils.findRequiredViewAsType(source, R.id.vp_chart_type, "field 'vpChartType'", NoScrollViewPager.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChartTypeFragment20 target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlChartType = null;
    target.vpChartType = null;
    target.rlNoData = null;
    target.llNoData = null;
  }
}
