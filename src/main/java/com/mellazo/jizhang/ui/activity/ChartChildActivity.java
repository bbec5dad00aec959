/*
 * Shows week, month and year chart pages for one category id and date in a segmented tab bar.
 * launch packs type, cid, date and title into the intent, and initView reads them back. initView
 * then builds one ChartTypeFragment per tab and selects the tab that matches type. Record save,
 * delete and change events only raise shouldReload. The next onResume rebuilds all three pages and
 * keeps the tab the user was on, so several events between visits cause a single refresh.
 */
package com.mellazo.jizhang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.event.RecordChangeEvent;
import com.mellazo.jizhang.event.RecordDeleteEvent;
import com.mellazo.jizhang.event.RecordSaveEvent;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.ui.fragment.ChartTypeFragment;
import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ChartChildActivity extends BaseActivity {

    @BindView(R.id.stb_chat)
    SegmentTabLayout stbChat;

    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;

    private String[] mTitles;

    /**
     * Holds the pages in tab order: index i pairs with mTitles[i] and with period code i + 1.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    /**
     * Period code from the intent, 1 to 3. It defaults to 1 when absent, and the tab index is
     * mType - 1, so 2 opens the month tab at index 1.
     */
    int mType;
    String mCid;
    String mDate;
    String mTitle;
    MoneyRecord moneyItem;

    /**
     * The extra keys written here must match the ones initView reads.
     */
    public static void launch(Context context, int type, String cid, String date, String title) {
        Intent intent = new Intent(context, ChartChildActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("cid", cid);
        intent.putExtra("date", date);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_child;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // This order (week, month, year) must line up with period codes 1, 2 and 3 passed to the
        // fragments below.
        mTitles = new String[]{getString(R.string.week_str), getString(R.string.month_str), getString(R.string.year_str)};

        mType = getIntent().getIntExtra("type", 1);
        mCid = getIntent().getStringExtra("cid");
        mDate = getIntent().getStringExtra("date");
        mTitle = getIntent().getStringExtra("title");
        initTitle(mTitle);

        mFragments.add(ChartTypeFragment.newInstance(1, mCid, mDate));
        mFragments.add(ChartTypeFragment.newInstance(2, mCid, mDate));
        mFragments.add(ChartTypeFragment.newInstance(3, mCid, mDate));

        dropRestoredPages(savedInstanceState);
        stbChat.setTabData(mTitles, this, R.id.fl_chart, mFragments);
        stbChat.setCurrentTab(mType - 1);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after rebuilding, so later resumes with no new events do not reload
        // again.
        if (shouldReload){
            reloadPage();
            shouldReload = false;
        }
    }

    /**
     * 重新加载
     */
    private void reloadPage() {
        // The current tab is read before the list is replaced so the same index can be restored;
        // the rebuild keeps three pages, so the index stays valid.
        int pos = stbChat.getCurrentTab();
        mFragments.clear();
        mFragments.add(ChartTypeFragment.newInstance(1, mCid, mDate));
        mFragments.add(ChartTypeFragment.newInstance(2, mCid, mDate));
        mFragments.add(ChartTypeFragment.newInstance(3, mCid, mDate));

        stbChat.setTabData(mTitles, this, R.id.fl_chart, mFragments);
        stbChat.setCurrentTab(pos);
    }

    /**
     * Set by the event handlers below, and read and cleared in onResume.
     */
    boolean shouldReload = false;

    /**
     * Each handler only marks the pages stale; the rebuild itself waits until the activity
     * resumes.
     */
    @Subscribe
    public void afterAdd(RecordSaveEvent event){
        shouldReload = true;
    }

    @Subscribe
    public void afterDelete(RecordDeleteEvent event) {
        shouldReload = true;
    }

    @Subscribe
    public void afterChange(RecordChangeEvent event){
        shouldReload = true;
    }
}
