// Stand-in for CalendarView's (com.haibin) Calendar, the day bean: only the members this app
// calls. Month is 1-12; toString() is the day as yyyyMMdd, the key the app's maps use.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class Calendar {
    int year;
    int month;
    int day;
    int schemeColor;
    final List<Scheme> schemes = new ArrayList<>();

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    /** Local midnight at the start of the day. */
    public long getTimeInMillis() {
        return new GregorianCalendar(year, month - 1, day).getTimeInMillis();
    }

    @Override
    public String toString() {
        return String.valueOf(year * 10000 + month * 100 + day);
    }

    /**
     * One mark of a day. The type, colour and text the app fills in are accepted and not used:
     * CalendarView only asks whether a day has any scheme.
     */
    public static class Scheme {
        public Scheme(int type, int shcemeColor, String scheme) {
        }
    }
}
