/*
 * Looks up six views of NewRecordFragment by id in the inflated layout, checks each against the
 * declared type, assigns them to its fields, and nulls the same fields on unbind.
 */
package com.mellazo.jizhang.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.widget.MyKeyBoardView;

public class NewRecordFragment_ViewBinding implements Unbinder {
  private NewRecordFragment target;

  public NewRecordFragment_ViewBinding(NewRecordFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field
    // description in the message.
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", MyKeyBoardView.class);
    target.llBookkeepingkeyboard = Utils.findRequiredViewAsType(source, R.id.ll_bookkeepingkeyboard, "field 'llBookkeepingkeyboard'", LinearLayout.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewRecordFragment target = this.target;
    // Unbinding works once; target is cleared so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecord = null;
    target.edtRemark = null;
    target.tvMoney = null;
    target.keyboardView = null;
    target.llBookkeepingkeyboard = null;
    target.llInput = null;
  }
}
