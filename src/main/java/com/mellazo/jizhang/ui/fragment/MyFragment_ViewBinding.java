/*
 * Connects MyFragment's view fields to the views of its inflated layout and later clears them. The
 * constructor looks up each id in the source view and casts it to the field's type; ButterKnife's
 * findRequiredViewAsType throws, naming the quoted field, when a view is missing or has another
 * type. unbind nulls every field and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.mellazo.jizhang.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as already cleared.
   */
  private MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Each id must exist in the layout with the class given here, so changing a row's layout
    // class, such as the three ConstraintLayout rows, means changing both this call and the field
    // type.
    target.headview = Utils.findRequiredViewAsType(source, R.id.headview, "field 'headview'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvContinuous = Utils.findRequiredViewAsType(source, R.id.tv_continuous, "field 'tvContinuous'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvNums'", TextView.class);
    target.rlFeedBack = Utils.findRequiredViewAsType(source, R.id.rl_feed_back, "field 'rlFeedBack'", RelativeLayout.class);
    target.rlPrivacy = Utils.findRequiredViewAsType(source, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);
    target.rlUserPrivacy = Utils.findRequiredViewAsType(source, R.id.rl_user_privacy, "field 'rlUserPrivacy'", RelativeLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.rl_appraise = Utils.findRequiredViewAsType(source, R.id.rl_appraise, "field 'rl_appraise'", RelativeLayout.class);
    target.rl_my_accountbook = Utils.findRequiredViewAsType(source, R.id.rl_my_accountbook, "field 'rl_my_accountbook'", RelativeLayout.class);
    target.rlCatSet = Utils.findRequiredViewAsType(source, R.id.rl_cty_set, "field 'rlCatSet'", RelativeLayout.class);
    target.rl_default_record_type = Utils.findRequiredViewAsType(source, R.id.rl_default_record_type, "field 'rl_default_record_type'", ConstraintLayout.class);
    target.rl_icon_setting = Utils.findRequiredViewAsType(source, R.id.rl_icon_setting, "field 'rl_icon_setting'", ConstraintLayout.class);
    target.rl_record_timing = Utils.findRequiredViewAsType(source, R.id.rl_record_timing, "field 'rl_record_timing'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Copies the target to a local before nulling the field, so the fields below can still be
    // cleared through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be collected while the fragment
    // itself lives on.
    target.headview = null;
    target.tvUserName = null;
    target.tvContinuous = null;
    target.tvDays = null;
    target.tvNums = null;
    target.rlFeedBack = null;
    target.rlPrivacy = null;
    target.rlUserPrivacy = null;
    target.tvVersion = null;
    target.rlLogout = null;
    target.rlSetting = null;
    target.imgShare = null;
    target.rl_appraise = null;
    target.rl_my_accountbook = null;
    target.rlCatSet = null;
    target.rl_default_record_type = null;
    target.rl_icon_setting = null;
    target.rl_record_timing = null;
  }
}
