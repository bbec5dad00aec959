/*
 * Shows a screen with a two-segment tab bar. Its labels are two string resources, each followed by
 * a count fixed at "(0人)". initData is overridden as empty and doesn't call super, so the counts
 * never change here.
 */
package com.mellazo.jizhang.ui.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.ui.BaseActivity;
import com.flyco.tablayout.SegmentTabLayout;

public class UserShareActivity extends BaseActivity {
    private String[] mTitles;
    @BindView(R.id.stl_common)
    SegmentTabLayout stlCommon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_share;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle(R.string.invate_friends);
        this.mTitles = new String[]{getString(R.string.invate_successed) + "(0人)", getString(R.string.un_invate_success) + "(0人)"};
        this.stlCommon.setTabData(this.mTitles);
    }

    @Override
    protected void initData() {
    }
}
