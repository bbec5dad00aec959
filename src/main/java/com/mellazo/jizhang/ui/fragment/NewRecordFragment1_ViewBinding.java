/*
 * Binds NewRecordFragment1's RecyclerView field from the inflated layout by id and clears it again
 * on unbind.
 */
package com.mellazo.jizhang.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class NewRecordFragment1_ViewBinding implements Unbinder {
  private NewRecordFragment1 target;

  public NewRecordFragment1_ViewBinding(NewRecordFragment1 target, View source) {
    this.target = target;

    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewRecordFragment1 target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecord = null;
  }
}
