/*
 * Loads images into an ImageView with Glide from a URL string, a file or a resource id. The
 * overloads without a placeholder delegate with -1 as the placeholder resource. Each request runs
 * on the application context, uses one resource as both placeholder and error image, skips Glide's
 * transition animation and caches both original and transformed images on disk.
 */
package com.mellazo.jizhang.tools;

import android.widget.ImageView;

import com.mellazo.jizhang.app.BaseApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * 加载图片的工具类
 */

public class ImageManager {
    public static void display(ImageView imageView, String imageUrl){
        // -1 is passed for both the placeholder and the error image.
        display(imageView,imageUrl, -1);
    }

    public static void display(ImageView imageView, File file){
        display(imageView,file, -1);
    }

    public static void display(ImageView imageView, File file, int placeholderImageResId) {
        // With the application context, the request follows the application's lifecycle rather
        // than that of any single screen.
        Glide.with(BaseApplication.instance)
                .load(file)
                .placeholder(placeholderImageResId)
                .error(placeholderImageResId)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    public static void display(ImageView imageView, String imageUrl, int placeholderImageResId){

        Glide.with(BaseApplication.instance)
                .load(imageUrl)
                .placeholder(placeholderImageResId)
                .error(placeholderImageResId)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void display(ImageView imageView, int imageResId, int placeholderImageResId) {
        // The same placeholderImageResId is shown while loading and if loading fails.
        Glide.with(BaseApplication.instance)
                .load(imageResId)
                .placeholder(placeholderImageResId)
                .error(placeholderImageResId)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
