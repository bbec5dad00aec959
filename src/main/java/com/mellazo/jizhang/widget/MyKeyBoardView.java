package com.mellazo.jizhang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bookkeeping keypad view: res/layout/view_my_keyboard.xml declares it with its keys, and
 * BookKeyboardHelper handles them.
 */
public class MyKeyBoardView extends LinearLayout {

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
