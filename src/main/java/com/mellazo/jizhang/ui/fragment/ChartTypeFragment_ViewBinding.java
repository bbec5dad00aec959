/*
 * Sets ChartTypeFragment's four view fields from the source view by id. findRequiredViewAsType
 * fails if an id is missing or has the wrong type. unbind nulls those fields and drops the target.
 */
package com.mellazo.jizhang.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class ChartTypeFragment_ViewBinding implements Unbinder {
    private ChartTypeFragment target;

    public ChartTypeFragment_ViewBinding(ChartTypeFragment target, View source) {
        this.target = target;

        target.stlChartType = Utils.findRequiredViewAsType(source, R.id.stl_chart_type, "field 'stlChartType'", SlidingTabLayout.class);
        target.vpChartType = Utils.findRequiredViewAsType(source, R.id.vp_chart_type, "field 'vpChartType'", NoScrollViewPager.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChartTypeFragment target = this.target;
        // A second unbind throws, because the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stlChartType = null;
        target.vpChartType = null;
        target.rlNoData = null;
        target.llNoData = null;
    }
}
