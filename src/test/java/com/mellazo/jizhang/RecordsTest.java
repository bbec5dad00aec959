/*
 * Drives the month's record list, the record editor, the amount popup, the calendar and the record
 * detail through their views. The add helper opens the editor from the Detail tab, chooses a
 * category, sets the date with pick when one is given, types the amount on the keypad with type,
 * and saves. Tests then read the list back as text with rows and check the local LitePal copies.
 * The pull and fling helpers build MotionEvent sequences, and menu opens a SwipeRecyclerView row's
 * swipe menu. Most checks go through waitFor because loading and saving finish in the background.
 */
package com.mellazo.jizhang;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lzy.okgo.OkGo;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.tools.UserHelper;
import com.mellazo.jizhang.ui.activity.CalendarSelectActivity;
import com.mellazo.jizhang.ui.activity.MainActivity;
import com.mellazo.jizhang.ui.activity.NewRecordActivity;
import com.mellazo.jizhang.ui.activity.RecordDetailActivity;
import com.mellazo.jizhang.ui.activity.ShareActivity;
import com.mellazo.jizhang.ui.activity.WxLoginActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C1-C10 and A4: the month's records, the record editor, the amount popup, calendar, detail. */
public class RecordsTest extends AppTest {
    /**
     * Keypad button ids indexed by digit, so KEYS[key - '0'] maps the character '7' to key_7.
     */
    private static final int[] KEYS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5,
            R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9};

    @Test
    public void addsAnExpenseAndAnIncomeThatTheMonthListShows() throws Exception {
        MainActivity main = signIn();
        NewRecordActivity editor = editor(main);
        Fragment expense = page(editor, 0);
        // Category 0 of the expense page. choose waits for the grid to load first.
        choose(expense, 0);
        ((EditText) expense.getView().findViewById(R.id.edt_remark)).setText("午饭");
        type(expense.getView(), "12.5");
        save(editor, expense);
        add(main, 1, "300");

        // Three list rows: one day header plus the two records.
        waitFor("both records", () -> count(main) == 3);
        String today = new SimpleDateFormat("MM月dd日").format(new Date());
        // The header shows the day's totals with two decimals. The income, added last, is listed
        // above the expense.
        assertEquals(Arrays.asList(today + " 支出：12.50 收入：300.00", "工资 300.00", "餐饮 -12.50"), rows(main));
        // the categories have no icon of their own: the bundled icon of their name is shown
        assertEquals(R.drawable.ic_gongzi1, icon(row(main, 1), R.id.iv_classify));
        assertEquals(R.drawable.ic_canyin1, icon(row(main, 2), R.id.iv_classify));
        assertEquals("300.00", text(view(main, R.id.tv_income)));
        assertEquals("12.50", text(view(main, R.id.tv_outlay)));
        // each is kept locally too, with the server's id
        List<MoneyRecord> local = LitePal.findAll(MoneyRecord.class);
        // Both records are stored locally. The first, the expense, keeps its remark and holds a
        // server account id and a unique id.
        assertEquals(2, local.size());
        assertEquals("午饭", local.get(0).getRemark());
        assertTrue(local.get(0).getAccountId() > 0 && local.get(0).getUniqueId() != null);
    }

    @Test
    public void anAmountOfZeroSavesNothing() throws Exception {
        MainActivity main = signIn();
        NewRecordActivity editor = editor(main);
        Fragment expense = page(editor, 0);
        choose(expense, 0);
        // OK is pressed first with nothing typed, then again after 0.00. Neither press closes the
        // editor or stores a record.
        expense.getView().findViewById(R.id.key_ok).performClick();
        type(expense.getView(), "0.00");
        expense.getView().findViewById(R.id.key_ok).performClick();
        idle();
        assertFalse(editor.isFinishing());
        assertTrue(LitePal.findAll(MoneyRecord.class).isEmpty());
    }

    @Test
    public void theMonthListGroupsDaysNewestFirstWithTheirTotals() throws Exception {
        MainActivity main = signIn();
        // Dates are given to the picker as year, month, day. Two records on the 31st and one on
        // the 1st give two headers and five rows.
        add(main, 0, "10", 2024, 1, 1);
        add(main, 0, "20.5", 2024, 1, 31);
        add(main, 1, "1234567.89", 2024, 1, 31);
        waitFor("January's records", () -> count(main) == 5);
        assertEquals("2024年01月", text(view(main, R.id.tv_year)) + text(view(main, R.id.tv_month)));
        // 30 days apart: more than an int of milliseconds
        List<String> rows = rows(main);
        assertEquals("01月31日 支出：20.50 收入：1234567.89", rows.get(0));
        // The two records of the 31st are compared as a set, so their order within the day is not
        // checked.
        assertEquals(new HashSet<>(Arrays.asList("工资 1234567.89", "餐饮 -20.50")), new HashSet<>(rows.subList(1, 3)));
        assertEquals(Arrays.asList("01月01日 支出：10.00 收入：0.00", "餐饮 -10.00"), rows.subList(3, 5));
        assertEquals("1234567.89", text(view(main, R.id.tv_income)));
        // The month's expense is 10 + 20.5 = 30.50. The income keeps all its digits with no
        // grouping separators.
        assertEquals("30.50", text(view(main, R.id.tv_outlay)));
    }

    @Test
    public void theMonthChangesByThePickerAndByPullsAcrossAYear() throws Exception {
        MainActivity main = signIn();
        add(main, 0, "8", 2024, 1, 15);
        waitFor("January's record", () -> count(main) == 2);

        view(main, R.id.ll_date).performClick();
        // December of the year before, set through the picker's year and month wheels.
        pick(2023, 12);
        // months from 10 on end in a no-break space
        assertEquals("2023年12\u00a0月", text(view(main, R.id.tv_year)) + text(view(main, R.id.tv_month)));
        waitFor("an empty December", () -> view(main, R.id.ll_empty).getVisibility() == View.VISIBLE);

        // pull up: the next month
        pull(view(main, R.id.refresh_layout), -1500);
        waitFor("January again", () -> count(main) == 2 && view(main, R.id.ll_empty).getVisibility() == View.GONE);
        assertEquals("2024年01月", text(view(main, R.id.tv_year)) + text(view(main, R.id.tv_month)));
        assertEquals("餐饮 -8.00", rows(main).get(1));
        // and from a month with records
        pull(view(main, R.id.refresh_layout), -1500);
        waitFor("an empty February", () -> view(main, R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("2024年02月", text(view(main, R.id.tv_year)) + text(view(main, R.id.tv_month)));

        // pull down: the month before
        pull(view(main, R.id.refresh_layout), 1500);
        waitFor("January", () -> count(main) == 2);
        // Two pulls down step back from February to January, then to December, crossing the year
        // boundary.
        pull(view(main, R.id.refresh_layout), 1500);
        waitFor("December again", () -> view(main, R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("2023年12\u00a0月", text(view(main, R.id.tv_year)) + text(view(main, R.id.tv_month)));
    }

    @Test
    public void aRecordIsEditedFromItsSwipeMenu() throws Exception {
        MainActivity main = signIn();
        add(main, 0, "12.5");
        waitFor("the record", () -> count(main) == 2);
        menu(main, 1, "编辑");
        NewRecordActivity editor = next(main);
        Fragment expense = page(editor, 0);
        // its category is chosen again once the grid is loaded, which shows the input
        waitFor("the record's category", () -> expense.getView().findViewById(R.id.ll_input).isShown());
        // The amount comes back as typed, 12.5, not in the list's two-decimal form.
        assertEquals("12.5", text(expense.getView().findViewById(R.id.tv_money)));
        type(expense.getView(), "45");
        save(editor, expense);
        waitFor("the new amount", () -> rows(main).get(1).equals("餐饮 -45.00"));
        // Editing changes the row in place, so the list still holds one header and one record.
        assertEquals(2, count(main));
    }

    @Test
    public void aRemarkIsEditedFromTheSwipeMenu() throws Exception {
        MainActivity main = signIn();
        add(main, 0, "12.5");
        waitFor("the record", () -> count(main) == 2);
        menu(main, 1, "备注");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText remark = dialog.findViewById(R.id.edt_content);
        // The remark dialog starts empty for a record saved without a remark.
        assertEquals("", text(remark));
        remark.setText("早餐");
        // The observer is registered just before submit, so only a reload after that point can set
        // its flag.
        boolean[] reloaded = watch(main);
        click(dialog, R.id.tv_submit);
        waitFor("the list reloaded", () -> reloaded[0]);

        menu(main, 1, "备注");
        // Reopening the remark dialog shows the saved text.
        assertEquals("早餐", text(ShadowDialog.getLatestDialog().findViewById(R.id.edt_content)));
    }

    @Test
    public void aRecordIsDeletedFromTheSwipeMenuAfterTheConfirm() throws Exception {
        MainActivity main = signIn();
        add(main, 0, "12.5");
        waitFor("the record", () -> count(main) == 2);
        menu(main, 1, "删除");
        click(ShadowDialog.getLatestDialog(), R.id.tv_submit);
        waitFor("an empty list", () -> view(main, R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertTrue(LitePal.findAll(MoneyRecord.class).isEmpty());
    }

    @Test
    public void tappingTheAmountChangesAmountAndDateInThePopup() throws Exception {
        MainActivity main = signIn();
        add(main, 0, "12.5", 2024, 3, 10);
        waitFor("the record", () -> count(main) == 2);
        // Tapping the record's amount opens the amount popup, which shows 12.50.
        row(main, 1).findViewById(R.id.tv_classify_money).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertEquals("12.50", text(content.findViewById(R.id.tv_input)));
        content.findViewById(R.id.key_date).performClick();
        // The year, month and day wheels are set to the 2nd of March of the same year.
        pick(2024, 3, 2);
        type(content, "88");
        content.findViewById(R.id.key_ok).performClick();
        waitFor("the popup closed", () -> !popup.isShowing());
        // The record moves to the 2nd and its amount becomes 88.00, both in the list and in the
        // local copy.
        waitFor("the change", () -> rows(main).equals(Arrays.asList("03月02日 支出：88.00 收入：0.00", "餐饮 -88.00")));
        MoneyRecord local = LitePal.findAll(MoneyRecord.class).get(0);
        assertEquals(88, local.getMoney(), 0);
        assertEquals("2024-03-02", local.getDateStr());

        // on a phone whose decimal mark is a comma, the amount shown is confirmed as it is
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // Under a German default locale, pressing OK with the amount left as shown must leave
            // the record at 88.00.
            row(main, 1).findViewById(R.id.tv_classify_money).performClick();
            PopupWindow again = shadowOf(app()).getLatestPopupWindow();
            again.getContentView().findViewById(R.id.key_ok).performClick();
            waitFor("the popup closed", () -> !again.isShowing());
        } finally {
            Locale.setDefault(locale);
        }
        // Read after the default locale has been restored.
        assertEquals("餐饮 -88.00", rows(main).get(1));
    }

    @Test
    public void theCalendarMarksDaysListsADayAndChangesMonth() throws Exception {
        MainActivity main = signIn();
        Calendar now = Calendar.getInstance();
        add(main, 0, "12.5");
        // The income goes on another day of this month, the 1st or the 2nd when today is the 1st,
        // so only one record falls on today.
        add(main, 1, "300", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        view(main, R.id.iv_right).performClick();
        CalendarSelectActivity calendar = next(main);
        // The calendar opens on today and lists only today's expense.
        waitFor("today's record", () -> calendarRows(calendar).size() == 1);
        assertEquals("餐饮 -12.50", calendarRows(calendar).get(0));
        assertEquals("12.50", text(calendar.findViewById(R.id.tv_outlay)));
        // the other day with a record is marked in the scheme colour (today's mark is on the selection)
        List<Integer> marks = new ArrayList<>();
        // A Canvas subclass records the paint colour of every circle drawn. The other day's mark
        // must be among them in common_blue.
        calendar.findViewById(R.id.calendarView).draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                marks.add(paint.getColor());
            }
        });
        assertTrue(marks.contains(calendar.getResources().getColor(R.color.common_blue)));

        // The left swipe moves the calendar to the next month.
        fling(calendar.findViewById(R.id.calendarView));
        // its records asked for and answered
        waitFor("next month, empty", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && calendarRows(calendar).isEmpty()
                && calendar.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // The expected title is built from the next month. Months 1 to 9 get a leading zero, and
        // 10 to 12 are followed by a no-break space, so 3 gives 03 and 11 gives 11 then U+00A0.
        Calendar next = (Calendar) now.clone();
        next.add(Calendar.MONTH, 1);
        int month = next.get(Calendar.MONTH) + 1;
        assertEquals(next.get(Calendar.YEAR) + "年" + (month < 10 ? "0" + month : month + "\u00a0") + "月",
                text(calendar.findViewById(R.id.tv_year)) + text(calendar.findViewById(R.id.tv_month)));

        // tv_right goes back to today, whose one record is listed again.
        click(calendar, R.id.tv_right);
        waitFor("today again", () -> calendarRows(calendar).size() == 1);
        click(calendar, R.id.img_add);
        assertEquals(NewRecordActivity.class.getName(), shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCalendarRowOpensTheDetailThatSharesEditsAndDeletes() throws Exception {
        MainActivity main = signIn();
        add(main, 0, "12.5");
        view(main, R.id.iv_right).performClick();
        CalendarSelectActivity calendar = next(main);
        waitFor("today's record", () -> calendarRows(calendar).size() == 1);
        // Tapping a calendar row's amount opens its RecordDetailActivity.
        calendarRow(calendar, 0).findViewById(R.id.tv_classify_money).performClick();
        RecordDetailActivity detail = next(calendar);
        assertEquals("餐饮", text(detail.findViewById(R.id.tv_title)));
        // The detail shows a different bundled icon for the category than the list does.
        assertEquals(R.drawable.ic_canyin00, icon(detail.getWindow().getDecorView(), R.id.iv_item));
        assertEquals("支出", text(detail.findViewById(R.id.edt_type)));
        // The amount is shown as entered, 12.5.
        assertEquals("12.5", text(detail.findViewById(R.id.edt_money)));

        click(detail, R.id.tv_share);
        ShareActivity share = next(detail);
        // the QR code as encoded, column x of row y at pixel (x, y)
        BitMatrix code = new QRCodeWriter().encode("hello", BarcodeFormat.QR_CODE, 200, 200,
                Map.of(EncodeHintType.CHARACTER_SET, "utf-8", EncodeHintType.MARGIN, "1"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        // Every one of the 40,000 pixels must be pure black where the matrix is set and white
        // elsewhere. The assertion message names the failing x,y.
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                assertEquals(x + "," + y, code.get(x, y) ? Color.BLACK : Color.WHITE, qr.getPixel(x, y));
            }
        }
        // One day with records and one record, matching the single expense.
        assertEquals("1", text(share.findViewById(R.id.tv_days)));
        assertEquals("1", text(share.findViewById(R.id.tv_nums)));
        assertEquals(UserHelper.getInstance().getUser().getNickname(), text(share.findViewById(R.id.tv_name)));

        click(detail, R.id.btn_edit);
        // The edit button passes the record to the editor as a Serializable extra named record.
        MoneyRecord edited = (MoneyRecord) shadowOf(detail).getNextStartedActivity().getSerializableExtra("record");
        assertEquals(12.5, edited.getMoney(), 0);

        // Deleting after the confirm closes the detail and empties both the calendar's day and the
        // local table.
        click(detail, R.id.btn_delete);
        click(ShadowDialog.getLatestDialog(), R.id.tv_submit);
        waitFor("the detail closed", detail::isFinishing);
        waitFor("the calendar's day emptied", () -> calendarRows(calendar).isEmpty());
        assertTrue(LitePal.findAll(MoneyRecord.class).isEmpty());
    }

    @Test
    public void signedOutTheAddButtonAsksForSignInUnlessOfflineOrSkippedAndKeepsRecordsLocally() throws Exception {
        MainActivity main = launch(true);
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The active network becomes a disconnected Wi-Fi one, so the add button opens the editor
        // directly even though the user is signed out.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        NewRecordActivity editor = editor(main);
        Fragment expense = page(editor, 0);
        choose(expense, 0);
        type(expense.getView(), "7");
        save(editor, expense);

        // Back online and still signed out, add leads to sign-in. Skipping it then opens the
        // editor.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        view(main, R.id.btn_record).performClick();
        WxLoginActivity login = next(main);
        click(login, R.id.tv_skip);
        editor = next(login);
        expense = page(editor, 0);
        // Category 1, the second item of the expense grid.
        choose(expense, 1);
        type(expense.getView(), "9");
        save(editor, expense);

        List<MoneyRecord> local = LitePal.findAll(MoneyRecord.class);
        assertEquals(2, local.size());
        assertEquals("餐饮", local.get(0).getItemName());
        assertEquals(7, local.get(0).getMoney(), 0);
        assertEquals("购物", local.get(1).getItemName());
        // The record saved while signed out after skip has account id -1 and no unique id, so it
        // carries no server ids.
        assertEquals(-1, local.get(1).getAccountId());
        assertNull(local.get(1).getUniqueId());

        // sign-in skipped, the calendar's add button opens the editor too
        view(main, R.id.iv_right).performClick();
        CalendarSelectActivity calendar = next(main);
        click(calendar, R.id.img_add);
        assertEquals(NewRecordActivity.class.getName(), shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());
    }

    /** Adds a record from the Detail tab: the first category of the tab (0 expense, 1 income). */
    private static void add(MainActivity main, int tab, String amount, int... date) throws Exception {
        NewRecordActivity editor = editor(main);
        // For income, the second tab of the editor's CommonTabLayout is clicked through its inner
        // view group, and page 1 is used.
        if (tab == 1) {
            CommonTabLayout tabs = editor.findViewById(R.id.ctl_record);
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        }
        Fragment page = page(editor, tab);
        choose(page, 0);
        // With no date values, the editor keeps the date it opened with.
        if (date.length > 0) {
            page.getView().findViewById(R.id.key_date).performClick();
            pick(date);
        }
        type(page.getView(), amount);
        save(editor, page);
    }

    /** The editor, from the Detail tab's add button. */
    private static NewRecordActivity editor(MainActivity main) throws Exception {
        view(main, R.id.btn_record).performClick();
        NewRecordActivity editor = next(main);
        assertNotNull(editor);
        return editor;
    }

    private static Fragment page(NewRecordActivity editor, int index) {
        ViewPager pager = editor.findViewById(R.id.vp_record);
        // A FragmentPagerAdapter tags its pages android:switcher:<pager id>:<index>, so the page
        // is found without going through the adapter.
        return editor.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
    }

    private static void choose(Fragment page, int category) throws Exception {
        RecyclerView grid = page.getView().findViewById(R.id.rv_record);
        // More than one item must be loaded before choosing. The grid then goes through layout so
        // the holder at the position can be found.
        waitFor("the categories", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        layout(grid).findViewHolderForAdapterPosition(category).itemView.findViewById(R.id.iv_item).performClick();
    }

    private static void type(View keyboard, String keys) {
        for (char key : keys.toCharArray()) {
            // Each character is one keypad press: '.' is key_dot and digits index KEYS. Any other
            // character would index outside the array.
            keyboard.findViewById(key == '.' ? R.id.key_dot : KEYS[key - '0']).performClick();
        }
    }

    private static void save(NewRecordActivity editor, Fragment page) throws Exception {
        // The save counts as done once the editor is finishing.
        page.getView().findViewById(R.id.key_ok).performClick();
        waitFor("the record saved", editor::isFinishing);
    }

    /** Turns the latest date picker's wheels (year, month, day...) to the values and confirms. */
    private static void pick(int... values) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The wheels are taken in view-tree order, which the callers treat as year, month, day.
        List<View> wheels = all(picker, v -> v instanceof NumberPicker);
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = (NumberPicker) wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // NumberPicker.setValue does not notify the change listener, so the listener is called
            // by hand with the old and new values.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        // The confirm button is the first TextView in the dialog whose text is 确定.
        all(picker, v -> v instanceof TextView && "确定".equals(text(v))).get(0).performClick();
        idle();
    }

    /** A pull by dy pixels (down when positive) on the refresh layout. */
    private static void pull(View layout, int dy) {
        long t = SystemClock.uptimeMillis();
        // The gesture starts at y = 1000, moves by a fifth of dy and then by all of it before
        // lifting. For dy -1500 that is 1000 to 700 to -500.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 1000 + dy / 5, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 1000 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 1000 + dy, 0));
        idle();
    }

    /** A quick swipe to the left. */
    private static void fling(View view) {
        long t = SystemClock.uptimeMillis();
        // The finger moves left from x 600 to 150 in 30 ms at a fixed y.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 450, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 150, 300, 0));
        idle();
    }

    /** Opens the swipe menu of the Detail list's row and taps its item. */
    private static void menu(MainActivity main, int position, String item) {
        SwipeRecyclerView list = (SwipeRecyclerView) view(main, R.id.recycle_list);
        layout(list);
        // The row's menu is opened by a call rather than a drag. The row's holder is read after
        // idling.
        list.smoothOpenRightMenu(position);
        idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        ((View) all(row, v -> v instanceof TextView && item.equals(text(v))).get(0).getParent()).performClick();
        idle();
    }

    /** Becomes true at the Detail list's next reload. */
    private static boolean[] watch(MainActivity main) {
        // A one-element array, so the anonymous observer can set a flag that the caller reads.
        boolean[] reloaded = {false};
        ((RecyclerView) view(main, R.id.recycle_list)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is overridden, so item-range notifications do not set the flag.
                reloaded[0] = true;
            }
        });
        return reloaded;
    }

    private static View view(MainActivity main, int id) {
        // Views are looked up inside the fragment currently shown on the main screen.
        return shown(main).getView().findViewById(id);
    }

    private static int count(MainActivity main) {
        return ((RecyclerView) view(main, R.id.recycle_list)).getAdapter().getItemCount();
    }

    private static View row(MainActivity main, int position) {
        return layout(view(main, R.id.recycle_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The Detail list as shown: day headers with their totals, and records with their amounts. */
    private static List<String> rows(MainActivity main) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count(main); i++) {
            View row = row(main, i);
            // Rows with tv_sticky_day are day headers, joined as day, expense and income. The
            // other rows are records, joined as category and amount.
            rows.add(row.findViewById(R.id.tv_sticky_day) != null
                    ? text(row.findViewById(R.id.tv_sticky_day)) + " " + text(row.findViewById(R.id.tv_sticky_expend))
                    + " " + text(row.findViewById(R.id.tv_sticky_income))
                    : text(row.findViewById(R.id.tv_classify)) + " " + text(row.findViewById(R.id.tv_classify_money)));
        }
        return rows;
    }

    private static View calendarRow(CalendarSelectActivity calendar, int position) {
        return layout(calendar.findViewById(R.id.recycle_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> calendarRows(CalendarSelectActivity calendar) {
        RecyclerView list = calendar.findViewById(R.id.recycle_view);
        List<String> rows = new ArrayList<>();
        // A list with no adapter yet reads as empty instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = calendarRow(calendar, i);
            rows.add(text(row.findViewById(R.id.tv_classify)) + " " + text(row.findViewById(R.id.tv_classify_money)));
        }
        return rows;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The bundled drawable that an image view shows. */
    private static int icon(View parent, int id) {
        // Returns the resource id the drawable was created from, through its Robolectric shadow,
        // so bundled icons can be compared by id.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
