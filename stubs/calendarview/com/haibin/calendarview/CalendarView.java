// Stand-in for CalendarView's (com.haibin) CalendarView: only the members this app calls. A View
// of its own that draws one month as a grid (a week-day row, then the days, Sunday first), marks
// days that have schemes with a dot in the day's scheme colour and circles the selected day. A tap
// selects a day; a horizontal fling shows the next or previous month and selects its first day
// (today in the current month). Every month change calls the month listener, then the select
// listener.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The library's CalendarView is a FrameLayout that pages month views, while this stub is a single
 * View that draws one month.
 */
public class CalendarView extends View {
    private static final String WEEK = "日一二三四五六";
    private static final int SELECTED_COLOR = 0xFF3F8CFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private final float mDensity;
    private int mYear;
    private int mMonth;
    private String mSelected;
    private Map<String, Calendar> mSchemeDates = new HashMap<>();
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;

    public interface OnCalendarSelectListener {
        /**
         * The stub never calls this method; the library calls it when the chosen day lies outside
         * the range set on the view.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(14 * mDensity);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mYear = today.get(java.util.Calendar.YEAR);
        mMonth = today.get(java.util.Calendar.MONTH) + 1;
        mSelected = day(today.get(java.util.Calendar.DAY_OF_MONTH)).toString();
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int day = dayAt(e.getX(), e.getY());
                if (day > 0) {
                    select(day, true);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                int index = mYear * 12 + mMonth - 1 + (velocityX < 0 ? 1 : -1);
                java.util.Calendar today = java.util.Calendar.getInstance();
                boolean current = index == today.get(java.util.Calendar.YEAR) * 12 + today.get(java.util.Calendar.MONTH);
                scrollToCalendar(index / 12, index % 12 + 1, current ? today.get(java.util.Calendar.DAY_OF_MONTH) : 1);
                return true;
            }
        });
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** Days to mark, keyed by Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates = schemeDates;
        invalidate();
    }

    public void scrollToCurrent() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        scrollToCalendar(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public void scrollToCalendar(int year, int month, int day) {
        boolean monthChanged = year != mYear || month != mMonth;
        mYear = year;
        mMonth = month;
        if (monthChanged && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
        select(day, false);
    }

    private void select(int day, boolean isClick) {
        Calendar calendar = day(day);
        mSelected = calendar.toString();
        invalidate();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private Calendar day(int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(mYear);
        calendar.setMonth(mMonth);
        calendar.setDay(day);
        return calendar;
    }

    /** Column of the 1st of the shown month, 0 = Sunday. */
    private int firstColumn() {
        return new java.util.GregorianCalendar(mYear, mMonth - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        return new java.util.GregorianCalendar(mYear, mMonth - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private float headerHeight() {
        return 32 * mDensity;
    }

    private float rowHeight() {
        return 48 * mDensity;
    }

    /** The day under a point of the grid, or 0. */
    private int dayAt(float x, float y) {
        if (y < headerHeight()) {
            return 0;
        }
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) ((y - headerHeight()) / rowHeight());
        int day = row * 7 + column - firstColumn() + 1;
        return column < 7 && row < 6 && day >= 1 && day <= daysInMonth() ? day : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (headerHeight() + 6 * rowHeight()), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float textOffset = mPaint.getTextSize() / 3;
        mPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK.substring(i, i + 1), (i + 0.5f) * cellWidth, headerHeight() / 2 + textOffset, mPaint);
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        String today = String.valueOf(now.get(java.util.Calendar.YEAR) * 10000
                + (now.get(java.util.Calendar.MONTH) + 1) * 100 + now.get(java.util.Calendar.DAY_OF_MONTH));
        int first = firstColumn();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            String key = day(day).toString();
            float x = ((first + day - 1) % 7 + 0.5f) * cellWidth;
            float y = headerHeight() + ((first + day - 1) / 7 + 0.5f) * rowHeight();
            boolean selected = key.equals(mSelected);
            if (selected) {
                mPaint.setColor(SELECTED_COLOR);
                canvas.drawCircle(x, y, Math.min(cellWidth, rowHeight()) * 0.4f, mPaint);
            }
            mPaint.setColor(selected ? Color.WHITE : key.equals(today) ? SELECTED_COLOR : Color.BLACK);
            canvas.drawText(String.valueOf(day), x, y + textOffset, mPaint);
            Calendar scheme = mSchemeDates.get(key);
            if (scheme != null && !scheme.schemes.isEmpty()) {
                mPaint.setColor(selected ? Color.WHITE : scheme.schemeColor);
                canvas.drawCircle(x, y + rowHeight() * 0.28f, 2.5f * mDensity, mPaint);
            }
        }
    }
}
