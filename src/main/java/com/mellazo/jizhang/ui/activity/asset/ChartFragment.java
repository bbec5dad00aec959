/*
 * Shows three chart pages under a segmented tab bar and reloads them when other screens post
 * changes. initView sets the titles and back button, then initFragments creates the pages and
 * hands them with their titles to SegmentTabLayout, which swaps them inside fl_chart. refreshPage
 * calls reload on each page for type 0 and type 1 events. Every visibility hint change also shows
 * a toast.
 */
package com.mellazo.jizhang.ui.activity.asset;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.event.CommonEvent;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.activity.asset.frament.ChartItem2Fragment;
import com.mellazo.jizhang.ui.activity.asset.frament.ChartItemFragment;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ChartFragment extends BaseFragment {
    /**
     * The order matches mFragments, so title i labels page i.
     */
    private String[] mTitles;
    /**
     * Pages are appended in initFragments in the order 1, 2, 3.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.stb_chat)
    SegmentTabLayout stbChat;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_chart;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_title.setText(R.string.asset_chart);
        mTitles = new String[]{
                getString(R.string.asset),
                getString(R.string.liability),
                getString(R.string.net_assets)};

        ivBack.setOnClickListener(view -> requireActivity().finish());

        initFragments();
    }

    private void initFragments() {
        // The first two pages use ChartItemFragment with arguments 1 and 2, and the third uses
        // ChartItem2Fragment with 3.
        mFragments.add(ChartItemFragment.newInstance(1));
        mFragments.add(ChartItemFragment.newInstance(2));
        mFragments.add(ChartItem2Fragment.newInstance(3));
        // The tab layout receives the activity, the container id and the pages, and it switches
        // pages itself when a tab is picked.
        stbChat.setTabData(mTitles, getActivity(), R.id.fl_chart, mFragments);
        // Both callbacks are empty, so page switching relies only on the tab layout.
        stbChat.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The first tab is selected, so its page is shown when the screen opens.
        stbChat.setCurrentTab(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A toast appears on every visibility change, both shown and hidden.
        showToast("visiabel " + isVisibleToUser);
    }

    /**
     * On a type 0 or 1 event every chart page reloads, and other types are ignored. The type checks
     * are needed because reload exists only on these two fragment classes.
     */
    @Subscribe
    public void refreshPage(CommonEvent event) {
        switch (event.type) {
            case 0:
            case 1:
                // Every page in mFragments is checked, including pages that are not visible.
                for (int i = 0; i < mFragments.size(); i++) {
                    if (mFragments.get(i) instanceof ChartItemFragment)
                        ((ChartItemFragment) mFragments.get(i)).reload();
                    else if (mFragments.get(i) instanceof ChartItem2Fragment)
                        ((ChartItem2Fragment) mFragments.get(i)).reload();
                }
                break;
        }

    }
}
