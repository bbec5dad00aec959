/*
 * Pull-down refresh header based on ClassicsHeader, with the last-refresh time hidden. On every
 * state change it replaces the pulling, release and refreshing labels with its own string
 * resources and then lets the base class update the display.
 */
package com.mellazo.jizhang.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mellazo.jizhang.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class RefreshHeaderDropDown extends ClassicsHeader {

    public RefreshHeaderDropDown(Context context) {
        super(context);
        init();
    }

    public RefreshHeaderDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Hides the last-refresh time line that ClassicsHeader can show.
        setEnableLastTime(false);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        mTextPulling = getContext().getString(R.string.pull_to_calendar);
        mTextRelease = getContext().getString(R.string.release_to_calendar);
        // All three labels are assigned before super.onStateChanged so the base class shows them
        // for the current state.
        mTextRefreshing = getContext().getString(R.string.is_loading_);
        super.onStateChanged(refreshLayout, oldState, newState);
    }

}
