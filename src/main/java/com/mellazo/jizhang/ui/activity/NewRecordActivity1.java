/*
 * Shows a category chooser with the same two-tab, two-page layout as the record screen, using
 * NewRecordFragment1 pages for types 1 and 2. Tab taps move the pager and swipes move the tab,
 * starting on page 0. When a CategoryInfo event arrives, the screen finishes.
 */
package com.mellazo.jizhang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.TitleTabEntity;
import com.mellazo.jizhang.model.db.CategoryInfo;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.ui.adapter.FragmentBaseAdapter;
import com.mellazo.jizhang.ui.fragment.NewRecordFragment1;
import com.mellazo.jizhang.utils.MyLog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 选择分类类型
 */
public class NewRecordActivity1 extends BaseActivity {
    
    @BindView(R.id.ctl_record)
    CommonTabLayout ctlRecord;
    @BindView(R.id.vp_record)
    ViewPager vpRecord;
    
    private NewRecordFragment1 outlayFragment;
    private NewRecordFragment1 incomeFragment;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    /**
     * Starts the screen with no extras; each page takes only its type number.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, NewRecordActivity1.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTabEntities.add(new TitleTabEntity(getString(R.string.out_str)));
        mTabEntities.add(new TitleTabEntity(getString(R.string.income_str)));

        outlayFragment = NewRecordFragment1.newInstance(1);
        incomeFragment = NewRecordFragment1.newInstance(2);

        mFragments.add(outlayFragment);
        mFragments.add(incomeFragment);
        // The tabs and the pager use the same order, so tab i shows fragment i: out first, income
        // second.
        vpRecord.setAdapter(new FragmentBaseAdapter(getSupportFragmentManager(), mFragments, null));
        ctlRecord.setTabData(mTabEntities);

        bindTab2ViewPage(ctlRecord, vpRecord);
    }

    @Override
    protected int getLayoutId() {
        // Shares the activity_new_record layout, so the ctl_record and vp_record ids match
        // NewRecordActivity's.
        return R.layout.activity_new_record;
    }

    public void back(View view) {
        finish();
    }

    /**
     * Unlike NewRecordActivity's version, it posts no event and doesn't change the starting page.
     */
    public void bindTab2ViewPage(CommonTabLayout tabLayout, ViewPager viewPager) {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                MyLog.e("new_record 00");
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPix) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                MyLog.e("new_record 11");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Called by EventBus for a posted CategoryInfo; the info is not read, and any such event
     * closes the screen.
     */
    @Subscribe
    public void onItemSelected(CategoryInfo info) {
        finish();
    }
}
