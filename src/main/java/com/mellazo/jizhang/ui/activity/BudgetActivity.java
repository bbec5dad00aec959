/*
 * Hosts BudgetFragment inside the shared single-container layout, adding it only on first
 * creation.
 */
package com.mellazo.jizhang.ui.activity;

import android.os.Bundle;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.ui.fragment.BudgetFragment;

/**
 * Des ：预算界面入口
 */
public class BudgetActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_common;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A recreated screen keeps the fragment the system restored.
        if (savedInstanceState == null) {
            BudgetFragment budgetFragment = new BudgetFragment();
            // The fragment goes into fl_common, which the shared activity_fragment_common layout
            // must provide; commit schedules the add rather than running it at once.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_common,budgetFragment).commit();
        }
    }
}
