/*
 * The constructor builds the dialog from dialog_custom, keeps the views that the chained setters
 * change and routes both buttons through close. Each setter returns the dialog, so a caller can
 * adjust the title, the button text, the colour and the button count before show.
 */
package com.mellazo.jizhang.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mellazo.jizhang.R;

/**
 * A message with cancel and confirm buttons (or only the positive one). Either button tells the
 * listener, if any, and closes the dialog.
 */
public class CustomDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvCancel;
    private final TextView tvSubmit;
    private final View vLine;

    public interface OnCostomDialogListener {
        void onPopWindowClick(Dialog dialog, boolean confirm);
    }

    /**
     * The same callback under the name some screens use.
     */
    public interface OnCloseListener extends OnCostomDialogListener {
        /**
         * This is the only abstract method. A lambda can therefore implement this interface and be
         * passed where an OnCostomDialogListener is expected, and the default method below
         * forwards to it.
         */
        void onClick(Dialog dialog, boolean confirm);

        @Override
        default void onPopWindowClick(Dialog dialog, boolean confirm) {
            onClick(dialog, confirm);
        }
    }

    public CustomDialog(Context context, int themeResId, String content) {
        // With no listener, either button only closes the dialog.
        this(context, themeResId, content, null);
    }

    public CustomDialog(Context context, int themeResId, String content, OnCostomDialogListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_custom);
        tvTitle = findViewById(R.id.tv_title);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSubmit = findViewById(R.id.tv_submit);
        vLine = findViewById(R.id.v_line);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        tvCancel.setOnClickListener(v -> close(listener, false));
        tvSubmit.setOnClickListener(v -> close(listener, true));
    }

    private void close(OnCostomDialogListener listener, boolean confirm) {
        if (listener != null) {
            // The listener runs before dismiss, while the dialog is still showing.
            listener.onPopWindowClick(this, confirm);
        }
        dismiss();
    }

    public CustomDialog setTitle(String title) {
        tvTitle.setText(title);
        // Shows the title view whatever visibility the layout gives it.
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialog setOneButton(boolean oneButton) {
        tvCancel.setVisibility(oneButton ? View.GONE : View.VISIBLE);
        // The divider is hidden and shown together with the cancel button.
        vLine.setVisibility(oneButton ? View.GONE : View.VISIBLE);
        return this;
    }

    public CustomDialog setPositiveButton(String text) {
        tvSubmit.setText(text);
        return this;
    }

    public CustomDialog setPositiveButtonColor(int color) {
        tvSubmit.setTextColor(color);
        return this;
    }
}
