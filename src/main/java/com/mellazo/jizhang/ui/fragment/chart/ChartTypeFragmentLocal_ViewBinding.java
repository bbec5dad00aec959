/*
 * Binds and releases the views of ChartTypeFragmentLocal: the constructor looks up each required
 * view by id in source, casts it and writes it into the fragment's fields, and unbind nulls those
 * fields and the target.
 */
package com.mellazo.jizhang.ui.fragment.chart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class ChartTypeFragmentLocal_ViewBinding implements Unbinder {
    private ChartTypeFragmentLocal target;

    public ChartTypeFragmentLocal_ViewBinding(ChartTypeFragmentLocal target, View source) {
        this.target = target;

        // The string names the field in the error raised when a view with this id is missing or of
        // another type.
        target.stlChartType = Utils.findRequiredViewAsType(source, R.id.stl_chart_type, "field 'stlChartType'", SlidingTabLayout.class);
        target.vpChartType = Utils.findRequiredViewAsType(source, R.id.vp_chart_type, "field 'vpChartType'", NoScrollViewPager.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.llNoData =  Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChartTypeFragmentLocal target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stlChartType = null;
        target.vpChartType = null;
        target.rlNoData = null;
        target.llNoData = null;
    }
}
