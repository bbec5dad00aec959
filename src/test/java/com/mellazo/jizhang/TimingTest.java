/*
 * Tests timed records from the My tab: creating one through every check of the detail screen,
 * switching one to the "never" period and deleting one. The helpers drive the detail screen's
 * pickers in a fixed order (book, category, date, amount, period, end date) through the dialogs
 * ShadowDialog reports as the latest. Some helpers come from CategoriesTest (fromMyTab, page,
 * count) and the rest from AppTest (signIn, click, next, row, text, waitFor, idle). After each
 * save or delete, the list is opened again from MainActivity to read what was stored.
 */
package com.mellazo.jizhang;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mellazo.jizhang.ui.activity.MainActivity;
import com.mellazo.jizhang.ui.activity.NewRecordActivity1;
import com.mellazo.jizhang.ui.activity.TimingRecordActivity;
import com.mellazo.jizhang.ui.activity.TimingRecordDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.mellazo.jizhang.CategoriesTest.count;
import static com.mellazo.jizhang.CategoriesTest.fromMyTab;
import static com.mellazo.jizhang.CategoriesTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs D4 and D5: the timed records list; create, edit and delete one. */
public class TimingTest extends AppTest {

    @Test
    public void aTimedRecordIsCreatedAfterItsChecksAndListed() throws Exception {
        MainActivity main = signIn();
        TimingRecordActivity list = fromMyTab(main, R.id.rl_record_timing);
        // A new user has no timed records, so the empty view shows and the scroll view stays
        // hidden.
        waitFor("the empty view", () -> list.findViewById(R.id.ll_empty).isShown());
        assertFalse(list.findViewById(R.id.nsv).isShown());

        click(list, R.id.cv_create);
        TimingRecordDetailActivity detail = next(list);
        // Each failed save names the first missing field, in this order: book, category, time,
        // amount, period. Filling one field at a time moves the message on to the next one.
        saveShows(detail, "请选择账本");
        click(detail, R.id.cl_record_type);
        // The category row refuses to open until a book is chosen.
        assertEquals("请先选择账本", ShadowToast.getTextOfLatestToast());
        pickBook(detail);
        saveShows(detail, "请选择类别");
        pickCategory(detail);
        saveShows(detail, "请选择时间");
        pickDate(detail, R.id.cl_record_time);
        saveShows(detail, "请填入金额");
        enter(detail, R.id.cl_record_money, "25");
        saveShows(detail, "请选择记账周期");
        // tv4 is the option the list later shows as 每月.
        repeat(detail, R.id.tv4);
        pickDate(detail, R.id.cl_record_end);
        click(detail, R.id.tv_ok);
        // The save ends the detail screen, and the test waits for that instead of a fixed delay.
        waitFor("the save", detail::isFinishing);

        View item = rowOf(openList(main));
        // The row title joins the book, the type and the category with dashes, and the amount is
        // shown with two decimals, so 25 becomes "25.00".
        assertEquals("默认账本-支出-餐饮", text(item, R.id.tv_title));
        assertEquals("每月", text(item, R.id.tv_end_time));
        assertEquals("25.00", text(item, R.id.tv_timing_record_money));
    }

    @Test
    public void neverClearsTheEndDateAndSuchARecordOpensAgain() throws Exception {
        MainActivity main = signIn();
        create(main);
        TimingRecordActivity list = openList(main);
        rowOf(list).findViewById(R.id.cl_parent).performClick();
        TimingRecordDetailActivity detail = next(list);
        assertTrue(detail.findViewById(R.id.cl_record_end).isShown());
        // A monthly record opens with its end row visible and the date filled in.
        assertFalse(text(detail, R.id.tv_record_end).isEmpty());

        repeat(detail, R.id.tv1);
        // Choosing tv1 hides the end row at once, before any save.
        assertFalse(detail.findViewById(R.id.cl_record_end).isShown());
        click(detail, R.id.tv_ok);
        waitFor("the save", detail::isFinishing);

        list = openList(main);
        View item = rowOf(list);
        assertEquals("永不", text(item, R.id.tv_end_time));
        item.findViewById(R.id.cl_parent).performClick();
        TimingRecordDetailActivity again = next(list);
        assertEquals("永不", text(again, R.id.tv_record_repeat));
        // A record saved with "never" opens again with an empty end date and the end row hidden.
        assertEquals("", text(again, R.id.tv_record_end));
        assertFalse(again.findViewById(R.id.cl_record_end).isShown());
    }

    @Test
    public void deleteAsksFirst() throws Exception {
        MainActivity main = signIn();
        create(main);
        TimingRecordActivity list = openList(main);
        rowOf(list).findViewById(R.id.cl_parent).performClick();
        TimingRecordDetailActivity detail = next(list);

        click(detail, R.id.tv_delete);
        click(ShadowDialog.getLatestDialog(), R.id.tv_cancel);
        // Cancelling the confirmation keeps the record and the screen.
        assertFalse(detail.isFinishing());
        click(detail, R.id.tv_delete);
        click(ShadowDialog.getLatestDialog(), R.id.tv_submit);
        waitFor("the delete", detail::isFinishing);

        click(main, R.id.rl_record_timing);
        TimingRecordActivity after = next(main);
        // The only record is gone, so the reopened list falls back to its empty view.
        waitFor("the empty view", () -> after.findViewById(R.id.ll_empty).isShown());
    }

    /** Creates an expense of 25 on the standard book, monthly until today, from the My tab. */
    private static void create(MainActivity main) throws Exception {
        // Follows the same steps as the first test, without checking the messages, so it always
        // ends with one monthly record of 25.
        TimingRecordActivity list = fromMyTab(main, R.id.rl_record_timing);
        click(list, R.id.cv_create);
        TimingRecordDetailActivity detail = next(list);
        pickBook(detail);
        pickCategory(detail);
        pickDate(detail, R.id.cl_record_time);
        enter(detail, R.id.cl_record_money, "25");
        repeat(detail, R.id.tv4);
        pickDate(detail, R.id.cl_record_end);
        click(detail, R.id.tv_ok);
        waitFor("the save", detail::isFinishing);
    }

    /** Opens the list again from the My tab. */
    private static TimingRecordActivity openList(MainActivity main) throws Exception {
        click(main, R.id.rl_record_timing);
        return next(main);
    }

    /**
     * Waits until at least one row is bound and returns the first, so it can only be used when the
     * list has a record.
     */
    private static View rowOf(TimingRecordActivity list) throws Exception {
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor("the list", () -> count(rv) > 0);
        return row(rv, 0);
    }

    /**
     * Tapping save with a field missing must show the given message and leave the screen open.
     */
    private static void saveShows(TimingRecordDetailActivity detail, String toast) {
        click(detail, R.id.tv_ok);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }

    /** The standard book, the first in the picker. */
    private static void pickBook(TimingRecordDetailActivity detail) throws Exception {
        click(detail, R.id.cl_record_name);
        // Before any dialog exists getLatestDialog() is null, so the wait checks for null before
        // checking isShowing.
        waitFor("the book picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        submit(ShadowDialog.getLatestDialog());
        assertEquals("默认账本", text(detail, R.id.tv_record_name));
    }

    /** The first expense category, 餐饮, from the category screen. */
    private static void pickCategory(TimingRecordDetailActivity detail) throws Exception {
        click(detail, R.id.cl_record_type);
        NewRecordActivity1 picker = next(detail);
        // The first page of the category screen is the expense page, and its first cell is 餐饮.
        RecyclerView grid = page(picker, 0).findViewById(R.id.rv_record);
        waitFor("the categories", () -> count(grid) > 0);
        row(grid, 0).findViewById(R.id.iv_item).performClick();
        // Tapping a category closes the picker straight away, so no wait is needed before the
        // check.
        assertTrue(picker.isFinishing());
        assertEquals("餐饮", text(detail, R.id.tv_record_type));
    }

    /** Today, as the date picker opens. */
    private static void pickDate(TimingRecordDetailActivity detail, int rowId) {
        click(detail, rowId);
        // Confirming without moving the picker keeps the date it opened with, which is today.
        submit(ShadowDialog.getLatestDialog());
    }

    private static void enter(TimingRecordDetailActivity detail, int rowId, String value) {
        click(detail, rowId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_content)).setText(value);
        click(dialog, R.id.tv_submit);
    }

    private static void repeat(TimingRecordDetailActivity detail, int option) {
        click(detail, R.id.cl_record_repeat);
        // option is the id of a choice in the period dialog, for example tv1 for never or tv4 for
        // monthly.
        click(ShadowDialog.getLatestDialog(), option);
    }

    /** Taps a picker's 确定. */
    private static void submit(Dialog picker) {
        ArrayList<View> found = new ArrayList<>();
        // The confirm button is found by its text "确定" rather than by an id; if no view carries
        // that text, get(0) throws IndexOutOfBoundsException.
        picker.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // idle() runs the tasks waiting on the main looper, so the chosen value reaches the detail
        // screen before the next step.
        idle();
    }


}
