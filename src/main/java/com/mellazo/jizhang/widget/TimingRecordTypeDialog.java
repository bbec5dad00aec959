/*
 * Bottom-anchored dialog that lists five repeat options plus a cancel item. Tapping an option
 * passes its display label and a code from "0" to "4" to the OnCloseListener, and then the dialog
 * closes. Tapping cancel only closes it, and tapping outside or pressing back also cancels it.
 */
package com.mellazo.jizhang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mellazo.jizhang.R;

public class TimingRecordTypeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private OnCloseListener listener;

    public TimingRecordTypeDialog(Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
    }

    /**
     * Returns this so the call can be chained after the constructor. The listener must be set
     * before an option is tapped, because onClick calls it directly.
     */
    public TimingRecordTypeDialog setListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after setContentView, so initView has to run after it in onCreate.
        setContentView(R.layout.dialog_timing_record_type);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window=this.getWindow();
        // Anchors the dialog window to the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        initView();
    }

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tvCancel;
    private void initView() {
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tvCancel = findViewById(R.id.tv_cancel);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each option maps to a fixed pair, for example tv5 gives ("每3个月", "4"). tv_cancel matches
        // no case, so it skips the listener.
        switch (v.getId()){
            case R.id.tv1:
                listener.onClick("永不","0");
                break;
            case R.id.tv2:
                listener.onClick("每天","1");
                break;
            case R.id.tv3:
                listener.onClick("每周","2");
                break;
            case R.id.tv4:
                listener.onClick("每月","3");
                break;
            case R.id.tv5:
                listener.onClick("每3个月","4");
                break;
        }
        // Runs for every tap handled here, including cancel.
        dismiss();
    }

    public interface OnCloseListener {
        /**
         * name is the label shown in the dialog and value is its code string.
         */
        void onClick(String name, String value);
    }
}
