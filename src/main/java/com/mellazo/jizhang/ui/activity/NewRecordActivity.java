/*
 * Hosts the record entry screen: two NewRecordFragment pages in a ViewPager, with type 1 first and
 * type 2 second, under a two-tab CommonTabLayout. launch can pass a MoneyRecord through the
 * intent. When one is present, both fragments get it and the starting page follows its type.
 * bindTab2ViewPage keeps the tab and the page in step, posts RecordPageChangeEvent on each change,
 * and starts on the stored default_record_type.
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
import com.mellazo.jizhang.event.RecordPageChangeEvent;
import com.mellazo.jizhang.model.TitleTabEntity;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.ui.adapter.FragmentBaseAdapter;
import com.mellazo.jizhang.ui.fragment.NewRecordFragment;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 记一笔主Activity
 */
public class NewRecordActivity extends BaseActivity {
    
    @BindView(R.id.ctl_record)
    CommonTabLayout ctlRecord;
    @BindView(R.id.vp_record)
    ViewPager vpRecord;
    
    private NewRecordFragment outlayFragment;
    private NewRecordFragment incomeFragment;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * The record passed by launch, or null when there is none.
     */
    private MoneyRecord moneyRecord;

    public static void launch(Context context, MoneyRecord record) {
        Intent intent = new Intent(context, NewRecordActivity.class);
        intent.putExtra("record", record);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read only when the extra exists; otherwise moneyRecord stays null and both pages are
        // built without a record.
        if (getIntent().hasExtra("record")) {
            this.moneyRecord = (MoneyRecord) getIntent().getSerializableExtra("record");
        }
        mTabEntities.add(new TitleTabEntity(getString(R.string.out_str)));
        mTabEntities.add(new TitleTabEntity(getString(R.string.income_str)));

        if(null == moneyRecord) {
            outlayFragment = NewRecordFragment.newInstance(1);
            incomeFragment = NewRecordFragment.newInstance(2);
        }
        else {
            outlayFragment = NewRecordFragment.newInstance(1, moneyRecord);
            incomeFragment = NewRecordFragment.newInstance(2, moneyRecord);
        }

        mFragments.add(outlayFragment);
        mFragments.add(incomeFragment);
        vpRecord.setAdapter(new FragmentBaseAdapter(getSupportFragmentManager(), mFragments, null));
        ctlRecord.setTabData(mTabEntities);

        // Must run before the record check below: it selects default_record_type, and the record's
        // page then overrides that choice.
        bindTab2ViewPage(ctlRecord, vpRecord);

        if(null != moneyRecord) {
            // Maps type to index: type 1 shows page 0, built with newInstance(1), and type 2 shows
            // page 1.
            ctlRecord.setCurrentTab(moneyRecord.getType() - 1);
            vpRecord.setCurrentItem(moneyRecord.getType() - 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_record;
    }

    public void back(View view) {
        finish();
    }

    public void bindTab2ViewPage(CommonTabLayout tabLayout, ViewPager viewPager) {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager, and a swipe moves the tab below, so both stay on the
                // same index.
                viewPager.setCurrentItem(position);
                MyLog.e("new_record 00");
                EventBus.getDefault().post(new RecordPageChangeEvent());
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
                EventBus.getDefault().post(new RecordPageChangeEvent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The stored start index, 0 when unset, sets the tab and the page before any record
        // override in initView.
        int default_record_type = (int) SPUtils.get("default_record_type", 0);
        tabLayout.setCurrentTab(default_record_type);
        viewPager.setCurrentItem(default_record_type);
    }
}
