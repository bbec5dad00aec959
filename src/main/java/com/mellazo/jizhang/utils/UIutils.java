/*
 * Wraps application resources, soft-keyboard control and the wheel pickers the app uses for
 * choosing dates and account books. Resource lookups go through the application context kept by
 * BaseApplication, so they work without an Activity. Each time picker variant builds a
 * TimePickerView with the same black, non-cyclic style and a bounded year range, moves it to an
 * initial date and shows it at once. selectBook does the same with an OptionsPickerView over a
 * list of names. In every picker the caller's listener receives the confirmed choice.
 */
package com.mellazo.jizhang.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.BaseApplication;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UIutils {
    /**
     * Every resource helper below resolves through this application-wide context rather than an
     * Activity.
     */
    public static Context getContext() {
        return BaseApplication.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }
    public static String[] getStrings(int id) {
        return getResources().getStringArray(id);
    }
    public static int getColor(int id) {
        // Resources.getColor(int) resolves the color without applying any theme.
        return getResources().getColor(id);
    }

    /**
     * 隐藏软键盘
     * @param activity
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focused view's window token is used to close the keyboard; with no view in focus
        // this does nothing.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * SHOW_FORCED keeps the keyboard open until it is hidden explicitly. The view passed in should
     * be the editable view that is to receive the typed text.
     */
    public static void ShowSoftInput(Activity activity,View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view/*你的EditView*/, InputMethodManager.SHOW_FORCED);
    }

    /**
     * The flags in selected choose the columns in the picker's order: year, month, day, hour,
     * minute, second. The picker opens on the current moment.
     */
    public static void selectTime(Context context,boolean[] selected, OnTimeSelectListener listener) {
        Calendar startDate = Calendar.getInstance();
        // Month 0 is January, and day 0 makes the lenient Calendar roll back to the last day of
        // the previous month. So the range starts on the final day of 1999 and, from the next
        // lines, ends on the final day of 2049. The time of day stays the current one because only
        // year, month and day are set.
        startDate.set(2000,0,0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050,0,0);
        TimePickerView timePickerView = new TimePickerBuilder(context, listener)
                .setType(selected)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(20)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .setLineSpacingMultiplier(2f)
                .setRangDate(startDate,endDate)
                .build();

// 这里可动态更新当前时间
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

    /**
     * 设置时间选择器
     *
     * @param startYear 时间选择器可选的开始年份
     * @param endYear 时间选择器可选的结束年份
     */
    public static void selectTime(Context context,int startYear,int endYear,boolean[] selected, OnTimeSelectListener listener) {
        // For startYear 2020 and endYear 2030, day 0 rolls back, so the range runs from the final
        // day of 2019 to the final day of 2029.
        Calendar startDate = Calendar.getInstance();
        startDate.set(startYear,0,0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endYear,0,0);

        TimePickerView timePickerView = new TimePickerBuilder(context, listener)
                .setType(selected)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(20)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .setLineSpacingMultiplier(2f)
                .setRangDate(startDate,endDate)
                .build();

// 这里可动态更新当前时间
        timePickerView.setDate(Calendar.getInstance());
        // Nothing here checks that startYear is below endYear; both are passed to the picker as
        // given.
        timePickerView.show();
    }

    /**
     * Builds the same picker, with the same range and initial date, as the three-argument
     * selectTime.
     */
    public static void selectTimeBy(Context context,boolean[] selected, OnTimeSelectListener listener) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000,0,0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050,0,0);
        TimePickerView timePickerView = new TimePickerBuilder(context, listener)
                .setType(selected)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(20)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .setLineSpacingMultiplier(2f)
                .setRangDate(startDate,endDate)
                .build();
        // 这里可动态更新当前时间
        Calendar calendar = Calendar.getInstance();
        timePickerView.setDate(calendar);
        timePickerView.show();
    }

    /**
     * Shows the same picker as a dialog pinned to the bottom of the screen at full width, instead
     * of inside the Activity's layout.
     */
    public static void selectTimeBottomDialog(Context context,boolean[] selected, OnTimeSelectListener listener) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000,0,0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050,0,0);
        TimePickerView timePickerView = new TimePickerBuilder(context, listener)
                .setType(selected)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(20)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .isCenterLabel(false)
                .isDialog(true)//是否显示为对话框样式
                .setLineSpacingMultiplier(2f)
                .setRangDate(startDate,endDate)
                .build();

// 这里可动态更新当前时间
        timePickerView.setDate(Calendar.getInstance());
        // The content container fills its parent with bottom gravity and no side margins, so the
        // wheels sit flush against the bottom edge.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        timePickerView.getDialogContainerLayout().setLayoutParams(params);

        // The window is adjusted before show, so the first display already sits at the bottom,
        // spans the full width and is as tall as its content. The null checks skip this step when
        // there is no dialog or window.
        Dialog dialog = timePickerView.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM); //改成Bottom,底部显示
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        timePickerView.show();
    }

    /**
     * Shows one wheel of book names under a fixed title, with selectedText preselected. The
     * listener's first index points into bookListStr.
     */
    public static void selectBook(Context context, List<String> bookListStr,String selectedText, OnOptionsSelectListener listener) {
        // A null or empty selection keeps index 0, the first book. Otherwise indexOf gives the
        // position of the text, and a text the list does not contain also selects the first book.
        int selectedIndex = 0;
        if (selectedText != null && !selectedText.isEmpty()) {
            // A null bookListStr throws here when selectedText is non-empty.
            selectedIndex = Math.max(0, bookListStr.indexOf(selectedText));
        }
        OptionsPickerView mPickerView = new OptionsPickerBuilder(context, listener)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("选择账本")
                .setTitleColor(getColor(R.color.color66))
                .setContentTextSize(20)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .setLineSpacingMultiplier(2f)
                .setSelectOptions(selectedIndex)
                .build();

         // The wheel items are attached after build, and they come from the same list that
         // selectedIndex was computed against.
         mPickerView.setPicker(bookListStr);
        mPickerView.show();
    }

    /**
     * 日期选择弹窗
     * 只展示年月日，可默认选中日期
     * @param selectText 默认选中的日期
     * @param listener 点击确认按钮回调
     */
    public static void selectTimeNew(Context context,String selectText,OnTimeSelectListener listener){
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000,0,0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050,0,0);
        // Only the year, month and day columns show; hour, minute and second stay hidden.
        boolean[] type = new boolean[]{true, true, true, false, false, false};

        Calendar selectDate = Calendar.getInstance();
        if (selectText != null && !selectText.isEmpty()) {
            // selectText must follow the yyyy-MM-dd pattern. The parsed Date replaces the whole
            // current time, so the time of day comes from the parse result.
            selectDate.setTime(UtilsDate.stringtoDate(selectText,"yyyy-MM-dd"));
        } else {
            // A null or empty selectText opens the picker on the current moment.
            selectDate.setTime(new Date());
        }

        // Unlike the other variants, the initial date goes to the builder instead of to the built
        // view.
        TimePickerView timePickerView = new TimePickerBuilder(context, listener)
                .setType(type)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(20)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)
                .setTextColorCenter(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .setLineSpacingMultiplier(2f)
                .setDate(selectDate)
                .setRangDate(startDate,endDate)
                .build();
        timePickerView.show();
    }
}
