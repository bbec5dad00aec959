package com.mellazo.jizhang.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.utils.ToastUtil;

/**
 * Asks for a budget amount: the month total's when title is null, else the named category's.
 */
public class AddBudgetDialog {
    private static final AddBudgetDialog instance = new AddBudgetDialog();

    public interface OnMoneyListener {
        void onMoney(float money);
    }

    public static AddBudgetDialog getInstance() {
        return instance;
    }

    public void show(Activity activity, String title, OnMoneyListener listener) {
        Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_add_budget);
        if (title != null) {
            ((TextView) dialog.findViewById(R.id.tv_title)).setText(title + "预算");
        }
        EditText edtMoney = dialog.findViewById(R.id.edt_money);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            float money;
            // An empty amount, or one that is no number such as ".", keeps the dialog open.
            try {
                money = Float.parseFloat(edtMoney.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtil.show("请输入预算金额");
                return;
            }
            dialog.dismiss();
            listener.onMoney(money);
        });
        dialog.show();
    }
}
