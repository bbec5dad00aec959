package com.mellazo.jizhang.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

/**
 * Binds TimingRecordDetailActivity's views by id and sends every click to the activity's onClick.
 * Each clickable view is also kept in a field so that unbind can detach its listener.
 */
public class TimingRecordDetailActivity_ViewBinding implements Unbinder {
    private TimingRecordDetailActivity target;
    private View view7f09035f;
    private View view7f090397;
    private View view7f0900bb;
    private View view7f0900bf;
    private View view7f0900be;
    private View view7f0900ba;
    private View view7f0900bc;
    private View view7f0900bd;
    private View view7f0900b9;
    private View view7f09036b;

    /**
     * Binds against the window's decor view, so the activity's content view must be set before
     * this runs.
     */
    public TimingRecordDetailActivity_ViewBinding(TimingRecordDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws if an id is missing from the layout, so every id used here must
     * exist in the inflated view tree.
     */
    public TimingRecordDetailActivity_ViewBinding(final TimingRecordDetailActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onClick'");
        target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
        this.view7f09035f = view;
        // All ten listeners forward to the same target.onClick, which has to tell them apart by
        // the id of v. The debouncing listener drops a repeat tap that comes in before the
        // previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
        target.tv_ok = Utils.castView(view2, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        this.view7f090397 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.cl_record_name, "field 'cl_record_name' and method 'onClick'");
        target.cl_record_name = Utils.castView(view3, R.id.cl_record_name, "field 'cl_record_name'", ConstraintLayout.class);
        this.view7f0900bb = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The tv_record_* text views are bound for display only and get no listener. Of the record
        // fields, only the cl_record_* rows are clickable.
        target.tv_record_name = Utils.findRequiredViewAsType(source, R.id.tv_record_name, "field 'tv_record_name'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.cl_record_type, "field 'cl_record_type' and method 'onClick'");
        target.cl_record_type = Utils.castView(view4, R.id.cl_record_type, "field 'cl_record_type'", ConstraintLayout.class);
        this.view7f0900bf = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_record_type = Utils.findRequiredViewAsType(source, R.id.tv_record_type, "field 'tv_record_type'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.cl_record_time, "field 'cl_record_time' and method 'onClick'");
        target.cl_record_time = Utils.castView(view5, R.id.cl_record_time, "field 'cl_record_time'", ConstraintLayout.class);
        this.view7f0900be = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_record_time = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tv_record_time'", TextView.class);
        View view6 = Utils.findRequiredView(source, R.id.cl_record_money, "field 'cl_record_money' and method 'onClick'");
        target.cl_record_money = Utils.castView(view6, R.id.cl_record_money, "field 'cl_record_money'", ConstraintLayout.class);
        this.view7f0900ba = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_record_money = Utils.findRequiredViewAsType(source, R.id.tv_record_money, "field 'tv_record_money'", TextView.class);
        View view7 = Utils.findRequiredView(source, R.id.cl_record_remarks, "field 'cl_record_remarks' and method 'onClick'");
        target.cl_record_remarks = Utils.castView(view7, R.id.cl_record_remarks, "field 'cl_record_remarks'", ConstraintLayout.class);
        this.view7f0900bc = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_record_remarks = Utils.findRequiredViewAsType(source, R.id.tv_record_remarks, "field 'tv_record_remarks'", TextView.class);
        View view8 = Utils.findRequiredView(source, R.id.cl_record_repeat, "field 'cl_record_repeat' and method 'onClick'");
        target.cl_record_repeat = Utils.castView(view8, R.id.cl_record_repeat, "field 'cl_record_repeat'", ConstraintLayout.class);
        this.view7f0900bd = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_record_repeat = Utils.findRequiredViewAsType(source, R.id.tv_record_repeat, "field 'tv_record_repeat'", TextView.class);
        View view9 = Utils.findRequiredView(source, R.id.cl_record_end, "field 'cl_record_end' and method 'onClick'");
        target.cl_record_end = Utils.castView(view9, R.id.cl_record_end, "field 'cl_record_end'", ConstraintLayout.class);
        this.view7f0900b9 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_record_end = Utils.findRequiredViewAsType(source, R.id.tv_record_end, "field 'tv_record_end'", TextView.class);
        View view10 = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
        target.tv_delete = Utils.castView(view10, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        this.view7f09036b = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * This may run only once. A second call throws because target is already null. It clears the
     * activity's fields and then removes the listeners, which capture target.
     */
    @Override
    public void unbind() {
        TimingRecordDetailActivity timingRecordDetailActivity = this.target;
        if (timingRecordDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first marks the bindings as cleared, so a repeated unbind fails at the
        // check above.
        this.target = null;
        timingRecordDetailActivity.tv_close = null;
        timingRecordDetailActivity.tv_ok = null;
        timingRecordDetailActivity.cl_record_name = null;
        timingRecordDetailActivity.tv_record_name = null;
        timingRecordDetailActivity.cl_record_type = null;
        timingRecordDetailActivity.tv_record_type = null;
        timingRecordDetailActivity.cl_record_time = null;
        timingRecordDetailActivity.tv_record_time = null;
        timingRecordDetailActivity.cl_record_money = null;
        timingRecordDetailActivity.tv_record_money = null;
        timingRecordDetailActivity.cl_record_remarks = null;
        timingRecordDetailActivity.tv_record_remarks = null;
        timingRecordDetailActivity.cl_record_repeat = null;
        timingRecordDetailActivity.tv_record_repeat = null;
        timingRecordDetailActivity.cl_record_end = null;
        timingRecordDetailActivity.tv_record_end = null;
        timingRecordDetailActivity.tv_delete = null;
        // Each listener is removed before its view reference is dropped, so the view no longer
        // holds a listener that refers to the activity.
        this.view7f09035f.setOnClickListener(null);
        this.view7f09035f = null;
        this.view7f090397.setOnClickListener(null);
        this.view7f090397 = null;
        this.view7f0900bb.setOnClickListener(null);
        this.view7f0900bb = null;
        this.view7f0900bf.setOnClickListener(null);
        this.view7f0900bf = null;
        this.view7f0900be.setOnClickListener(null);
        this.view7f0900be = null;
        this.view7f0900ba.setOnClickListener(null);
        this.view7f0900ba = null;
        this.view7f0900bc.setOnClickListener(null);
        this.view7f0900bc = null;
        this.view7f0900bd.setOnClickListener(null);
        this.view7f0900bd = null;
        this.view7f0900b9.setOnClickListener(null);
        this.view7f0900b9 = null;
        this.view7f09036b.setOnClickListener(null);
        this.view7f09036b = null;
    }
}
