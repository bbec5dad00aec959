/*
 * Looks up the five views WxLoginActivity needs by resource id and assigns them to its fields as
 * soon as the binding is constructed. Construction fails if any view is missing or has the wrong
 * type, and unbind later nulls the same fields.
 */
package com.mellazo.jizhang.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class WxLoginActivity_ViewBinding implements Unbinder {
  private WxLoginActivity target;

  public WxLoginActivity_ViewBinding(WxLoginActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WxLoginActivity_ViewBinding(WxLoginActivity target, View source) {
    this.target = target;

    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.cb_privacy, "field 'cbPrivacy'", CheckBox.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
  }

  @Override
  public void unbind() {
    WxLoginActivity target = this.target;
    // A second unbind fails here because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.rlBack = null;
    target.tvSkip = null;
    target.cbPrivacy = null;
    target.tvPrivacy = null;
  }
}
