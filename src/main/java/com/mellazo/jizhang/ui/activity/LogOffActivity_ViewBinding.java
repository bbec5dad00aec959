/*
 * Assigns LogOffActivity's name label, agreement checkbox and confirm button from the layout by
 * id, and sets them back to null on unbind. A missing id or wrong view class makes the lookup
 * throw, so construction never leaves one of these fields unset.
 */
package com.mellazo.jizhang.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class LogOffActivity_ViewBinding implements Unbinder {
  private LogOffActivity target;

  @UiThread
  public LogOffActivity_ViewBinding(LogOffActivity target) {
    // Defaulting the root to the decor view lets the binder find views anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogOffActivity_ViewBinding(LogOffActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogOffActivity target = this.target;
    // After the first unbind the target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.cbAgree = null;
    target.btnConfirm = null;
  }
}
