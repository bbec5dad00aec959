/*
 * Wraps Glide loading into ImageViews with fixed option sets. Overloads without a Context use
 * BaseApplication.context, and the shorter load overloads forward a placeholder to the
 * four-argument load, which center-crops, cross-fades and caches on disk. loadFit and loadSouce
 * apply the same fit-center options without a cross-fade. loadDrawable skips both caches and sets
 * the result on the view itself.
 */
package com.mellazo.jizhang.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.BaseApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageLoader {


    /**
     * Passes -1 as the placeholder id, unlike the Context overload, which uses icon_img_default.
     */
    public static void load(ImageView view, String url) {
        load(BaseApplication.context, view, url, -1);
    }

    public static void load(ImageView view, String url, int defLayout) {
        load(BaseApplication.context, view, url, defLayout);
    }

    public static void load(Context context, ImageView view, String url) {
        load(context, view, url, R.drawable.icon_img_default);
    }

    /**
     * DiskCacheStrategy.ALL stores both the original download and the transformed result, so a
     * later load of the same url at another size can skip the network.
     */
    public static void load(Context context, ImageView view, String url, int defLayout) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(defLayout)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Glide.with ties the request to the given context's lifetime. With the application
        // context the request is not cancelled when a screen closes.
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(view);
    }


    public static void loadFit(ImageView view, String url, int defLayout) {
        loadFit(BaseApplication.context, view, url, defLayout);
    }

    public static void loadFit(Context context, ImageView view, String url, int defLayout) {
        RequestOptions options = new RequestOptions()
                .placeholder(defLayout)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(view);
    }


    public static void loadSouce(ImageView view, String url, int defLayout) {
        loadSouce(BaseApplication.context, view, url, defLayout);
    }

    public static void loadSouce(Context context, ImageView view, String url, int defLayout) {
        RequestOptions options = new RequestOptions()
                .placeholder(defLayout)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(view);
    }


    /**
     * Every call refetches the url because neither memory nor disk cache is used. The drawable
     * reaches the view only through onResourceReady in the custom target.
     */
    public static void loadDrawable(Context context, String url, final ImageView view) {

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon_img_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE)  // 禁用磁盘缓存
                .skipMemoryCache(true);

        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        view.setImageDrawable(resource);
                    }
                });
    }


}
