/*
 * Hosts the asset page and the chart page in the fl_page container and switches between them when
 * the tab buttons are clicked. setTab hides the visible fragment and then adds or shows the chosen
 * one, so each page keeps its state while hidden. onTabClick calls setTab and then setEnabled,
 * which disables the button that was clicked.
 */
package com.mellazo.jizhang.ui.activity.asset;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.ui.BaseActivity;

public class AssetManagerActivity extends BaseActivity {
    /**
     * The fragment shown now; it stays null until the first setTab.
     */
    Fragment mContent;
    AssetFragment assetFragment = new AssetFragment();
    ChartFragment chartFragment = new ChartFragment();
    /**
     * Indexed by tab number and used as each fragment's tag when it is first added.
     */
    private String[] tags = {"asset", "chat"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        dropRestoredPages(savedInstanceState);
        // The asset page opens first, but neither button is disabled yet, because setEnabled runs
        // only from onTabClick.
        setTab(0);
    }

    @OnClick({R.id.asset, R.id.chart})
    public void onTabClick(View v) {
        switch (v.getId()) {
            case R.id.asset: {
                setTab(0);
            }
            break;
            case R.id.chart: {
                setTab(1);
            }
            break;
        }
        // Disabling the clicked button means its tab cannot be chosen again until the other tab is
        // clicked.
        setEnabled(v);
    }

    void setEnabled(View v) {
        View assetView = findViewById(R.id.asset);
        View chartView = findViewById(R.id.chart);
        // Only the asset and chart views change state; any other view passed in leaves both
        // buttons as they are.
        if (assetView == v) {
            assetView.setEnabled(false);
            chartView.setEnabled(true);
        } else if (chartView == v) {
            chartView.setEnabled(false);
            assetView.setEnabled(true);
        }
    }

    void setTab(int i) {
        // Callers pass 0 or 1, and any value other than 0 selects the chart page.
        Fragment frag = i == 0 ? assetFragment : chartFragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Choosing the page already shown does nothing, and the transaction that was begun is
        // never committed.
        if (mContent != frag) {
            if (mContent != null) {
                transaction.hide(mContent);
            }
            if (!frag.isAdded()) {
                // A fragment is added only once, with its tag; after that it is only shown or
                // hidden.
                transaction.add(R.id.fl_page, frag, tags[i]).commit();
            } else {
                transaction.show(frag).commit();
            }
            mContent = frag;
        }
    }
}
