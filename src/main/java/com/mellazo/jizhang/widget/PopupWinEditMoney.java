/*
 * A popup for changing the amount and date of an existing MoneyRecord through the custom
 * bookkeeping keyboard. The full constructor shows the current amount, registers a layout listener
 * that keeps the input from sitting below posY, and opens the keyboard on the input with the
 * record's date. The date key opens a date picker, and the keyboard is reattached after a pick. OK
 * accepts only a positive amount: it writes amount and date into the record, sends the update, and
 * on server success stores the account id, saves locally, notifies the listener and dismisses.
 * dismiss() unregisters the layout listener.
 */
package com.mellazo.jizhang.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.model.bean.AddRecordBean;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.presenter.RecordPresenter;
import com.mellazo.jizhang.utils.PopUtils;
import com.mellazo.jizhang.utils.TimeUtil;
import com.mellazo.jizhang.utils.UIutils;

import java.util.Locale;

public class PopupWinEditMoney extends PopupWindow {

    private final Context mContext;
    private LinearLayout llBookkeepingkeyboard;
    private TextView edit_input;
    private BookKeyboardHelper bookKeyboardHelper;
    /**
     * Largest Y the input may have inside its parent, enforced on every layout pass.
     */
    private int posY = 0;
    private RecordPresenter recordPresenter;
    private PopUtils.EditMoneyListener mListener;
    /**
     * Kept in a field so dismiss() can remove this same instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    private final MoneyRecord mRecord;

    /**
     * Stores only the context and the record; the views, keyboard and layout listener are set up
     * only by the other constructor.
     */
    public PopupWinEditMoney(Context context, MoneyRecord record) {
        super(context);
        mContext = context;
        mRecord = record;
    }

    /**
     * view must contain ll_bookkeepingkeyboard and tv_input. The amount is shown with two decimals
     * and a dot, as the keyboard types it and OK parses it, e.g. 12.5 becomes "12.50".
     */
    public PopupWinEditMoney(View view, int width, int height, Context context, MoneyRecord record, int posY, PopUtils.EditMoneyListener listener) {
        super(view, width, height);
        mContext = context;
        mRecord = record;
        mListener = listener;
        this.posY = posY;
        llBookkeepingkeyboard = view.findViewById(R.id.ll_bookkeepingkeyboard);
        edit_input = view.findViewById(R.id.tv_input);
        edit_input.setText(String.format(Locale.US, "%.2f", record.getMoney()));
        recordPresenter = new RecordPresenter();
        checkKeyboardHeight();
        initInput();
    }

    private void initInput() {
        bookKeyboardHelper = new BookKeyboardHelper(mContext, llBookkeepingkeyboard);
        bookKeyboardHelper.setOnDateClick(v -> {
            // After a date is picked, the keyboard is reattached to the input, given the date and
            // shown again.
            UIutils.selectTimeBottomDialog(mContext, new boolean[]{true, true, true, false, false, false}, (date, view) -> {
                bookKeyboardHelper.attachTo(edit_input);
                bookKeyboardHelper.setDate(date);
                bookKeyboardHelper.showKeyboard();
            });
        });

        bookKeyboardHelper.setOnOkClick((text, date, timestamp) -> {
            // An amount of zero or less, for example "0.00", is ignored and leaves the keyboard
            // open.
            double money = Double.parseDouble(text);
            if (money > 0) {
                bookKeyboardHelper.hideKeyboard();
                String dateStr = TimeUtil.date2String(date, "yyyy-MM-dd");
                if (mRecord != null) {
                    mRecord.setMoney(money);
                    mRecord.setRecordDate(date);
                    mRecord.setDateStr(dateStr);
                    // The stored timestamp is derived from the chosen date through TimeUtil.
                    mRecord.setTimeStamp(TimeUtil.date2Time(date));
                    recordPresenter.updateRecord(mRecord, mRecord.getType(), mRecord.getCategoryId(), new JsonCallBack<AddRecordBean>(mContext.getApplicationContext(), AddRecordBean.class) {
                        @Override
                        public void success(AddRecordBean addRecordBean) {
                            // Uses the server's account id when the response carries info, and -1
                            // otherwise.
                            if (addRecordBean.getData() != null && addRecordBean.getData().getInfo() != null) {
                                mRecord.setAccountId(addRecordBean.getData().getInfo().getAccount_id());
                            } else {
                                mRecord.setAccountId(-1);
                            }
                            // The local copy is updated only after the server accepts the change.
                            // The listener then receives the new amount before the popup closes.
                            recordPresenter.updateLocal(mRecord);
                            if (mListener != null) {
                                mListener.onMoneyChange(mRecord.getMoney());
                            }
                            PopupWinEditMoney.this.dismiss();
                        }
                    });
                }
            }
        });

        bookKeyboardHelper.attachTo(edit_input);
        bookKeyboardHelper.setDate(mRecord.getRecordDate());
        bookKeyboardHelper.showKeyboard();
    }


    private void checkKeyboardHeight() {
        mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.e("ddd", "posY:" + posY);
                Log.e("ddd", "edit_input getY:" + edit_input.getY());
                // Moves the input up when the keyboard layout pushes it down. For example, with
                // posY 600 and getY 800 it is set to 600, while at getY 400 it is left alone.
                if (edit_input.getY() > posY) {
                    edit_input.setY(posY);
                }
            }
        };
        llBookkeepingkeyboard.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @Override
    public void dismiss() {
        // Removed before closing so the observer no longer calls into this popup after it is
        // dismissed.
        llBookkeepingkeyboard.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        super.dismiss();
    }
}
