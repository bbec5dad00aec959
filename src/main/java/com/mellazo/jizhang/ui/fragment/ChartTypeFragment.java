/*
 * Shows one date type as pages in a NoScrollViewPager with SlidingTabLayout tabs. Its arguments
 * give a type and, optionally, a category id and date; getParams picks the overall or the category
 * request from them. addFragment appends one page per date: a ChartDetailFragment without a
 * category, or a ChartChildDetailFragment with one. setAdapter binds the pager and tabs and
 * selects a tab from a 1-based index.
 */
package com.mellazo.jizhang.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.event.ChangeChartTypeEvent;
import com.mellazo.jizhang.model.bean.ChartBean;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.adapter.FragmentBaseAdapter;
import com.mellazo.jizhang.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ChartTypeFragment extends BaseFragment {
    @BindView(R.id.stl_chart_type)
    SlidingTabLayout stlChartType;
    @BindView(R.id.vp_chart_type)
    NoScrollViewPager vpChartType;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.ll_empty)
    LinearLayout llNoData;

    private ArrayList<String> mTitleList = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTitleList2 = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    FragmentBaseAdapter pageAdapter;

    private int mType;
    /**
     * Set only when the arguments hold "cid".
     */
    String mCid, mDate;

    public static ChartTypeFragment newInstance(int type) {
        ChartTypeFragment fragment = new ChartTypeFragment();
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Category variant. The id and date are read only together in initView.
     */
    public static ChartTypeFragment newInstance(int type, String categoryId, String date) {
        ChartTypeFragment fragment = new ChartTypeFragment();
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        extras.putString("cid", categoryId);
        extras.putString("date", date);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
            // Without "cid", both mCid and mDate stay null.
            if (getArguments().containsKey("cid")) {
                mCid = getArguments().getString("cid");
                mDate = getArguments().getString("date");
            }
        }

    }

    /**
     * Zero-based tab index, derived by setAdapter.
     */
    int initTabIndex;

    @Override
    protected void initData() {

    }

    private GetRequest<ChartBean> getParams() {
        if (TextUtils.isEmpty(mCid)) {
            // The overall request sends only the type and date_type, with no date.
            return OkGo.<ChartBean>get("https://app.bookkeeping.example" + Api.getChart)
                    .params("type", Constants.chartRecordType)
                    .params("date_type", mType);
        }
        return OkGo.<ChartBean>get("https://app.bookkeeping.example" + Api.getChartDetail)
                .params("type", Constants.chartRecordType)
                .params("date_type", mType)
                .params("category_id", mCid)
                .params("date", mDate);
    }

    /**
     * Both placeholders are shown or hidden together.
     */
    private void setEmptyView(boolean hasData) {
        if (hasData) {
            rlNoData.setVisibility(View.GONE);
            llNoData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    private void addFragment(ChartBean.DataBean bean, String date) {
        // Each call appends one page, so the order of mFragments is the tab order.
        if (TextUtils.isEmpty(mCid)) {
            mFragments.add(ChartDetailFragment.newInstance(mType, date));
        } else {
            mFragments.add(ChartChildDetailFragment.newInstance(mType, date, mCid));
        }
    }

    private void setAdapter(int initSelectIndex) {
        // The argument is 1-based: 3 selects tab index 2.
        initTabIndex = initSelectIndex - 1;
        vpChartType.setAdapter(new FragmentBaseAdapter(getChildFragmentManager(), mFragments, mTitleList));
        stlChartType.setViewPager(vpChartType);
        stlChartType.setCurrentTab(initTabIndex);

    }

    @Subscribe
    public void onTypeChange(ChangeChartTypeEvent event) {
    }
}
