/*
 * Binds SharePicActivity's four view fields by id from a root view, defaulting to the window's
 * decor view, and nulls them on unbind. findRequiredViewAsType fails on a missing or wrongly typed
 * id, and the quoted field names label that failure. A second unbind throws because target is
 * already null.
 */
package com.mellazo.jizhang.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class SharePicActivity_ViewBinding implements Unbinder {
  private SharePicActivity target;

  public SharePicActivity_ViewBinding(SharePicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SharePicActivity_ViewBinding(SharePicActivity target, View source) {
    this.target = target;

    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    // The field named llSavePic is bound from the ll_download id.
    target.llSavePic = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'llSavePic'", LinearLayout.class);
    target.llPoster = Utils.findRequiredViewAsType(source, R.id.ll_poster, "field 'llPoster'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SharePicActivity target = this.target;
    // Stops a repeated unbind from running against a binding whose target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWechat = null;
    target.llCircle = null;
    target.llSavePic = null;
    target.llPoster = null;
  }
}
