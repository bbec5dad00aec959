/*
 * Binds the two views ChartChildActivityLocal needs to its fields by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any given root. Each lookup fails at once if the id is absent or has another view
 * type.
 */
package com.mellazo.jizhang.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;
import com.flyco.tablayout.SegmentTabLayout;

public class ChartChildActivityLocal_ViewBinding implements Unbinder {
  private ChartChildActivityLocal target;

  @UiThread
  public ChartChildActivityLocal_ViewBinding(ChartChildActivityLocal target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartChildActivityLocal_ViewBinding(ChartChildActivityLocal target, View source) {
    this.target = target;

    target.stbChat = Utils.findRequiredViewAsType(source, R.id.stb_chat, "field 'stbChat'", SegmentTabLayout.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartChildActivityLocal target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stbChat = null;
    target.rlTab = null;
  }
}
