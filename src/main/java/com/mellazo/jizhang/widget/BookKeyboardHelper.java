package com.mellazo.jizhang.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.utils.TimeUtil;

import java.util.Date;

/**
 * Amount and date keypad of the record editors. The keypad (MyKeyBoardView, keyboard_view) is the
 * one inside container, or view_my_keyboard added to it. Keys type into the attached TextView:
 * digits, one dot, at most two decimals; delete removes the last character. The first key after
 * attachTo starts a new amount in place of the shown one. The date key calls OnDateClick; OK hands
 * OnOkClick the amount ("0" when empty), the date (today until setDate) and its time in ms.
 * Hiding the keypad after OK is left to the caller.
 */
public class BookKeyboardHelper {

    public interface OnDateClick {
        void onDateClick(View view);
    }

    public interface OnOkClick {
        void onOkClick(String money, Date date, long timeStamp);
    }

    private static final int[] INPUT_KEYS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
            R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_dot};

    private final LinearLayout container;
    private final TextView tvDate;
    private TextView target;
    private boolean fresh;
    private Date date;
    private OnDateClick onDateClick;
    private OnOkClick onOkClick;

    public BookKeyboardHelper(Context context, LinearLayout container) {
        this.container = container;
        if (container.findViewById(R.id.keyboard_view) == null) {
            LayoutInflater.from(context).inflate(R.layout.view_my_keyboard, container);
        }
        for (int id : INPUT_KEYS) {
            container.findViewById(id).setOnClickListener(v -> input(((TextView) v).getText().toString()));
        }
        container.findViewById(R.id.key_delete).setOnClickListener(v -> delete());
        tvDate = container.findViewById(R.id.key_date);
        tvDate.setOnClickListener(v -> {
            if (onDateClick != null) {
                onDateClick.onDateClick(v);
            }
        });
        container.findViewById(R.id.key_ok).setOnClickListener(v -> {
            String money = target.getText().toString();
            if (onOkClick != null) {
                onOkClick.onOkClick(money.isEmpty() ? "0" : money, date, date.getTime());
            }
        });
        setDate(new Date());
    }

    public void setOnDateClick(OnDateClick onDateClick) {
        this.onDateClick = onDateClick;
    }

    public void setOnOkClick(OnOkClick onOkClick) {
        this.onOkClick = onOkClick;
    }

    public void attachTo(TextView textView) {
        target = textView;
        fresh = true;
    }

    /** The date OK reports; the date key shows it. */
    public void setDate(Date date) {
        this.date = date;
        tvDate.setText(TimeUtil.date2String(date, "yyyy/MM/dd"));
    }

    public void showKeyboard() {
        container.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        container.setVisibility(View.GONE);
    }

    private void input(String key) {
        String text = fresh ? "" : target.getText().toString();
        fresh = false;
        int dot = text.indexOf('.');
        if (key.equals(".")) {
            if (dot >= 0) {
                return;
            }
            text = text.isEmpty() ? "0." : text + ".";
        } else if (dot >= 0 && text.length() - dot > 2) {
            return;
        } else {
            text = text.equals("0") ? key : text + key;
        }
        target.setText(text);
    }

    private void delete() {
        String text = target.getText().toString();
        fresh = false;
        target.setText(text.length() > 1 ? text.substring(0, text.length() - 1) : "0");
    }
}
