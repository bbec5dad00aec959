package com.mellazo.jizhang.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.bean.ChartBookBean;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.tools.UIUtils;
import com.mellazo.jizhang.widget.PopupWinEditMoney;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's popups: the chart's book and record-type lists, and the amount/date editor.
 */
public class PopUtils {

    public interface PopListener {
        void onItemChoosed(int position);
    }

    public interface EditMoneyListener {
        void onMoneyChange(double money);
    }

    /**
     * Lists the books under anchor with the selected one marked. The last entry opens the book
     * management screen (see ChartFragment20), so it is labelled as such.
     */
    public static void showSelectBookPop(Activity activity, List<ChartBookBean> beans, View anchor, PopListener listener) {
        List<String> names = new ArrayList<>();
        int selected = -1;
        for (int i = 0; i < beans.size(); i++) {
            names.add(i == beans.size() - 1 ? "管理账本" : beans.get(i).getBean().name);
            if (selected < 0 && beans.get(i).isSelected()) {
                selected = i;
            }
        }
        showListPop(activity, names, selected, anchor, listener);
    }

    public static void showChartTextPop(Activity activity, int current, List<String> titles, View anchor, PopListener listener) {
        showListPop(activity, titles, current, anchor, listener);
    }

    /**
     * Opens the keyboard popup over the screen. posY is the amount's y below the status bar; the
     * input is kept no lower than that.
     */
    public static void showChangeMoneyPop(Activity activity, int posY, View anchor, MoneyRecord record, EditMoneyListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_win_edit_money, null);
        PopupWinEditMoney pop = new PopupWinEditMoney(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, activity, record, posY, listener);
        pop.setFocusable(true);
        // A tap on the dimmed area outside the input and keyboard closes it.
        view.setOnClickListener(v -> pop.dismiss());
        pop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * A drop-down list under anchor; the entry at selected is highlighted. A tap closes it and
     * reports the position.
     */
    private static void showListPop(Activity activity, List<String> names, int selected, View anchor, PopListener listener) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        PopupWindow pop = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int padding = UIUtils.dp2px(activity, 12);
        for (int i = 0; i < names.size(); i++) {
            TextView tv = new TextView(activity);
            tv.setText(names.get(i));
            tv.setTextSize(15);
            tv.setTextColor(i == selected ? Color.parseColor("#3F7CF6") : Color.parseColor("#333333"));
            tv.setPadding(padding * 2, padding, padding * 2, padding);
            int position = i;
            tv.setOnClickListener(v -> {
                pop.dismiss();
                listener.onItemChoosed(position);
            });
            layout.addView(tv);
        }
        pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        pop.showAsDropDown(anchor);
    }
}
