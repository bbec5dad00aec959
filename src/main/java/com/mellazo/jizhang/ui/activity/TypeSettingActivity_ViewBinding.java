/*
 * Connects TypeSettingActivity's RecyclerView and footer TextView fields to views found by id, and
 * clears them again in unbind. No listeners are attached, so unbind only nulls the two fields and
 * the stored target, and it throws if called a second time.
 */
package com.mellazo.jizhang.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class TypeSettingActivity_ViewBinding implements Unbinder {
    private TypeSettingActivity target;

    public TypeSettingActivity_ViewBinding(TypeSettingActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Throws IllegalStateException naming the field if either id is missing under source or if the
     * view found has another type.
     */
    public TypeSettingActivity_ViewBinding(TypeSettingActivity target, View source) {
        this.target = target;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    }

    @Override
    public void unbind() {
        TypeSettingActivity typeSettingActivity = this.target;
        if (typeSettingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        typeSettingActivity.rv = null;
        typeSettingActivity.tv_bottom = null;
    }
}
