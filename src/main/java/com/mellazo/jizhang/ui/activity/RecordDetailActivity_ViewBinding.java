/*
 * Binds RecordDetailActivity's six view fields by id from a root view, which defaults to the
 * window's decor view, and clears them again on unbind. findRequiredViewAsType fails when an id is
 * missing or has the wrong type, and the quoted field names label that failure. unbind works once:
 * it nulls target first, so a second call throws IllegalStateException.
 */
package com.mellazo.jizhang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class RecordDetailActivity_ViewBinding implements Unbinder {
  private RecordDetailActivity target;

  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    // The one-argument form searches the whole window by passing its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public RecordDetailActivity_ViewBinding(RecordDetailActivity target, View source) {
    this.target = target;

    target.edtType = Utils.findRequiredViewAsType(source, R.id.edt_type, "field 'edtType'", EditText.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    target.edtDate = Utils.findRequiredViewAsType(source, R.id.edt_date, "field 'edtDate'", EditText.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordDetailActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated unbind is reported instead of
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtType = null;
    target.edtMoney = null;
    target.edtDate = null;
    target.edtRemark = null;
    target.ivItem = null;
    target.tvTitle = null;
  }
}
