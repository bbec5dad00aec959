/*
 * Connects TimingRecordActivity's four annotated view fields to views found under the given root,
 * by default the window's decor view, and clears them again on unbind. Each lookup is required, so
 * a missing view or one of the wrong type fails while binding rather than on later use.
 */
package com.mellazo.jizhang.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class TimingRecordActivity_ViewBinding implements Unbinder {
  private TimingRecordActivity target;

  public TimingRecordActivity_ViewBinding(TimingRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimingRecordActivity_ViewBinding(TimingRecordActivity target, View source) {
    this.target = target;

    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.cv_create = Utils.findRequiredViewAsType(source, R.id.cv_create, "field 'cv_create'", CardView.class);
  }

  @Override
  public void unbind() {
    TimingRecordActivity target = this.target;
    // Unbinding twice throws, because target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsv = null;
    target.rv = null;
    target.ll_empty = null;
    target.cv_create = null;
  }
}
