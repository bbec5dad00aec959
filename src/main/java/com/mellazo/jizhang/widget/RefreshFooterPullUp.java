/*
 * Pull-up refresh footer based on ClassicsFooter. It sets the title text size to 14 when created
 * and, on every state change, replaces the pulling and release labels with the drop_to_home and
 * release_to_home strings before the base class updates its text.
 */
package com.mellazo.jizhang.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mellazo.jizhang.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class RefreshFooterPullUp extends ClassicsFooter {

    public RefreshFooterPullUp(Context context) {
        super(context);
        init();
    }

    public RefreshFooterPullUp(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Guards against the base class not having created the title view.
        if (mTitleText != null) {
            mTitleText.setTextSize(14);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The labels are set before super.onStateChanged so the base class uses them for this same
        // state change.
        mTextPulling = getContext().getString(R.string.drop_to_home);
        mTextRelease = getContext().getString(R.string.release_to_home);
        super.onStateChanged(refreshLayout, oldState, newState);
    }

}
