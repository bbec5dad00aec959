package com.mellazo.jizhang.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.utils.MyLog;

public class TestFragment extends BaseFragment {
    @BindView(R.id.tv_test)
    TextView tvTest;
    private String text;

    public TestFragment() {
    }

    /**
     * The no-argument constructor leaves text null. Only instances built through this one show a
     * text.
     */
    public TestFragment(String text) {
        this.text = text;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTest.setText(text);
        MyLog.e("test_frag " + text);
    }
}
