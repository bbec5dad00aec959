/*
 * Robolectric tests for the chart tab of MainActivity. Each test stores records with chosen
 * timestamps, calls showCharts to bring main back to the front and pick the chart tab, then uses
 * showKind to pick week, month or year. The helpers reach the visible period page in a fixed
 * chain: kind finds the shown ChartTypeFragment20, periods reads its tab strip, and page looks up
 * the pager's current child fragment by its pager tag. Loaded data is checked with waitFor on a
 * condition rather than asserted at once, so total returns "" until the page exists.
 */
package com.mellazo.jizhang;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.ui.activity.MainActivity;
import com.mellazo.jizhang.ui.activity.MyAccountBookMoreActivity;
import com.mellazo.jizhang.ui.activity.NewRecordActivity;
import com.mellazo.jizhang.ui.activity.RecordDetailActivity;
import com.mellazo.jizhang.ui.fragment.chart20.ChartTypeFragment20;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs E1-E3: the chart tab. Records of past periods are stored through the server's record/add
 * (choosing a record's date is the editor's job); the editor itself adds one in the last test.
 */
public class ChartsTest extends AppTest {

    /**
     * The kind constants are both the child index clicked in the segment bar and the index into
     * the firsts, lasts and points arrays below.
     */
    private static final int WEEK = 0;
    private static final int MONTH = 1;
    private static final int YEAR = 2;
    /**
     * DAY is a long, so 400 * DAY is computed in long arithmetic and does not overflow int.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void theChartTabHasWeekMonthAndYearEachWithItsPeriods() throws Exception {
        MainActivity main = signIn();
        long now = System.currentTimeMillis();
        // One record now and one 400 days back, which is more than a year, so every kind has
        // exactly an older period and the current one.
        addRecord("0", 1, 1, "5", now);
        addRecord("0", 1, 1, "3", now - 400 * DAY);
        showCharts(main);
        assertEquals(WEEK, kinds(main).getCurrentTab());

        Calendar old = Calendar.getInstance();
        old.setTimeInMillis(now - 400 * DAY);
        // The old record lies 400 days back, so this difference is 1 or 2. Early in the year, 400
        // days back falls two calendar years earlier, and the year title then shows the number
        // instead of 去年.
        int years = Calendar.getInstance().get(Calendar.YEAR) - old.get(Calendar.YEAR);
        // These are the expected endings of the first tab's title per kind. The month one uses
        // Calendar's zero-based month plus one, so March appears as "-3月", with no zero padding.
        String[] firsts = {"周", old.get(Calendar.YEAR) + "-" + (old.get(Calendar.MONTH) + 1) + "月",
                years == 1 ? "去年" : old.get(Calendar.YEAR) + "年"};
        String[] lasts = {"本周", "本月", "今年"};
        // a point a day, or a month for the year
        int[] points = {7, Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), 12};
        for (int kind : new int[]{WEEK, MONTH, YEAR}) {
            showKind(main, kind);
            // Only the 5.00 record lies in the current period. The 3.00 record sits in the older
            // tab, so a total of 5.00 proves the current tab is the one loaded.
            waitFor("the periods", () -> periods(main).getTabCount() == 2 && total(main, R.id.tv_total_expense).equals("总支出：5.00"));
            SlidingTabLayout periods = periods(main);
            assertTrue(periods.getTitleView(0).getText().toString().endsWith(firsts[kind]));
            assertEquals(lasts[kind], periods.getTitleView(1).getText().toString());
            // Tab 1, the last one, is the current period, and it is selected when the kind opens.
            assertEquals(1, periods.getCurrentTab());
            LineChart chart = page(main).getView().findViewById(R.id.line_chart);
            // Data set 1 is the expense line and data set 0 the income line, as the next test's
            // values show.
            assertEquals(points[kind], chart.getData().getDataSetByIndex(1).getEntryCount());
        }
    }

    @Test
    public void aMonthShowsTotalsAveragesTheLineAndRankingsThatAddUp() throws Exception {
        MainActivity main = signIn();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // 10:00 on the 1st, and day1 + DAY is the 2nd. Every month has at least 28 days, so both
        // timestamps stay inside the current month.
        first.set(Calendar.HOUR_OF_DAY, 10);
        long day1 = first.getTimeInMillis();
        addRecord("0", 1, 1, "10", day1);
        addRecord("0", 1, 4, "10", day1);
        addRecord("0", 1, 2, "10", day1 + DAY);
        // Passing 2 as the second argument gives an income record: it shows in the income total,
        // not in the expense total.
        addRecord("0", 2, 34, "1000", day1);
        showCharts(main);
        showKind(main, MONTH);
        waitFor("the month", () -> total(main, R.id.tv_total_expense).equals("总支出：30.00"));

        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The average is the total over the month's length, at two places, rounded half up. For
        // example, 30 over 31 days is 0.9677, shown as 0.97; over 30 days it is 1.00.
        assertEquals("平均值：" + average("30", days), total(main, R.id.tv_average_expense));
        assertEquals("总收入：1000.00", total(main, R.id.tv_total_income));
        assertEquals("平均值：" + average("1000", days), total(main, R.id.tv_average_income));

        // one point a day, both lines; the x labels are the days
        LineChart chart = page(main).getView().findViewById(R.id.line_chart);
        LineDataSet income = chart.getData().getDataSetByIndex(0);
        LineDataSet expense = chart.getData().getDataSetByIndex(1);
        assertEquals(days, income.getEntryCount());
        assertEquals(days, expense.getEntryCount());
        assertEquals(1000f, income.getEntryForIndex(0).getY(), 0);
        // Point 0 is day 1, holding 10 + 10 = 20. Point 1 holds the 10 on the 2nd. Point 2 is 0,
        // so a day with no records still gets a zero point instead of being missing.
        assertEquals(20f, expense.getEntryForIndex(0).getY(), 0);
        assertEquals(10f, expense.getEntryForIndex(1).getY(), 0);
        assertEquals(0f, expense.getEntryForIndex(2).getY(), 0);
        // The x label of point 0 is the zero-padded month, then "-01".
        assertEquals(String.format("%02d-01", first.get(Calendar.MONTH) + 1), chart.getXAxis().getValueFormatter().getFormattedValue(0));

        // three equal shares are 33.34 + 33.33 + 33.33
        List<View> rows = rows(main, R.id.recycle_view_expense);
        assertEquals(3, rows.size());
        BigDecimal sum = BigDecimal.ZERO;
        for (View row : rows) {
            // The amount text carries a trailing space.
            assertEquals("10.00 ", text(row, R.id.tv_total));
            String percent = text(row, R.id.tv_percent);
            assertTrue(percent, percent.equals("33.34%") || percent.equals("33.33%"));
            sum = sum.add(new BigDecimal(percent.replace("%", "")));
        }
        // BigDecimal.equals compares scale too. The parsed shares have scale 2, so the sum must be
        // exactly "100.00".
        assertEquals(new BigDecimal("100.00"), sum);
        assertEquals("餐饮", text(rows.get(0), R.id.tv_name));
        List<View> incomeRows = rows(main, R.id.recycle_view_income);
        assertEquals("工资", text(incomeRows.get(0), R.id.tv_name));
        assertEquals("100.00%", text(incomeRows.get(0), R.id.tv_percent));
    }

    @Test
    public void weeksStartOnMondayAndMonthsOnTheFirst() throws Exception {
        MainActivity main = signIn();
        Calendar week = Calendar.getInstance();
        week.set(Calendar.HOUR_OF_DAY, 0);
        week.set(Calendar.MINUTE, 0);
        week.set(Calendar.SECOND, 0);
        week.set(Calendar.MILLISECOND, 0);
        Calendar month = (Calendar) week.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Steps back a day at a time from today's midnight until Monday. The loop runs zero times
        // when today is Monday.
        while (week.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            week.add(Calendar.DAY_OF_MONTH, -1);
        }
        // Each period's start, plus one millisecond before it, tests both sides of the week
        // boundary and of the month boundary.
        long[] times = {week.getTimeInMillis(), week.getTimeInMillis() - 1, month.getTimeInMillis(), month.getTimeInMillis() - 1};
        // Powers of two make every subset sum distinct, so a total shows exactly which records
        // were counted. For example, if the month began on a Wednesday two weeks back, the week
        // total is 1 and the month total is 4 + 1 + 2 = 7.
        String[] moneys = {"1", "2", "4", "8"};
        int inWeek = 0;
        int inMonth = 0;
        for (int i = 0; i < 4; i++) {
            addRecord("0", 1, 1, moneys[i], times[i]);
            inWeek += times[i] >= week.getTimeInMillis() ? Integer.parseInt(moneys[i]) : 0;
            inMonth += times[i] >= month.getTimeInMillis() ? Integer.parseInt(moneys[i]) : 0;
        }
        showCharts(main);
        String weekTotal = "总支出：" + inWeek + ".00";
        waitFor("this week", () -> total(main, R.id.tv_total_expense).equals(weekTotal));
        assertEquals("本周", title(main));
        showKind(main, MONTH);
        String monthTotal = "总支出：" + inMonth + ".00";
        waitFor("this month", () -> total(main, R.id.tv_total_expense).equals(monthTotal));
        assertEquals("本月", title(main));
        // The record one millisecond before the 1st creates the previous month's tab, just before
        // the current one.
        assertEquals("上月", periods(main).getTitleView(periods(main).getTabCount() - 2).getText().toString());
    }

    @Test
    public void theBookPickerShowsOneBookOrAllBooks() throws Exception {
        MainActivity main = signIn();
        // Creates a second book on the server and takes its id from data.id. That id goes where
        // the other records pass "0".
        String book = new JSONObject(post("/api/v2/book/add/1", "{\"bookName\":\"旅行\"}")).getJSONObject("data").getString("id");
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        // Day 1 minus one day is the last day of the previous month.
        lastMonth.add(Calendar.DAY_OF_MONTH, -1);
        long now = System.currentTimeMillis();
        addRecord("0", 1, 1, "10", now);
        addRecord("0", 1, 1, "5", lastMonth.getTimeInMillis());
        addRecord(book, 1, 1, "7", now);
        showCharts(main);
        showKind(main, MONTH);
        // The standard book has this month's and last month's records, hence two tabs. Its current
        // total counts only the 10.
        waitFor("the standard book", () -> periods(main).getTabCount() == 2 && total(main, R.id.tv_total_expense).equals("总支出：10.00"));

        // 0 all books, 1 the standard book, 2 the new book, last: manage the books
        chooseBook(main, 2);
        // The new book has records in the current month only, so it shows one tab.
        waitFor("the new book", () -> periods(main).getTabCount() == 1);
        waitFor("its month", () -> total(main, R.id.tv_total_expense).equals("总支出：7.00"));
        assertEquals("本月", title(main));
        assertEquals("旅行", text(shown(main).getView(), R.id.tv_title));
        // managing the books keeps the chosen one
        chooseBook(main, 3);
        // The manage entry starts MyAccountBookMoreActivity, while the title keeps the book chosen
        // before.
        assertEquals(MyAccountBookMoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("旅行", text(shown(main).getView(), R.id.tv_title));

        chooseBook(main, 0);
        waitFor("all books", () -> periods(main).getTabCount() == 2);
        // All books together give 10 + 7 = 17 for the current month. The standard book's older
        // record brings back the second tab.
        waitFor("their month", () -> total(main, R.id.tv_total_expense).equals("总支出：17.00"));
        assertEquals("全部账本", text(shown(main).getView(), R.id.tv_title));
    }

    @Test
    public void aRecordAddedInTheDetailTabShowsWhenTheChartsAreShownAgain() throws Exception {
        MainActivity main = signIn();
        showCharts(main);
        // nothing recorded yet: the empty view, not a blank page
        waitFor("the empty view", () -> kind(main).getView().findViewById(R.id.ll_empty).isShown());

        tab(main, 0);
        click(main, R.id.ib_add_record);
        // The editor is about to open over main, so main is paused first; showCharts resumes it
        // afterwards.
        pause(main);
        NewRecordActivity editor = next(main);
        ViewPager pager = editor.findViewById(R.id.vp_record);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". Position 0
        // is the editor's first page, whose keypad saves this record as an expense, as the
        // asserted total shows.
        Fragment expenses = editor.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0");
        RecyclerView grid = expenses.getView().findViewById(R.id.rv_record);
        // Waits for more than one category before clicking row 0.
        waitFor("the categories", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        row(grid, 0).findViewById(R.id.iv_item).performClick();
        // Keys 1 and 2, then ok, enter the amount 12.
        expenses.getView().findViewById(R.id.key_1).performClick();
        expenses.getView().findViewById(R.id.key_2).performClick();
        expenses.getView().findViewById(R.id.key_ok).performClick();
        waitFor("the record saved", editor::isFinishing);

        // Resuming main after the editor closed is what brings the new record into the chart.
        showCharts(main);
        waitFor("the new record", () -> total(main, R.id.tv_total_expense).equals("总支出：12.00"));
        List<View> rows = rows(main, R.id.recycle_view_expense);
        assertEquals("100.00%", text(rows.get(0), R.id.tv_percent));
        // its ranking row opens the record
        rows.get(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen receives the record as the serializable extra "data".
        assertEquals(12.0, ((MoneyRecord) opened.getSerializableExtra("data")).getMoney(), 0);
    }

    /** Main comes back to the front (the screen over it closed), then its chart tab is chosen. */
    private static void showCharts(MainActivity main) {
        // Pauses first so the resume below follows a pause, as it would when a screen over main
        // closes.
        pause(main);
        // Calls Activity's non-public performResume(boolean, String) through reflection, with
        // false and the reason "back", to resume main in place.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        // Tab 1 of main is the chart tab.
        tab(main, 1);
    }

    /** Another screen opens over main. */
    private static void pause(MainActivity main) {
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
    }

    private static SegmentTabLayout kinds(MainActivity main) {
        // The kind bar is looked up in the fragment that main currently shows.
        return shown(main).getView().findViewById(R.id.stb_chat);
    }

    private static void showKind(MainActivity main, int kind) {
        ((ViewGroup) kinds(main).getChildAt(0)).getChildAt(kind).performClick();
        idle();
    }

    /** The shown kind (week, month or year). */
    private static ChartTypeFragment20 kind(MainActivity main) {
        // Returns the first ChartTypeFragment20 that is not hidden. Returns null when none is
        // shown, so callers that go on to getView fail at once.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChartTypeFragment20 && !fragment.isHidden()) {
                return (ChartTypeFragment20) fragment;
            }
        }
        return null;
    }

    private static SlidingTabLayout periods(MainActivity main) {
        return kind(main).getView().findViewById(R.id.stl_chart_type);
    }

    private static String title(MainActivity main) {
        SlidingTabLayout periods = periods(main);
        return periods.getTitleView(periods.getCurrentTab()).getText().toString();
    }

    /** The period page the user sees: the one the pager shows. */
    private static Fragment page(MainActivity main) {
        ChartTypeFragment20 kind = kind(main);
        ViewPager pager = kind.getView().findViewById(R.id.vp_chart_type);
        // Can return null before the pager has created the current page.
        return kind.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
    }

    private static String total(MainActivity main, int id) {
        Fragment page = page(main);
        // An empty string, not an exception, while the page or its view is missing, so waitFor
        // conditions can poll before loading ends.
        return page == null || page.getView() == null ? "" : text(page.getView(), id);
    }

    private static List<View> rows(MainActivity main, int id) {
        // layout is applied first: findViewHolderForAdapterPosition returns null for a row that
        // has not been laid out, and the loop below would then fail.
        RecyclerView list = layout(page(main).getView().findViewById(id));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }



    private static void chooseBook(MainActivity main, int position) throws Exception {
        // Clicking the title opens the book popup. The test waits until the latest popup is
        // showing before reading its content.
        shown(main).getView().findViewById(R.id.rl_title).performClick();
        waitFor("the books", () -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView()).getChildAt(position).performClick();
        idle();
    }

    private static String average(String total, int days) {
        // Two decimal places, half up, in plain notation, matching the text of the average views.
        return new BigDecimal(total).divide(BigDecimal.valueOf(days), 2, RoundingMode.HALF_UP).toPlainString();
    }


}
