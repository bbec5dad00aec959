/*
 * Hosts week, month and year tabs in a SegmentTabLayout, each a ChartTypeFragment of type 1, 2 or
 * 3. Tapping the title opens a popup that switches between out and in. The switch writes
 * Constants.chartRecordType, posts ChangeChartTypeEvent and rebuilds the tabs. Record save, delete
 * and change events only set shouldReload, so the rebuild waits for the next onResume. A local
 * update rebuilds at once.
 */
package com.mellazo.jizhang.ui.fragment;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.event.ChangeChartTypeEvent;
import com.mellazo.jizhang.event.RecordChangeEvent;
import com.mellazo.jizhang.event.RecordDeleteEvent;
import com.mellazo.jizhang.event.RecordSaveEvent;
import com.mellazo.jizhang.event.UpdateLocalEvent;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.utils.PopUtils;
import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChartFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.stb_chat)
    SegmentTabLayout stbChat;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * 0 for the out title and 1 for the income title. Constants.chartRecordType equals this index
     * plus 1.
     */
    private int currChoosedIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitles = new String[]{getString(R.string.week_str), getString(R.string.month_str), getString(R.string.year_str)};
        titles.add(getString(R.string.out_str));
        titles.add(getString(R.string.income_str));
        mFragments.add(ChartTypeFragment.newInstance(1));
        mFragments.add(ChartTypeFragment.newInstance(2));
        mFragments.add(ChartTypeFragment.newInstance(3));

        stbChat.setTabData(mTitles, getActivity(), R.id.fl_chart, mFragments);
        // A record type of 1 maps to index 0. Any other value maps to 1.
        currChoosedIndex = Constants.chartRecordType == 1 ? 0 : 1;
        tvTitle.setText(titles.get(currChoosedIndex));
        tvTitle.setOnClickListener(view -> {
            //处理pop
            PopUtils.showChartTextPop(getActivity(), currChoosedIndex, titles, rlTab, index -> {
                // Picking the entry already shown does nothing.
                if (currChoosedIndex != index) {
                    currChoosedIndex = index;
                    tvTitle.setText(titles.get(currChoosedIndex));
                    // The chained assignment writes the shared static before the event is posted.
                    // For example, index 1 gives type 2.
                    int type = Constants.chartRecordType = currChoosedIndex + 1;
                    EventBus.getDefault().post(new ChangeChartTypeEvent(type));
                    reloadPage();
                }
            });

        });
    }

    private void reloadPage() {
        // The current tab is saved before the fragments are replaced, so the same period stays
        // selected after the rebuild.
        int index = stbChat.getCurrentTab();
        mFragments.clear();
        mFragments.add(ChartTypeFragment.newInstance(1));
        mFragments.add(ChartTypeFragment.newInstance(2));
        mFragments.add(ChartTypeFragment.newInstance(3));
        stbChat.setTabData(mTitles, getActivity(), R.id.fl_chart, mFragments);
        stbChat.setCurrentTab(index);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        showToast("visiabel " + isVisibleToUser);
    }

    /**
     * Set by the record events and consumed by onResume.
     */
    boolean shouldReload = false;

    @Override
    public void onResume() {
        super.onResume();
        if (shouldReload) {
            reloadPage();
            // Cleared after the rebuild, so one resume rebuilds only once.
            shouldReload = false;
        }
    }

    @Subscribe
    public void afterAdd(RecordSaveEvent event) {
        shouldReload = true;
    }

    @Subscribe
    public void afterDelete(RecordDeleteEvent event) {
        shouldReload = true;
    }

    @Subscribe
    public void afterChange(RecordChangeEvent event) {
        shouldReload = true;
    }

    //更新本地账单
    @Subscribe
    public void afterLocalUpdate(UpdateLocalEvent event) {
        reloadPage();
    }
}
