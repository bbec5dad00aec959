/*
 * Binds the views of TimingRecordDetailActivity's layout to the activity's fields and sends clicks
 * on ten of them to its single onClick method. The constructor looks up each view by id under a
 * root view and casts it to the field's declared type. For each clickable view it also attaches a
 * debouncing listener and keeps its own reference, so unbind can later detach that listener.
 * unbind may run only once; after it, the activity's view fields are null and this binding can't
 * be reused.
 */
package com.mellazo.jizhang.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class TimingRecordDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that is how a second
     * unbind call is detected.
     */
    private TimingRecordDetailActivity target;
    /**
     * Each of these ten fields holds a view that was given a click listener, kept only so unbind
     * can remove that listener. The seven plain text views have no field here because they get no
     * listener.
     */
    private View tvCloseView;
    private View tvOkView;
    private View clRecordNameView;
    private View clRecordTypeView;
    private View clRecordTimeView;
    private View clRecordMoneyView;
    private View clRecordRemarksView;
    private View clRecordRepeatView;
    private View clRecordEndView;
    private View tvDeleteView;

    /**
     * Uses the window's decor view as the lookup root, so every id below must exist somewhere in
     * the activity's content view once that view has been set.
     */
    public TimingRecordDetailActivity_ViewBinding(TimingRecordDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws IllegalStateException, with the quoted description in the message,
     * if an id is absent under source. castView throws if the view is not of the requested class.
     * A layout change that drops or retypes one of these views therefore fails here, at bind time,
     * rather than later in the activity.
     */
    public TimingRecordDetailActivity_ViewBinding(final TimingRecordDetailActivity target, View source) {
        this.target = target;
        View tvCloseView = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onClick'");
        target.tv_close = Utils.castView(tvCloseView, R.id.tv_close, "field 'tv_close'", TextView.class);
        this.tvCloseView = tvCloseView;
        // All ten listeners forward to the same target.onClick, so the activity must tell the
        // sources apart by the view passed in, for example by its id. DebouncingOnClickListener
        // ignores further clicks until the re-enable task it posts to the main thread has run, so
        // a rapid double tap calls onClick once.
        tvCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tvOkView = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
        target.tv_ok = Utils.castView(tvOkView, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        this.tvOkView = tvOkView;
        tvOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each record row is bound as a ConstraintLayout and made the click target. The matching
        // tv_record_* view is bound separately and is used only for its text.
        View clRecordNameView = Utils.findRequiredView(source, R.id.cl_record_name, "field 'cl_record_name' and method 'onClick'");
        target.cl_record_name = Utils.castView(clRecordNameView, R.id.cl_record_name, "field 'cl_record_name'", ConstraintLayout.class);
        this.clRecordNameView = clRecordNameView;
        clRecordNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The value text views are found and cast in one call because only the field is needed,
        // not a listener.
        target.tv_record_name = Utils.findRequiredViewAsType(source, R.id.tv_record_name, "field 'tv_record_name'", TextView.class);
        View clRecordTypeView = Utils.findRequiredView(source, R.id.cl_record_type, "field 'cl_record_type' and method 'onClick'");
        target.cl_record_type = Utils.castView(clRecordTypeView, R.id.cl_record_type, "field 'cl_record_type'", ConstraintLayout.class);
        this.clRecordTypeView = clRecordTypeView;
        clRecordTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_record_type = Utils.findRequiredViewAsType(source, R.id.tv_record_type, "field 'tv_record_type'", TextView.class);
        View clRecordTimeView = Utils.findRequiredView(source, R.id.cl_record_time, "field 'cl_record_time' and method 'onClick'");
        target.cl_record_time = Utils.castView(clRecordTimeView, R.id.cl_record_time, "field 'cl_record_time'", ConstraintLayout.class);
        this.clRecordTimeView = clRecordTimeView;
        clRecordTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_record_time = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tv_record_time'", TextView.class);
        View clRecordMoneyView = Utils.findRequiredView(source, R.id.cl_record_money, "field 'cl_record_money' and method 'onClick'");
        target.cl_record_money = Utils.castView(clRecordMoneyView, R.id.cl_record_money, "field 'cl_record_money'", ConstraintLayout.class);
        this.clRecordMoneyView = clRecordMoneyView;
        clRecordMoneyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_record_money = Utils.findRequiredViewAsType(source, R.id.tv_record_money, "field 'tv_record_money'", TextView.class);
        View clRecordRemarksView = Utils.findRequiredView(source, R.id.cl_record_remarks, "field 'cl_record_remarks' and method 'onClick'");
        target.cl_record_remarks = Utils.castView(clRecordRemarksView, R.id.cl_record_remarks, "field 'cl_record_remarks'", ConstraintLayout.class);
        this.clRecordRemarksView = clRecordRemarksView;
        clRecordRemarksView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_record_remarks = Utils.findRequiredViewAsType(source, R.id.tv_record_remarks, "field 'tv_record_remarks'", TextView.class);
        View clRecordRepeatView = Utils.findRequiredView(source, R.id.cl_record_repeat, "field 'cl_record_repeat' and method 'onClick'");
        target.cl_record_repeat = Utils.castView(clRecordRepeatView, R.id.cl_record_repeat, "field 'cl_record_repeat'", ConstraintLayout.class);
        this.clRecordRepeatView = clRecordRepeatView;
        clRecordRepeatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_record_repeat = Utils.findRequiredViewAsType(source, R.id.tv_record_repeat, "field 'tv_record_repeat'", TextView.class);
        View clRecordEndView = Utils.findRequiredView(source, R.id.cl_record_end, "field 'cl_record_end' and method 'onClick'");
        target.cl_record_end = Utils.castView(clRecordEndView, R.id.cl_record_end, "field 'cl_record_end'", ConstraintLayout.class);
        this.clRecordEndView = clRecordEndView;
        clRecordEndView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_record_end = Utils.findRequiredViewAsType(source, R.id.tv_record_end, "field 'tv_record_end'", TextView.class);
        View tvDeleteView = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
        target.tv_delete = Utils.castView(tvDeleteView, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        this.tvDeleteView = tvDeleteView;
        tvDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears in two phases: first every view field on the activity, then each remembered view's
     * listener. Afterwards neither the activity's fields nor the listeners, which capture target,
     * are reachable through the views.
     */
    @Override
    public void unbind() {
        TimingRecordDetailActivity timingRecordDetailActivity = this.target;
        // A second call finds target already null and throws, instead of touching view fields that
        // have already been cleared.
        if (timingRecordDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
        // Each listener is removed before its field is nulled, because that field is the only
        // handle this class has to the view.
        this.tvCloseView.setOnClickListener(null);
        this.tvCloseView = null;
        this.tvOkView.setOnClickListener(null);
        this.tvOkView = null;
        this.clRecordNameView.setOnClickListener(null);
        this.clRecordNameView = null;
        this.clRecordTypeView.setOnClickListener(null);
        this.clRecordTypeView = null;
        this.clRecordTimeView.setOnClickListener(null);
        this.clRecordTimeView = null;
        this.clRecordMoneyView.setOnClickListener(null);
        this.clRecordMoneyView = null;
        this.clRecordRemarksView.setOnClickListener(null);
        this.clRecordRemarksView = null;
        this.clRecordRepeatView.setOnClickListener(null);
        this.clRecordRepeatView = null;
        this.clRecordEndView.setOnClickListener(null);
        this.clRecordEndView = null;
        this.tvDeleteView.setOnClickListener(null);
        this.tvDeleteView = null;
    }
}
