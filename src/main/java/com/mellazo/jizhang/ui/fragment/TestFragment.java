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
     * The text is kept in the arguments too, so an instance that the system builds again through
     * the no-argument constructor shows it as well.
     */
    public TestFragment(String text) {
        this.text = text;
        Bundle args = new Bundle();
        args.putString("text", text);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            text = getArguments().getString("text");
        }
        tvTest.setText(text);
        MyLog.e("test_frag " + text);
    }
}
