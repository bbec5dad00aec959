/*
 * Wires SettingActivity's seven view fields by id and routes clicks on the rl_logoff and rl_logout
 * rows to onViewClicked. Both clicks go through DebouncingOnClickListener, which ignores a repeat
 * click until the main thread has handled the previous one, so a quick double tap gives one call.
 * The two clickable views are kept in fields only so unbind can detach their listeners. unbind
 * nulls target first, so a second call throws.
 */
package com.mellazo.jizhang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View rlLogoffView;

  private View rlLogoutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.rlClosePush = Utils.findRequiredViewAsType(source, R.id.rl_close_push, "field 'rlClosePush'", RelativeLayout.class);
    // The description names the method, so a missing rl_logoff view is reported against
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_logoff, "method 'onViewClicked'");
    rlLogoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onViewClicked'");
    rlLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A cleared target means unbind already ran; repeating it throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.civAvatar = null;
    target.tvNick = null;
    target.tvGender = null;
    target.rlClosePush = null;

    // The listeners are removed because each anonymous listener holds the activity; without this
    // the views would keep it reachable.
    rlLogoffView.setOnClickListener(null);
    rlLogoffView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
  }
}
