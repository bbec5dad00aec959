/*
 * Hosts a BillFragment in the shared single-container layout: getLayoutId supplies
 * activity_fragment_common, and initView places a new fragment in that layout's fl_common frame
 * through one committed fragment transaction.
 */
package com.mellazo.jizhang.ui.activity;

import android.os.Bundle;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.ui.fragment.BillFragment;

public class BillActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_common;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A recreated screen keeps the fragment the system restored.
        if (savedInstanceState == null) {
            BillFragment billFragment = new BillFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_common, billFragment).commit();
        }
    }


}
