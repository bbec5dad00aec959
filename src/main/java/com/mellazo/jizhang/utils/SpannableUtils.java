package com.mellazo.jizhang.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

public class SpannableUtils {

    /**
     * The decimal part of an amount, from the point on, at 60% size: "12.50" shows "12" large.
     */
    public static SpannableString setMoney(String money) {
        SpannableString str = new SpannableString(money);
        int point = money.indexOf('.');
        if (point >= 0) {
            str.setSpan(new RelativeSizeSpan(0.6f), point, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return str;
    }

    /**
     * The whole text at 60% size.
     */
    public static SpannableString changeTvSize(String text) {
        SpannableString str = new SpannableString(text);
        str.setSpan(new RelativeSizeSpan(0.6f), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }
}
