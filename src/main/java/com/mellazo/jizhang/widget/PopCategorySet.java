/*
 * The static show builds the popup from pop_category_set and drops it under the anchor. The
 * constructor adds one TextView row per book into ll_book_list, each row with its own click
 * handler. It then sets the popup's size and touch behaviour.
 */
package com.mellazo.jizhang.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.bean.CreateAccountBookuserListBean;

import java.util.List;

/**
 * Book picker of the category settings page: drops down under the anchor with one row per book;
 * tapping a row closes the popup and reports that book's index in the list.
 */
public class PopCategorySet extends PopupWindow {

    public interface OnBookSelectListener {
        void onBookSelect(int index);
    }

    public static void show(Activity activity, List<CreateAccountBookuserListBean> books, View anchor, OnBookSelectListener listener) {
        new PopCategorySet(activity, books, listener).showAsDropDown(anchor);
    }

    private PopCategorySet(Context context, List<CreateAccountBookuserListBean> books, OnBookSelectListener listener) {
        super(context);
        View view = View.inflate(context, R.layout.pop_category_set, null);
        LinearLayout llBookList = view.findViewById(R.id.ll_book_list);
        // 15dp in pixels, e.g. 45 at density 3.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < books.size(); i++) {
            // A per-iteration copy, since the lambda cannot capture the changing loop variable.
            int index = i;
            TextView tvBook = new TextView(context);
            tvBook.setText(books.get(i).name);
            tvBook.setTextSize(15);
            tvBook.setTextColor(Color.parseColor("#333333"));
            tvBook.setPadding(padding, padding, padding, padding);
            tvBook.setOnClickListener(v -> {
                // The popup closes before the listener runs.
                dismiss();
                listener.onBookSelect(index);
            });
            llBookList.addView(tvBook);
        }
        setContentView(view);
        // Full screen width, with a height that fits the rows; an empty list gives a popup with no
        // rows.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set, so a tap outside or the back key
        // closes the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }
}
