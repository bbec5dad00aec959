/*
 * Connects the activity's asset and chart buttons to onTabClick. The one-argument constructor uses
 * the window's decor view as the root for both lookups. The two views are kept so that unbind can
 * remove their listeners.
 */
package com.mellazo.jizhang.ui.activity.asset;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class AssetManagerActivity_ViewBinding implements Unbinder {
    private AssetManagerActivity target;
    private View assetView;
    private View chartView;

    public AssetManagerActivity_ViewBinding(AssetManagerActivity target) {
        // The decor view is the top of the activity's view tree, so both ids can be found under
        // it.
        this(target, target.getWindow().getDecorView());
    }

    public AssetManagerActivity_ViewBinding(final AssetManagerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.asset, "method 'onTabClick'");
        assetView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap causes only
        // a single tab switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chart, "method 'onTabClick'");
        chartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops later clicks from reaching the activity after unbinding.
        assetView.setOnClickListener(null);
        assetView = null;
        chartView.setOnClickListener(null);
        chartView = null;
    }
}
