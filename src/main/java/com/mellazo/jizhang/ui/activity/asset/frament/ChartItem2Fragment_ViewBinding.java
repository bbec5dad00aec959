/*
 * Connects ChartItem2Fragment's view fields to the views of its inflated layout and later releases
 * them. The constructor looks up each id in source and assigns it to the matching field. unbind
 * sets every one of those fields back to null, so the fragment stops holding the views.
 */
package com.mellazo.jizhang.ui.activity.asset.frament;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class ChartItem2Fragment_ViewBinding implements Unbinder {
  private ChartItem2Fragment target;

  public ChartItem2Fragment_ViewBinding(ChartItem2Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, with the quoted field
    // name in the message.
    target.flLineChart = Utils.findRequiredViewAsType(source, R.id.asset_chat, "field 'flLineChart'", FrameLayout.class);
    target.tvDebtAsset = Utils.findRequiredViewAsType(source, R.id.tv_debt_asset, "field 'tvDebtAsset'", TextView.class);
    target.tvNetAsset = Utils.findRequiredViewAsType(source, R.id.tv_net_asset, "field 'tvNetAsset'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tv_fuzhai = Utils.findRequiredViewAsType(source, R.id.tv_fuzhai, "field 'tv_fuzhai'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.pbItem = Utils.findRequiredViewAsType(source, R.id.pb_item, "field 'pbItem'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChartItem2Fragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLineChart = null;
    target.tvDebtAsset = null;
    target.tvNetAsset = null;
    target.tvMoney = null;
    target.tv_fuzhai = null;
    target.tvYear = null;
    target.pbItem = null;
  }
}
