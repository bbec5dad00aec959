/*
 * Small helpers used across the app: icon lookup for expense and income categories, two-decimal
 * formatting, numeric string generation, version lookup, WebView setup and soft keyboard control.
 * The icon arrays are parallel to the string arrays R.array.outlay_items and R.array.income_items.
 * A category name's index in the string array picks the drawable at the same index, from the 0
 * arrays in getItemImgRes0 and from the 1 arrays in getItemImgRes1.
 */
package com.mellazo.jizhang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.mellazo.jizhang.R;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class CommonUtil {

    /**
     * Thirty-three expense icons in the order of R.array.outlay_items. Any name at index 33 or
     * beyond falls back to the gray circle.
     */
    public static int[] imgOutRes0 = new int[]{
            R.drawable.ic_canyin00, R.drawable.ic_gouwu00, R.drawable.ic_riyong00, R.drawable.ic_jiaotong00,
            R.drawable.ic_shucai00, R.drawable.ic_shuiguo00, R.drawable.ic_lingshi00, R.drawable.ic_yundong00,
            R.drawable.ic_yule00, R.drawable.ic_tongxun00, R.drawable.ic_fushi00, R.drawable.ic_meirong00,
            R.drawable.ic_zhufang00, R.drawable.ic_jujia00, R.drawable.ic_haizi00, R.drawable.ic_zhangbei00,
            R.drawable.ic_shejiao00, R.drawable.ic_yundong00, R.drawable.ic_yanjiu00, R.drawable.ic_shuma00,
            R.drawable.ic_qiche00, R.drawable.ic_yiliao00, R.drawable.ic_shuji00, R.drawable.ic_xuexi00,
            R.drawable.ic_chongwu00, R.drawable.ic_lijin00, R.drawable.ic_liwu00, R.drawable.ic_bangong00,
            R.drawable.ic_weixiu00, R.drawable.ic_juanzeng00, R.drawable.ic_caipiao00, R.drawable.ic_qinyou00,
            R.drawable.ic_kuaidi00
    };
    /**
     * Counterpart of imgOutRes0 read by getItemImgRes1, with the same 33 positions.
     */
    public static int[] imgOutRes1 = new int[]{
            R.drawable.ic_canyin1, R.drawable.ic_gouwu1, R.drawable.ic_riyong1, R.drawable.ic_jiaotong1,
            R.drawable.ic_shucai1, R.drawable.ic_shuiguo1, R.drawable.ic_lingshi1, R.drawable.ic_yundong1,
            R.drawable.ic_yule1, R.drawable.ic_tongxun1, R.drawable.ic_fushi1, R.drawable.ic_meirong1,
            R.drawable.ic_zhufang1, R.drawable.ic_jujia1, R.drawable.ic_haizi1, R.drawable.ic_zhangbei1,
            R.drawable.ic_shejiao1, R.drawable.ic_yundong1, R.drawable.ic_yanjiu1, R.drawable.ic_shuma1,
            R.drawable.ic_qiche1, R.drawable.ic_yiliao1, R.drawable.ic_shuji1, R.drawable.ic_xuexi1,
            R.drawable.ic_chongwu1, R.drawable.ic_lijin1, R.drawable.ic_liwu1, R.drawable.ic_bangong1,
            R.drawable.ic_weixiu1, R.drawable.ic_juanzeng1, R.drawable.ic_caipiao1, R.drawable.ic_qinyou1,
            R.drawable.ic_kuaidi1
    };

    /**
     * Five income icons matched by index to R.array.income_items.
     */
    public static int[] imgIncomeRes0 = new int[]{
            R.drawable.ic_gongzi0, R.drawable.ic_jianzhi0, R.drawable.ic_lichai0, R.drawable.ic_lijin00,
            R.drawable.ic_qita0
    };
    public static int[] imgIncomeRes1 = new int[]{
            R.drawable.ic_gongzi1, R.drawable.ic_jianzhi1, R.drawable.ic_lichai1, R.drawable.ic_lijin1,
            R.drawable.ic_qita1
    };


    /**
     * 保留两位小数
     */
    public static String getTwoPointDouble(double num) {
        // DecimalFormat rounds half-even and uses the default locale's decimal symbol. So 0.125
        // gives "0.12" and 3 gives "3.00", and some locales print a comma instead of a dot.
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(num);
    }

    /**
     * 根据类型、项目名称，获取列表默认角标显示
     *
     * @param type 1，支出；其它（2），收入
     * @param item 项目名称
     * @return 图标的资源id
     */
    public static int getItemImgRes0(int type, String item) {
        // Type 1 selects expense names and icons, and every other value, not only 2, selects
        // income.
        String[] strItems = UIutils.getStrings(type == 1 ? R.array.outlay_items : R.array.income_items);
        int[] items = type == 1 ? imgOutRes0 : imgIncomeRes0;

        List<String> strsList = Arrays.asList(strItems);
        // The length check keeps a name that is listed but lies beyond the icon array from
        // indexing out of range. For example, with five income icons a name at index 5 gets the
        // gray circle. Names that are not listed fall back the same way.
        if (strsList.contains(item) && items.length > strsList.indexOf(item)) {
            return items[strsList.indexOf(item)];
        }
        return R.drawable.circle_record_gray;
    }

    /**
     * Same lookup as getItemImgRes0 but over the 1 icon arrays, falling back to a blue circle.
     */
    public static int getItemImgRes1(int type, String item) {
        String[] strItems = UIutils.getStrings(type == 1 ? R.array.outlay_items : R.array.income_items);
        int[] items = type == 1 ? imgOutRes1 : imgIncomeRes1;

        List<String> strsList = Arrays.asList(strItems);
        if (strsList.contains(item) && items.length > strsList.indexOf(item)) {
            return items[strsList.indexOf(item)];
        }
        return R.drawable.circle_record_blue;
    }

    /**
     * 指定位数随机数
     */
    public static String getRandomString(int length) {
        // The millisecond timestamp minus its first two digits, so a 13-digit count leaves 11
        // digits.
        String str = System.currentTimeMillis() + "";
        str = str.substring(2);
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        String digits = "0123456789";
        // The timestamp digits are used as a prefix only when length exceeds their count, and
        // length is then reduced by that count. For example, length 16 gives 11 timestamp digits
        // plus 5 random ones, length 6 gives 6 random digits, and zero or negative gives an empty
        // string.
        if (length > str.length()) {
            length -= str.length();
            for (int index = 0; index < str.length(); index++) {
                // Each timestamp character maps to the same digit in digits, so the prefix equals
                // the timestamp text.
                sb.append(digits.charAt(Integer.parseInt(str.charAt(index) + "")));
            }
        }
        for (int j = 0; j < length; j++) {
            sb.append(digits.charAt(random.nextInt(10)));
        }
        return sb.toString();
    }

    /**
     * 获取版本号
     */
    public static String getVersionName(Context context) {
        // Returns null when the package manager cannot find the app's own package.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 初始化webview
     */
    public static void initWebView(WebView webView) {
        //WebView的属性设置
        WebSettings mWebSettings = webView.getSettings();
        //设置自适应屏幕，两者合用
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        //允许访问文件
        mWebSettings.setAllowFileAccess(true);
        //开启 JavaScript 支持
        mWebSettings.setJavaScriptEnabled(true);
        //设置内容缩放
        mWebSettings.setSupportZoom(true);
        //设置显示缩放比例控件
        mWebSettings.setDisplayZoomControls(true);
        //允许js打开窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //加载图片
        mWebSettings.setLoadsImagesAutomatically(true);
        // Pages that declare no charset are decoded as UTF-8.
        mWebSettings.setDefaultTextEncodingName("utf-8");
        //加载网络图片
        mWebSettings.setBlockNetworkImage(false);
        //HTTPS页面按兼容模式加载HTTP混合内容（图片、媒体可加载，脚本等不加载）
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }


    /**
     * 打开键盘
     */
    public static void showInputMethod(Activity act, EditText et) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput acts on the view that currently has input focus, so et should already be
        // focused.
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏键盘
     */
    public static void hideInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus or the focused view has no window token, because
        // hiding works through that token.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


}
