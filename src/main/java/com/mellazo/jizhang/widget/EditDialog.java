/*
 * The constructor inflates dialog_edit and fills the field. Chained setters then set the title,
 * the input type, an amount filter and the listener. Both buttons go through close, which calls
 * the listener, if any, and then dismisses.
 */
package com.mellazo.jizhang.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.mellazo.jizhang.R;

/**
 * A one-line text entry. Confirm gives the listener the trimmed text, cancel gives it null; either
 * closes the dialog.
 */
public class EditDialog extends Dialog {
    private final TextView tvTitle;
    private final EditText edtContent;
    private OnCloseListener listener;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm, String content);
    }

    public EditDialog(Context context, int themeResId) {
        // Starts with an empty field and no listener; setListener can supply one later.
        this(context, themeResId, "", null);
    }

    /**
     * content fills the field.
     */
    public EditDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        setContentView(R.layout.dialog_edit);
        tvTitle = findViewById(R.id.tv_title);
        edtContent = findViewById(R.id.edt_content);
        edtContent.setText(content);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> close(false, null));
        findViewById(R.id.tv_submit).setOnClickListener(v -> close(true, edtContent.getText().toString().trim()));
    }

    private void close(boolean confirm, String content) {
        if (listener != null) {
            listener.onClick(this, confirm, content);
        }
        dismiss();
    }

    public EditDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * With a filter the field takes only an amount: digits with at most two decimals.
     */
    public EditDialog setNeedFilter(boolean needFilter) {
        // false leaves the field's filters as they are.
        if (needFilter) {
            // The filter builds the text the edit would produce and keeps the edit only if that
            // whole text fits. Returning null accepts the input; returning an empty string drops
            // it.
            edtContent.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                // E.g. with 12.3 in the field, typing 4 gives 12.34, which is kept; typing 5 next
                // gives 12.345, which is dropped. An empty field or a lone dot also matches.
                return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
            }});
        }
        return this;
    }

    public EditDialog setInputType(int inputType) {
        edtContent.setInputType(inputType);
        return this;
    }

    public EditDialog setListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }
}
