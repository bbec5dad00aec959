package com.mellazo.jizhang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UtilsDate {

    public static int getYear(Date date) {
        return TimeUtil.getYear(date);
    }

    /**
     * 1 to 12.
     */
    public static int getMonth(Date date) {
        return TimeUtil.getMonthOfYear(date) + 1;
    }

    public static int getDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * "yyyy-MM-dd", the form of MoneyRecord.dateStr.
     */
    public static String getyyyyMMdd(Date date) {
        return dateToString(date, "yyyy-MM-dd");
    }

    public static String dateToString(Date date, String pattern) {
        return TimeUtil.date2String(date, pattern);
    }

    /**
     * Null when the text does not match the pattern.
     */
    public static Date stringtoDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Below 0 when first is earlier than second, 0 when equal, above 0 when later.
     */
    public static int compareDate(Date first, Date second) {
        return first.compareTo(second);
    }
}
