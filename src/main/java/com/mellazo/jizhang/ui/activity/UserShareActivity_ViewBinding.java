/*
 * Finds the SegmentTabLayout with id stl_common under the given root, assigns it to
 * UserShareActivity.stlCommon, and nulls that field in unbind. The single-argument constructor
 * searches the window's decor view. unbind throws IllegalStateException on a second call because
 * target is already null.
 */
package com.mellazo.jizhang.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;
import com.flyco.tablayout.SegmentTabLayout;

public class UserShareActivity_ViewBinding implements Unbinder {
    private UserShareActivity target;

    public UserShareActivity_ViewBinding(UserShareActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public UserShareActivity_ViewBinding(UserShareActivity target, View source) {
        this.target = target;
        target.stlCommon = Utils.findRequiredViewAsType(source, R.id.stl_common, "field 'stlCommon'", SegmentTabLayout.class);
    }

    @Override
    public void unbind() {
        UserShareActivity userShareActivity = this.target;
        if (userShareActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        userShareActivity.stlCommon = null;
    }
}
