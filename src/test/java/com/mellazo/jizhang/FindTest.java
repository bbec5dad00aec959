/*
 * Robolectric tests for the Find tab (tab 3 of MainActivity) and the screens it opens: the bill
 * list, the monthly report and its full expense ranking, the budgets, saving and asset management.
 * Each test stores records with timestamps from monthsAgo or time. It then moves from screen to
 * screen with click followed by next, which yields the activity the click started. openReport and
 * openBudget chain these steps and wait until the target screen has loaded. Signed-out behaviour
 * is checked on an activity from launch(true), without signIn.
 */
package com.mellazo.jizhang;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellazo.jizhang.ui.activity.BillActivity;
import com.mellazo.jizhang.ui.activity.BillDetailActivity;
import com.mellazo.jizhang.ui.activity.BillOutRankActivity;
import com.mellazo.jizhang.ui.activity.BudgetActivity;
import com.mellazo.jizhang.ui.activity.CategorySelectActivity;
import com.mellazo.jizhang.ui.activity.MainActivity;
import com.mellazo.jizhang.ui.activity.WxLoginActivity;
import com.mellazo.jizhang.ui.activity.asset.AssetManagerActivity;
import com.mellazo.jizhang.ui.activity.save.MainSaveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Calendar;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs F1-F5: the Find tab, the bills and the budgets. */
public class FindTest extends AppTest {
    /**
     * The order matters: the loop in the first test pairs each entry with the screen at the same
     * index.
     */
    private static final int[] ENTRIES = {R.id.rl_bill, R.id.rl_budget, R.id.rl_save_money, R.id.rl_money_manager};
    /**
     * Calendar.MONTH is zero-based, so one is added to get the month number the screens show. Both
     * values are read once, when the class loads.
     */
    private static final int MONTH = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    @Test
    public void findTabSummarisesTheMonthAndOpensItsEntries() throws Exception {
        signIn();
        addRecord("0", 1, 1, "30", System.currentTimeMillis());
        addRecord("0", 2, 34, "100", System.currentTimeMillis());
        // The record from last month adds nothing to this month's card. Outlay stays 30 and the
        // balance is 100 − 30 = 70.
        addRecord("0", 1, 1, "7", monthsAgo(1));
        MainActivity main = openFind(launch(false));
        View find = shown(main).getView();
        waitFor("the month's bill", () -> "100.00".equals(text(find, R.id.tv_income_bill)));
        assertEquals(MONTH + "月", text(find, R.id.tv_month_bill));
        assertEquals("30.00", text(find, R.id.tv_outlay_bill));
        assertEquals("70.00", text(find, R.id.tv_jieyu_bill));
        // With no saving plans and no assets, those cards show 0 and 0.00.
        waitFor("the other cards", () -> "0".equals(text(find, R.id.tv_plan_nums)) && "0.00".equals(text(find, R.id.tv_asset_property)));
        assertEquals(MONTH + "月份总预算", text(find, R.id.tv_month_total));
        assertEquals("0.00", text(find, R.id.tv_budget));

        Class<?>[] screens = {BillActivity.class, BudgetActivity.class, MainSaveActivity.class, AssetManagerActivity.class};
        for (int i = 0; i < ENTRIES.length; i++) {
            click(main, ENTRIES[i]);
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void signedOutTheFindTabShowsZerosAndItsEntriesAskToSignIn() throws Exception {
        MainActivity main = openFind(launch(true));
        View find = shown(main).getView();
        // The signed-out card shows "0.0", with one decimal place.
        assertEquals("0.0", text(find, R.id.tv_outlay_bill));
        assertEquals(MONTH + "月份总预算", text(find, R.id.tv_month_total));
        for (int id : ENTRIES) {
            click(main, id);
            // Signed out, every entry starts WxLoginActivity instead of its screen.
            assertEquals(WxLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theBillListTotalsEachMonthAndTheYearPickerShowsAnotherYear() throws Exception {
        MainActivity main = openFind(signIn());
        addRecord("0", 1, 1, "30", System.currentTimeMillis());
        // Last year holds an expense of 10 and an income of 50 in March, and an expense of 5.5 in
        // November. This year has only the 30, so one month row with balance −30.00.
        addRecord("0", 1, 1, "10", time(YEAR - 1, Calendar.MARCH, 10));
        addRecord("0", 2, 34, "50", time(YEAR - 1, Calendar.MARCH, 31));
        addRecord("0", 1, 4, "5.5", time(YEAR - 1, Calendar.NOVEMBER, 1));
        click(main, R.id.rl_bill);
        BillActivity bill = next(main);
        RecyclerView months = bill.findViewById(R.id.recycle_view);
        waitFor("the year", () -> months.getAdapter() != null);
        assertEquals(YEAR + "年", text(bill, R.id.tv_year));
        assertEquals(1, months.getAdapter().getItemCount());
        assertEquals(MONTH + "月", text(row(months, 0), R.id.tv_month));
        assertEquals("-30.00", text(row(months, 0), R.id.tv_jieyu));

        click(bill, R.id.ll_date);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The year wheel is the first NumberPicker in the dialog. The button is found by its text
        // 确定.
        turn((NumberPicker) all(picker.getWindow().getDecorView(), v -> v instanceof NumberPicker).get(0), YEAR - 1);
        all(picker.getWindow().getDecorView(), v -> v instanceof TextView && "确定".equals(((TextView) v).getText().toString())).get(0).performClick();
        // Last year has records in two months, so it shows two rows.
        waitFor("the year before", () -> months.getAdapter().getItemCount() == 2);
        assertEquals((YEAR - 1) + "年", text(bill, R.id.tv_year));
        assertEquals("50.00", text(bill, R.id.tv_income));
        // 10 + 5.5 = 15.50 spent and 50 earned, giving a balance of 34.50.
        assertEquals("15.50", text(bill, R.id.tv_outlay));
        assertEquals("34.50", text(bill, R.id.tv_jieyu));
        // Rows are listed newest first: November is row 0 and March is row 1, with a March balance
        // of 50 − 10 = 40.
        View march = row(months, 1);
        assertEquals("3月", text(march, R.id.tv_month));
        assertEquals("50.00", text(march, R.id.tv_income));
        assertEquals("10.00", text(march, R.id.tv_outlay));
        assertEquals("40.00", text(march, R.id.tv_jieyu));
        assertEquals("11月", text(row(months, 0), R.id.tv_month));
    }

    @Test
    public void theMonthlyReportShowsTotalsComparisonAndRankings() throws Exception {
        MainActivity main = openFind(signIn());
        long now = System.currentTimeMillis();
        addRecord("0", 1, 1, "30", now);
        addRecord("0", 1, 4, "20", now);
        addRecord("0", 2, 34, "100", now);
        addRecord("0", 2, 34, "50", monthsAgo(1));
        // This month: spent 30 + 20 = 50, earned 100, balance 50. Last month: earned 50, spent 10,
        // balance 40.
        addRecord("0", 1, 1, "10", monthsAgo(1));
        BillDetailActivity report = openReport(main);
        assertEquals(YEAR + "年" + MONTH + "月账单", text(report, R.id.tv_title));
        assertEquals("50.00", text(report, R.id.tv_jieyu_cur));
        assertEquals("40.00", text(report, R.id.tv_jieyu_last));
        assertEquals("50.00", text(report, R.id.tv_out_cur_monty));

        RecyclerView categories = report.findViewById(R.id.rv_out_category);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("餐饮", text(row(categories, 0), R.id.tv_label));
        // The first category holds 30 of the 50 spent, so 60.00%. The second holds 20.00.
        assertEquals("60.00%", text(row(categories, 0), R.id.tv_percent));
        assertEquals("20.00", text(row(categories, 1), R.id.tv_money));
        RecyclerView ranking = report.findViewById(R.id.rv_out_rank);
        assertEquals(2, ranking.getAdapter().getItemCount());
        assertEquals("2", text(row(ranking, 1), R.id.tv_sort));
        assertEquals("交通", text(row(ranking, 1), R.id.tv_name));
        assertEquals("-20.00", text(row(ranking, 1), R.id.tv_money));
        // With only two expense records, the link to the full ranking stays hidden.
        assertFalse(report.findViewById(R.id.tv_rank_mone).isShown());

        assertEquals("100.00", text(report, R.id.tv_income_total));
        RecyclerView income = report.findViewById(R.id.rv_income);
        assertEquals("工资", text(row(income, 0), R.id.tv_name));
        assertEquals("100.00%", text(row(income, 0), R.id.tv_percent));
    }

    @Test
    public void theReportIsSharedToWeChatAndSavedAsAnImage() throws Exception {
        MainActivity main = openFind(signIn());
        addRecord("0", 1, 1, "30", System.currentTimeMillis());
        BillDetailActivity report = openReport(main);
        click(report, R.id.ll_wechat);
        assertTrue(report.findViewById(R.id.ll_share1).isShown());

        // Before saving, the test mounts external storage and grants write permission. The image
        // is expected as the only file in jizhang/imgs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(report, R.id.ll_download);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "jizhang/imgs").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void moreShowsTheWholeExpenseRanking() throws Exception {
        MainActivity main = openFind(signIn());
        // Stores 31 expenses of 1 to 31 in the current month.
        for (int i = 1; i <= 31; i++) {
            addRecord("0", 1, 1, String.valueOf(i), System.currentTimeMillis());
        }
        BillDetailActivity report = openReport(main);
        assertEquals(31, ((RecyclerView) report.findViewById(R.id.rv_out_rank)).getAdapter().getItemCount());
        click(report, R.id.tv_rank_mone);
        ActivityController<BillOutRankActivity> controller = Robolectric.buildActivity(BillOutRankActivity.class,
                shadowOf(report).getNextStartedActivity()).setup();
        BillOutRankActivity more = controller.get();
        assertEquals(YEAR + "年" + MONTH + "月支出排行", text(more, R.id.tv_title));
        RecyclerView ranking = more.findViewById(R.id.rv_out_rank);
        assertEquals(31, ranking.getAdapter().getItemCount());
        // The full ranking is ordered by amount, largest first: row 0 is −31.00 and row 30 is
        // −1.00.
        assertEquals("-31.00", text(row(ranking, 0), R.id.tv_money));
        assertEquals("-1.00", text(row(ranking, 30), R.id.tv_money));

        // the phone is turned: the screen is made anew and still shows the whole ranking
        controller.recreate();
        // After recreation, layout must bind all 31 rows as children.
        assertEquals(31, layout(controller.get().findViewById(R.id.rv_out_rank)).getChildCount());
    }

    @Test
    public void theBillAndBudgetScreensShowOnePageWhenTurned() throws Exception {
        MainActivity main = openFind(signIn());
        click(main, R.id.rl_bill);
        // The bill screen is built from the intent its entry started. Recreation must leave one
        // page in its container, not add a second.
        assertEquals(1, pagesWhenTurned(Robolectric.buildActivity(BillActivity.class, shadowOf(main).getNextStartedActivity()).setup()));
        click(main, R.id.rl_budget);
        assertEquals(1, pagesWhenTurned(Robolectric.buildActivity(BudgetActivity.class, shadowOf(main).getNextStartedActivity()).setup()));
    }

    @Test
    public void aCategoryBudgetIsAddedEditedAndDeleted() throws Exception {
        MainActivity main = openFind(signIn());
        addRecord("0", 1, 1, "30", System.currentTimeMillis());
        // The 8 spent in the other category does not count against the 餐饮 budget, so its outlay is
        // only 30.
        addRecord("0", 1, 4, "8", System.currentTimeMillis());
        BudgetActivity budget = openBudget(main);
        click(budget, R.id.ll_add_category);
        CategorySelectActivity select = next(budget);
        RecyclerView grid = select.findViewById(R.id.recycle_view);
        waitFor("the categories", () -> grid.getAdapter() != null);
        assertEquals("餐饮", text(row(grid, 0), R.id.tv_name));
        row(grid, 0).findViewById(R.id.iv_item).performClick();
        idle();
        assertEquals("餐饮预算", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        enterBudget("100");
        waitFor("the saved budget", select::isFinishing);

        RecyclerView budgets = budget.findViewById(R.id.recycle_view);
        waitFor("the category budget", () -> budgets.getAdapter() != null && budgets.getAdapter().getItemCount() == 1);
        View row = row(budgets, 0);
        assertEquals("餐饮", text(row, R.id.tv_title));
        assertEquals("100.00", text(row, R.id.tv_budget));
        assertEquals("30.00", text(row, R.id.tv_outlay));
        assertEquals("70.00", text(row, R.id.tv_left));
        // A budget of 100 less 30 spent leaves 70.00, which is 70.00% of the budget.
        assertEquals("70.00%", text(row, R.id.tv_pie_left));

        row.findViewById(R.id.tv_edit).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tv_edit);
        enterBudget("20");
        // Lowering the budget to 20 against 30 spent gives −10.00. The over-budget label then
        // shows and the remaining block hides.
        waitFor("the edited budget", () -> "-10.00".equals(text(row(budgets, 0), R.id.tv_left)));
        assertTrue(row(budgets, 0).findViewById(R.id.tv_out_range).isShown());
        assertFalse(row(budgets, 0).findViewById(R.id.ll_left).isShown());

        row(budgets, 0).findViewById(R.id.tv_edit).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tv_delete);
        // After deletion the list counts as empty whether its adapter is removed or left with no
        // rows.
        waitFor("the deleted budget", () -> budgets.getAdapter() == null || budgets.getAdapter().getItemCount() == 0);
    }

    @Test
    public void theMonthTotalBudgetNeedsAnAmountAndIsSetAgainstTheMonthsExpense() throws Exception {
        MainActivity main = openFind(signIn());
        addRecord("0", 1, 1, "30", System.currentTimeMillis());
        // Last month's 99 is not counted against this month's budget.
        addRecord("0", 1, 1, "99", monthsAgo(1));
        BudgetActivity budget = openBudget(main);
        assertTrue(budget.findViewById(R.id.ll_empty).isShown());
        click(budget, R.id.btn_add_total);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.tv_submit);
        // Submitting with no amount shows the toast and keeps the dialog open.
        assertEquals("请输入预算金额", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edt_money)).setText(".");
        // The toast is reset so the next assertion sees a new toast, not the one already shown.
        ShadowToast.reset();
        click(dialog, R.id.tv_submit);
        assertEquals("请输入预算金额", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        enterBudget("20");
        waitFor("the total budget", () -> "20.00".equals(text(budget, R.id.tv_budget)));
        assertEquals("30.00", text(budget, R.id.tv_outlay));
        // A total budget of 20 against 30 spent this month gives −10.00, and the over-budget
        // label.
        assertEquals("-10.00", text(budget, R.id.tv_left));
        assertTrue(budget.findViewById(R.id.tv_out_range).isShown());
        assertFalse(budget.findViewById(R.id.ll_empty).isShown());

        // the Find tab's budget card follows
        View find = shown(main).getView();
        // The Find tab's budget card is checked again once the budget is set, without reopening
        // the tab.
        waitFor("the Find card", () -> "20.00".equals(text(find, R.id.tv_budget)));
        assertEquals("-10.00", text(find, R.id.tv_left));
        assertTrue(find.findViewById(R.id.tv_out_range).isShown());
    }

    private static MainActivity openFind(MainActivity main) {
        // Tab 3 of main is the Find tab.
        tab(main, 3);
        return main;
    }

    /** From the Find tab: the bill list, then this month's report. */
    private static BillDetailActivity openReport(MainActivity main) throws Exception {
        click(main, R.id.rl_bill);
        BillActivity bill = next(main);
        RecyclerView months = bill.findViewById(R.id.recycle_view);
        waitFor("the bill list", () -> months.getAdapter() != null);
        // Row 0 of the bill list is the newest month with records, which in these tests is the
        // current month.
        row(months, 0).performClick();
        BillDetailActivity report = next(bill);
        waitFor("the report", () -> report.findViewById(R.id.piechart).isShown());
        return report;
    }

    /** The pages the screen's container shows once the phone is turned and the screen made anew. */
    private static int pagesWhenTurned(ActivityController<? extends Activity> controller) throws Exception {
        replies();
        controller.recreate();
        replies();
        // The container is fl_common, read from the activity that exists after recreate.
        return ((ViewGroup) controller.get().findViewById(R.id.fl_common)).getChildCount();
    }

    private static BudgetActivity openBudget(MainActivity main) throws Exception {
        click(main, R.id.rl_budget);
        BudgetActivity budget = next(main);
        // The screen counts as loaded once its total-budget title names the current month.
        waitFor("the budgets", () -> text(budget, R.id.tv_month_total).equals(MONTH + "月份总预算"));
        return budget;
    }

    /** Types the amount into the shown budget dialog and submits it. */
    private static void enterBudget(String money) {
        // Assumes the budget dialog is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_money)).setText(money);
        click(dialog, R.id.tv_submit);
    }

    /** The user turns the wheel to the value (NumberPicker's own step, which tells its listener). */
    private static void turn(NumberPicker wheel, int value) throws Exception {
        // NumberPicker.setValue does not call the value-change listener, so the private
        // setValueInternal is called by reflection instead.
        Method step = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        step.setAccessible(true);
        step.invoke(wheel, value, true);
    }

    private static long monthsAgo(int months) {
        Calendar c = Calendar.getInstance();
        // Moving to the 15th first keeps the result inside the target month. Stepping back from
        // the 31st could otherwise be clamped to the end of a shorter month.
        c.set(Calendar.DAY_OF_MONTH, 15);
        c.add(Calendar.MONTH, -months);
        return c.getTimeInMillis();
    }

    private static long time(int year, int month0, int day) {
        Calendar c = Calendar.getInstance();
        // clear resets every field, including seconds and milliseconds, so only the given year,
        // zero-based month, day and noon remain.
        c.clear();
        c.set(year, month0, day, 12, 0);
        return c.getTimeInMillis();
    }

}
