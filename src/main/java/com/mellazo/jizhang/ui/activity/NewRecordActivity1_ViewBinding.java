/*
 * Sets NewRecordActivity1's tab layout and pager fields from the source view; the one-argument
 * constructor uses the window's decor view as that source. unbind nulls both fields and throws
 * IllegalStateException if it is called again.
 */
package com.mellazo.jizhang.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;
import com.flyco.tablayout.CommonTabLayout;

public class NewRecordActivity1_ViewBinding implements Unbinder {
  private NewRecordActivity1 target;

  public NewRecordActivity1_ViewBinding(NewRecordActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewRecordActivity1_ViewBinding(NewRecordActivity1 target, View source) {
    this.target = target;

    // Each lookup requires the id to be present in the source view and of the given type.
    target.ctlRecord = Utils.findRequiredViewAsType(source, R.id.ctl_record, "field 'ctlRecord'", CommonTabLayout.class);
    target.vpRecord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'vpRecord'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewRecordActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind reaches the throw above.
    this.target = null;

    target.ctlRecord = null;
    target.vpRecord = null;
  }
}
