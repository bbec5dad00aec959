/*
 * Formats and shifts dates and finds the bounds of weeks, months and years, building a fresh
 * Calendar for each call in the default time zone. calendar() wraps a Date with Monday as the week
 * start, and day() builds midnight of a year, month0 and day. Week bounds keep the input's time of
 * day, while month and year bounds sit at midnight, so an end date marks the start of its last
 * day.
 */
package com.mellazo.jizhang.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic on java.util.Calendar. Weeks start on Monday. Months passed as month0 are 0 to
 * 11, as Calendar counts them.
 */
public class TimeUtil {
    /**
     * Sunday comes first because Calendar numbers Sunday 1 through Saturday 7.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String date2String(Date date, String pattern) {
        // A new formatter for each call, using the default locale and time zone.
        return new SimpleDateFormat(pattern).format(date);
    }

    public static long date2Time(Date date) {
        return date.getTime();
    }

    /**
     * The weekday name, e.g. "星期一".
     */
    public static String getWeekByDate(Date date) {
        // For a Saturday, DAY_OF_WEEK is 7, which gives index 6, "星期六".
        return WEEK_DAYS[calendar(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The date months months earlier (later when negative).
     */
    public static Date getMonthAgo(Date date, int months) {
        Calendar c = calendar(date);
        // Negated, so a positive count goes back in time. Calendar clamps the day: March 31 minus
        // 1 gives the last day of February.
        c.add(Calendar.MONTH, -months);
        return c.getTime();
    }

    /**
     * The date days days later (earlier when negative).
     */
    public static Date getDistanceDate(Date date, int days) {
        Calendar c = calendar(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    public static int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    /**
     * 0 to 11.
     */
    public static int getMonthOfYear(Date date) {
        return calendar(date).get(Calendar.MONTH);
    }

    public static int getDayOfYear(Date date) {
        return calendar(date).get(Calendar.DAY_OF_YEAR);
    }

    public static int getWeekOfYear(Date date) {
        // Counted with the Monday week start set in calendar().
        return calendar(date).get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * The Monday of the given week of the year.
     */
    public static Date getDateByWeek(int year, int week) {
        Calendar c = calendar(new Date());
        // Clears the current time, so the result is midnight of that Monday.
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.WEEK_OF_YEAR, week);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return c.getTime();
    }

    public static Date getFirstDayOfWeek(Date date) {
        Calendar c = calendar(date);
        // With Monday as the first day, a Sunday moves back six days to the Monday of its own
        // week, not forward.
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return c.getTime();
    }

    public static Date getEndDayOfWeek(Date date) {
        // The Monday plus 6 days is the Sunday, at the same time of day as the input.
        return getDistanceDate(getFirstDayOfWeek(date), 6);
    }

    /**
     * Days in a month given 1 to 12.
     */
    public static int getMonthDays(int year, int month) {
        // month - 1 gives Calendar's 0-based month. February 2024 gives 29, February 2023 gives
        // 28.
        return day(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static Date getFirstDayOfMonth(int year, int month0) {
        return day(year, month0, 1).getTime();
    }

    public static Date getEndDayOfMonth(int year, int month0) {
        // month0 + 1 turns the month back to 1-based for getMonthDays. For month0 1 in 2023, this
        // gives February 28 at midnight.
        return day(year, month0, getMonthDays(year, month0 + 1)).getTime();
    }

    public static Date getFirstDayOfYear(int year) {
        return day(year, Calendar.JANUARY, 1).getTime();
    }

    public static Date getEndDayOfYear(int year) {
        // Midnight at the start of December 31, not the end of the year.
        return day(year, Calendar.DECEMBER, 31).getTime();
    }

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(date);
        return c;
    }

    /**
     * Midnight of the given day.
     */
    private static Calendar day(int year, int month0, int day) {
        Calendar c = Calendar.getInstance();
        // Without clear, the hour, minute, second and millisecond would keep the current time
        // instead of zero.
        c.clear();
        c.set(year, month0, day);
        return c;
    }
}
