package com.mellazo.jizhang.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.mellazo.jizhang.R;

/**
 * Asks for a name under the given title. The buttons only tell the listener; closing is up to it.
 */
public class CommomDialog extends Dialog {
    public EditText edt_content;

    public interface OnCloseListener {
        void onClickCancel(Dialog dialog, boolean confirm);

        void onClickSubmit(Dialog dialog, boolean confirm);
    }

    public CommomDialog(Context context, int themeResId, String title, OnCloseListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_commom);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        edt_content = findViewById(R.id.edt_content);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> listener.onClickCancel(this, false));
        findViewById(R.id.tv_submit).setOnClickListener(v -> listener.onClickSubmit(this, true));
    }
}
