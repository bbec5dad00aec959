/*
 * Looks up ChartChildActivity's segmented tab bar and tab container by id, stores them in its
 * fields, and drops both references on unbind. Lookups go through findRequiredViewAsType, so a
 * missing or mistyped view stops construction instead of leaving a null field.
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

public class ChartChildActivity_ViewBinding implements Unbinder {
  private ChartChildActivity target;

  @UiThread
  public ChartChildActivity_ViewBinding(ChartChildActivity target) {
    // With no explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartChildActivity_ViewBinding(ChartChildActivity target, View source) {
    this.target = target;

    target.stbChat = Utils.findRequiredViewAsType(source, R.id.stb_chat, "field 'stbChat'", SegmentTabLayout.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartChildActivity target = this.target;
    // A null target means unbind already ran, so this throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stbChat = null;
    target.rlTab = null;
  }
}
