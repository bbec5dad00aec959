/*
 * Binds ShareActivity's six view fields by id from a root view, defaulting to the window's decor
 * view, and nulls them on unbind. findRequiredViewAsType fails when an id is missing or has the
 * wrong type, and the quoted field names label that failure. Because unbind clears target first, a
 * second unbind throws IllegalStateException.
 */
package com.mellazo.jizhang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // The one-argument constructor looks every id up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.tvContinuous = Utils.findRequiredViewAsType(source, R.id.tv_continuous, "field 'tvContinuous'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvNums'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.llPoster = Utils.findRequiredViewAsType(source, R.id.ll_poster, "field 'llPoster'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of an already cleared
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContinuous = null;
    target.tvDays = null;
    target.tvNums = null;
    target.ivQr = null;
    target.llPoster = null;
    target.tvName = null;
  }
}
