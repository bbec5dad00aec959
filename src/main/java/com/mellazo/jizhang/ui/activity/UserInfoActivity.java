/*
 * Sets up a screen that uses the activity_user_info layout and takes its title from the
 * user_self_info string, leaving everything else to BaseActivity.
 */
package com.mellazo.jizhang.ui.activity;

import android.os.Bundle;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.ui.BaseActivity;

public class UserInfoActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle(R.string.user_self_info);
    }
}
