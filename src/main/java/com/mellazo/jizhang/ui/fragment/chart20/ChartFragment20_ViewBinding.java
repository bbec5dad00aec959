/*
 * Binds ChartFragment20's three view fields to views found by id in its layout, and sets them back
 * to null on unbind.
 */
package com.mellazo.jizhang.ui.fragment.chart20;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;
import com.flyco.tablayout.SegmentTabLayout;

public class ChartFragment20_ViewBinding implements Unbinder {
  private ChartFragment20 target;

  public ChartFragment20_ViewBinding(ChartFragment20 target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here when the view
    // is bound.
    target.stbChat = Utils.findRequiredViewAsType(source, R.id.stb_chat, "field 'stbChat'", SegmentTabLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartFragment20 target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stbChat = null;
    target.rl_title = null;
    target.tv_title = null;
  }
}
