/*
 * Keeps one stateless shared instance. Each show call builds a fresh dialog from
 * dialog_edit_budget and wires its three buttons.
 */
package com.mellazo.jizhang.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.mellazo.jizhang.R;

/**
 * Offers to edit or delete a budget: the month total's when title is null, else the named
 * category's. Either choice closes the dialog first.
 */
public class EditBudgetDialog {
    private static final EditBudgetDialog instance = new EditBudgetDialog();

    public interface EditListener {
        void deleteClick();

        void editClick();
    }

    public static EditBudgetDialog getInstance() {
        return instance;
    }

    public void show(Activity activity, String title, EditListener listener) {
        Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_edit_budget);
        // A null title leaves the layout's own title text.
        if (title != null) {
            ((TextView) dialog.findViewById(R.id.tv_title)).setText(title + "预算");
        }
        dialog.findViewById(R.id.tv_edit).setOnClickListener(v -> {
            // The dialog is closed before the callback, so a listener that opens another dialog
            // does so with this one gone.
            dialog.dismiss();
            listener.editClick();
        });
        dialog.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            dialog.dismiss();
            listener.deleteClick();
        });
        // Cancel only closes; the listener hears nothing.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
