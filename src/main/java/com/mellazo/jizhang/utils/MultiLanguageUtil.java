/*
 * Applies the app language chosen by a stored index to a Context's resources. getSetLocale reads
 * "language_index" through SPUtils, defaulting to 0, and maps it to a Locale. attachBaseContext
 * picks a path by SDK level. On N and above it builds a configuration context that the caller must
 * use. Below N it rewrites the existing Resources configuration in place and hands back the same
 * context. Both paths go through one lazily created shared instance.
 */
package com.mellazo.jizhang.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * @Description Application 应用语言切换
 *
 * 从SharePreference 读取语言编号, 构造Locale 并更新资源配置
 */
public class MultiLanguageUtil {

    /**
     * Created on first getInstance call and kept for the process; the class has no state beyond it
     * and TAG.
     */
    private static MultiLanguageUtil instance;

    private final String TAG = "MultiLanguageUtil";

    private MultiLanguageUtil(){

    }

    public static MultiLanguageUtil getInstance(){
        if(instance == null) {
            synchronized (MultiLanguageUtil.class) {
                if(instance == null) {
                    instance = new MultiLanguageUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 按保存的语言设置更改应用语言
     */
    public void changeAppLanguage(Context context){
        // A null context is only logged, so the configuration keeps whatever locale it already
        // had.
        if(context == null){
            MyLog.e(TAG, "Context is null");
            return;
        }
        Resources resources = context.getResources();// 获取res 资源对象
        DisplayMetrics metrics = resources.getDisplayMetrics(); // 获取屏幕像素等信息对象
        Configuration configuration = resources.getConfiguration();//获取配置对象

        // The locale field change takes effect only once updateConfiguration pushes the
        // configuration back into the resources.
        configuration.locale = getSetLocale(context);
        resources.updateConfiguration(configuration, metrics);
    }


    /**
     * Callers should use the returned Context; on N and above only that one is built from the
     * stored locale.
     */
    public static Context attachBaseContext(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context);
        }else {
            getInstance().changeAppLanguage(context);
            return context;
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context) {
        Resources resources = context.getResources();
        Locale locale = getInstance().getSetLocale(context);

        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    private Locale getSetLocale(Context context){
        // The cast assumes an Integer was stored; with nothing stored, 0 selects simplified
        // Chinese.
        int index = (Integer) SPUtils.getForever("language_index", 0);
        MyLog.e("language index: " + index);
        // Example: index 2 gives traditional Chinese, 1 English, and an unknown value such as 5
        // also falls back to English.
        switch (index) {
            case 2:
                return Locale.TRADITIONAL_CHINESE;
            case 1:
                return Locale.ENGLISH;
            case 0:
                return Locale.SIMPLIFIED_CHINESE;
            default: return Locale.ENGLISH;
        }
    }

    /**
     * On N and above this takes the first entry of the system LocaleList; earlier versions use
     * Locale.getDefault().
     */
    private Locale getSysPreferredLocale(Context context) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList systemLocaleList = context.getResources().getConfiguration().getLocales();
            locale = systemLocaleList.get(0);
        }else {
            locale = Locale.getDefault();
        }
        return locale;
    }
}
