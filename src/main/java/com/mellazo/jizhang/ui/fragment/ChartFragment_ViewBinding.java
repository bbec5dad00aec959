/*
 * Sets ChartFragment's three view fields from the source view by id. findRequiredViewAsType fails
 * if an id is missing or has the wrong type. unbind nulls those fields and drops the target.
 */
package com.mellazo.jizhang.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;
import com.flyco.tablayout.SegmentTabLayout;

public class ChartFragment_ViewBinding implements Unbinder {
    private ChartFragment target;

    public ChartFragment_ViewBinding(ChartFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.stbChat = Utils.findRequiredViewAsType(source, R.id.stb_chat, "field 'stbChat'", SegmentTabLayout.class);
        target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChartFragment target = this.target;
        // A second unbind throws, because the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.stbChat = null;
        target.rlTab = null;
    }
}
