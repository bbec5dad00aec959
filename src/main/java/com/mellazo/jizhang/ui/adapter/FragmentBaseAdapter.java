/*
 * Serves a fixed list of fragments and optional titles to a ViewPager through
 * FragmentPagerAdapter. It can also remove those fragments from the FragmentManager at once.
 * Removal finds each fragment by the tag the pager adapter gives it, which is built from the
 * container id and the item id.
 */
package com.mellazo.jizhang.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentBaseAdapter extends FragmentPagerAdapter {


    /**
     * The list fields and the stored FragmentManager are set only by the three-argument
     * constructor.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;

    public FragmentBaseAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentBaseAdapter(FragmentManager manager, List<Fragment> mFragments, List<String> mTitles) {
        super(manager);
        this.mFragments = mFragments;
        this.mTitles = mTitles;
        this.mFragmentManager = manager;
    }

    @Override
    public Fragment getItem(int position) {

        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {

        // Titles are indexed by the same positions as the fragments; a null title list yields an
        // empty string for every page.
        return mTitles != null ? mTitles.get(position) : "";
    }

    public void clear(ViewGroup container) {
        final int itemCount = mFragments.size();

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        for (int i = 0; i < itemCount; i++) {
            // FragmentPagerAdapter's default getItemId returns the position, so the tag for
            // position 2 in container 7 is "android:switcher:7:2".
            final long itemId = getItemId(i);
            final String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            if (fragment != null) {
                mCurTransaction.remove(fragment);

            }

        }
        // Runs the removals at once and does not throw when the state has already been saved. The
        // field is then cleared so the next call starts a new transaction.
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
