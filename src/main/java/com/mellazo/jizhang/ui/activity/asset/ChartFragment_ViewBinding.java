package com.mellazo.jizhang.ui.activity.asset;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;
import com.flyco.tablayout.SegmentTabLayout;

/**
 * Finds the title text, back button and segmented tab layout of ChartFragment by id and stores
 * them in the fragment. unbind sets them back to null and clears the target.
 */
public class ChartFragment_ViewBinding implements Unbinder {
    private ChartFragment target;

    public ChartFragment_ViewBinding(ChartFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different class.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.stbChat = Utils.findRequiredViewAsType(source, R.id.stb_chat, "field 'stbChat'", SegmentTabLayout.class);
    }

    @Override
    public void unbind() {
        ChartFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ivBack = null;
        target.stbChat = null;
    }
}
