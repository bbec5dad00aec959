/*
 * Binds DetailFragment1's seven view fields from an inflated layout and clears them again on
 * unbind.
 */
package com.mellazo.jizhang.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class DetailFragment1_ViewBinding implements Unbinder {
  private DetailFragment1 target;

  public DetailFragment1_ViewBinding(DetailFragment1 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type, naming the
    // field in the message.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvOutlay = Utils.findRequiredViewAsType(source, R.id.tv_outlay, "field 'tvOutlay'", TextView.class);
    target.btnRecord = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btnRecord'", RelativeLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    DetailFragment1 target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields leaves the binding with no reference to the fragment
    // afterward.
    this.target = null;

    target.tvYear = null;
    target.tvMonth = null;
    target.llDate = null;
    target.tvIncome = null;
    target.tvOutlay = null;
    target.btnRecord = null;
    target.vp2 = null;
  }
}
