/*
 * Robolectric tests drive the savings-plan screens end to end: sign in, open the Find tab's
 * savings entry, create plans of each type through the new-plan form, then check the plan list,
 * the detail header and deposit grid, and the Find tab summary. Finished child activities do not
 * report back on their own here; returnTo hands each child's result to its parent by hand, so the
 * parent refreshes as it would on a device. The helpers wait for adapters to appear or change
 * rather than assume the work finished at once. Every test starts with openSavings, which also
 * sets main.
 */
package com.mellazo.jizhang;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.mellazo.jizhang.ui.activity.MainActivity;
import com.mellazo.jizhang.ui.activity.save.DetailSaveActivity;
import com.mellazo.jizhang.ui.activity.save.MainSaveActivity;
import com.mellazo.jizhang.ui.activity.save.NewSaveActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job group H: savings plans, from the Find tab's savings entry. */
public class SavingsTest extends AppTest {
    /**
     * Set by openSavings in each test; tests return to it after leaving the savings home to read
     * the Find summary.
     */
    private MainActivity main;

    @Test
    public void homeShowsTheFourPlanTypesInOrder() throws Exception {
        MainSaveActivity home = openSavings();
        String[] titles = {"365天存钱法", "52周存钱法", "12月存钱法", "定期存钱法"};
        int[] buttons = {R.id.ll_365_save, R.id.ll_52_save, R.id.ll_12_save, R.id.ll_regular_save};
        // Each button opens a form whose title matches its type; only the fourth, the regular
        // plan, shows the period choice row.
        for (int i = 0; i < 4; i++) {
            click(home, buttons[i]);
            NewSaveActivity form = next(home);
            assertEquals(titles[i], text(form, R.id.tv_save_type));
            assertEquals(i == 3, form.findViewById(R.id.ll_type).isShown());
        }
        // Opening the forms without pressing start leaves the plan list empty.
        assertEquals(0, list(home).getAdapter().getItemCount());
    }

    @Test
    public void aNewPlanShowsInMyPlansAndTheFindSummary() throws Exception {
        MainSaveActivity home = openSavings();
        create(home, R.id.ll_12_save, "旅行", "100", 0);
        View row = row(list(home), 0);
        assertEquals("旅行", text(row, R.id.tv_name));
        assertEquals("12个月存钱法", text(row, R.id.tv_save_type));
        assertEquals("0.00%", text(row, R.id.tv_percent));
        assertEquals("0.00", text(row, R.id.tv_saved));
        // A 12-month plan of 100 rises by 100 a month: 100 + 200 + ... + 1200 = 100 × 78 = 7800,
        // and with nothing saved all of it remains.
        assertEquals("7800.00", text(row, R.id.tv_remaining));
        assertEquals("¥7800.00", text(row, R.id.tv_total));
        click(home, R.id.iv_back);
        returnTo(main, home);
        // The Find tab updates its summary only after the result comes back, so the test polls
        // rather than asserting at once.
        waitFor("the Find summary", () -> "1".equals(text(main, R.id.tv_plan_nums)));
        assertEquals("7800.00", text(main, R.id.tv_left_money));
    }

    @Test
    public void aPlanNeedsANameAndAnAmount() throws Exception {
        MainSaveActivity home = openSavings();
        click(home, R.id.ll_52_save);
        NewSaveActivity form = next(home);
        click(form, R.id.tv_start_save);
        assertEquals("请输入计划名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_input_name)).setText("旅行");
        click(form, R.id.tv_start_save);
        // The name is checked before the amount, and a failed check keeps the form open.
        assertEquals("请输入目标金额", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void eachPlanTypeMakesItsItems() throws Exception {
        MainSaveActivity home = openSavings();
        create(home, R.id.ll_365_save, "一年", "1", 0);
        create(home, R.id.ll_52_save, "每周", "10", 0);
        // a fixed 100 each week from today to the same day next year
        create(home, R.id.ll_regular_save, "定期", "100", R.id.ctv_week);
        LocalDate start = LocalDate.now();
        int weeks = 0;
        // Counts both ends: every 7 days from today up to the same day a year ahead, which gives
        // 53, since 52 weeks is 364 days and 53 weeks passes both 365 and 366.
        for (LocalDate d = start; !d.isAfter(start.plusYears(1)); d = d.plusWeeks(1)) {
            weeks++;
        }
        RecyclerView plans = list(home);
        // Daily amounts 1, 2, ... 365 sum to 365 × 366 / 2 = 66795; weekly amounts 10, 20, ... 520
        // sum to 10 × 52 × 53 / 2 = 13780.
        assertEquals("¥66795.00", text(row(plans, 0), R.id.tv_total));
        assertEquals("¥13780.00", text(row(plans, 1), R.id.tv_total));
        // A regular plan saves the same 100 each period, so its total is the item count times 100,
        // which is 5300 for 53 weeks.
        assertEquals("¥" + (weeks * 100) + ".00", text(row(plans, 2), R.id.tv_total));

        DetailSaveActivity detail = openDetail(home, 2);
        RecyclerView grid = detail.findViewById(R.id.recycle_view);
        assertEquals(weeks, grid.getAdapter().getItemCount());
        // Item 1 falls one week after the start, so item 0 falls on today.
        assertEquals(start.plusWeeks(1).toString(), text(row(grid, 1), R.id.tv_time));
        assertEquals("100.00", text(row(grid, 1), R.id.tv_money));
    }

    @Test
    public void detailShowsTheHeaderAndTheDepositGrid() throws Exception {
        MainSaveActivity home = openSavings();
        create(home, R.id.ll_12_save, "旅行", "100", 0);
        DetailSaveActivity detail = openDetail(home, 0);
        assertEquals("旅行", text(detail, R.id.tv_title));
        assertEquals("¥ 7800.00", text(detail, R.id.tv_save_total));
        assertEquals("已存入: ¥0.00", text(detail, R.id.tv_saved));
        assertEquals("剩余: ¥7800.00", text(detail, R.id.tv_remaind));
        RecyclerView grid = detail.findViewById(R.id.recycle_view);
        assertEquals(12, grid.getAdapter().getItemCount());
        View last = row(grid, 11);
        assertEquals("1200.00", text(last, R.id.tv_money));
        // The last of the 12 monthly items falls 11 months from today and holds 12 × 100.
        assertEquals(LocalDate.now().plusMonths(11).toString(), text(last, R.id.tv_time));
        assertEquals("未存入", text(last, R.id.tv_save_status));
    }

    @Test
    public void aDepositMovesTheHeaderTheListAndTheFindSummary() throws Exception {
        MainSaveActivity home = openSavings();
        create(home, R.id.ll_12_save, "旅行", "100", 0);
        DetailSaveActivity detail = openDetail(home, 0);
        deposit(detail, 11, "年终奖");
        assertEquals("已存入", text(row(detail.findViewById(R.id.recycle_view), 11), R.id.tv_save_status));
        // Item 11 holds 1200, which leaves 7800 − 1200 = 6600.
        assertEquals("已存入: ¥1200.00", text(detail, R.id.tv_saved));
        assertEquals("剩余: ¥6600.00", text(detail, R.id.tv_remaind));

        click(detail, R.id.iv_back);
        returnTo(home, detail);
        // 1200 / 7800 = 15.38%; the progress bar keeps only the whole part, 15.
        waitFor("my plans", () -> "15.38%".equals(text(row(list(home), 0), R.id.tv_percent)));
        assertEquals(15, ((ProgressBar) row(list(home), 0).findViewById(R.id.pb_item)).getProgress());
        click(home, R.id.iv_back);
        returnTo(main, home);
        waitFor("the Find summary", () -> "1200.00".equals(text(main, R.id.tv_saved)));
        assertEquals("6600.00", text(main, R.id.tv_left_money));
    }

    @Test
    public void cancellingADepositTakesItsShareOffTheRate() throws Exception {
        MainSaveActivity home = openSavings();
        create(home, R.id.ll_12_save, "旅行", "100", 0);
        DetailSaveActivity detail = openDetail(home, 0);
        deposit(detail, 0, "");
        deposit(detail, 11, "");
        // Items 0 and 11 together give (100 + 1200) / 7800 = 16.67%.
        assertEquals("16.67%", text(detail, R.id.tv_progress));

        row(detail.findViewById(R.id.recycle_view), 11).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tv_cancel);
        // Dismissing the confirm dialog must leave the deposit in place.
        assertEquals("16.67%", text(detail, R.id.tv_progress));
        row(detail.findViewById(R.id.recycle_view), 11).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tv_submit);
        // Confirming takes item 11's 1200 off, which leaves 100 / 7800 = 1.28%.
        waitFor("the cancel", () -> "1.28%".equals(text(detail, R.id.tv_progress)));
        assertEquals("未存入", text(row(detail.findViewById(R.id.recycle_view), 11), R.id.tv_save_status));
        assertEquals("已存入: ¥100.00", text(detail, R.id.tv_saved));
    }

    @Test
    public void renameWithAWishFromTheList() throws Exception {
        MainSaveActivity home = openSavings();
        create(home, R.id.ll_12_save, "旅行", "100", 0);
        row(list(home), 0).findViewById(R.id.right_menu_modify).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        View pop = popup.getContentView();
        pop.findViewById(R.id.tv_ensure).performClick();
        // Runs queued work so the toast from the empty-name check is posted before it is read.
        idle();
        assertEquals("请输入计划名称", ShadowToast.getTextOfLatestToast());

        pop.findViewById(R.id.tv_wish_list).performClick();
        RecyclerView wishes = pop.findViewById(R.id.recycle_view);
        waitFor("the wish list", () -> wishes.getAdapter() != null);
        // The wish's name is read before the click; the click must then copy it into the edit box
        // and show the edit area.
        View wish = row(wishes, 1);
        String name = text(wish, R.id.tv_name);
        wish.performClick();
        assertEquals(View.VISIBLE, pop.findViewById(R.id.cl_modify).getVisibility());
        assertEquals(name, ((EditText) pop.findViewById(R.id.edt_remark)).getText().toString());
        pop.findViewById(R.id.tv_ensure).performClick();
        waitFor("the new name", () -> name.equals(text(row(list(home), 0), R.id.tv_name)));
        assertFalse(popup.isShowing());
    }

    @Test
    public void deleteOnlyAfterTheConfirm() throws Exception {
        MainSaveActivity home = openSavings();
        create(home, R.id.ll_12_save, "旅行", "100", 0);
        row(list(home), 0).findViewById(R.id.right_menu_del).performClick();
        // Cancel must keep the plan; only submit removes it.
        click(ShadowDialog.getLatestDialog(), R.id.tv_cancel);
        assertEquals(1, list(home).getAdapter().getItemCount());
        row(list(home), 0).findViewById(R.id.right_menu_del).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tv_submit);
        waitFor("the delete", () -> list(home).getAdapter().getItemCount() == 0);
    }

    /** Signs in, opens the Find tab and its savings entry, and waits for the plan types. */
    private MainSaveActivity openSavings() throws Exception {
        main = signIn();
        // Tab index 3 is the one holding the savings entry.
        tab(main, 3);
        click(main, R.id.rl_save_money);
        MainSaveActivity home = next(main);
        // Both the type labels and the list adapter must be ready, because create and the tests
        // read the adapter's count straight away.
        waitFor("the plan types", () -> "12月存钱法".equals(text(home, R.id.tv_type3)) && list(home).getAdapter() != null);
        return home;
    }

    /** Fills the new-plan form of the given type and starts saving; waits for the list to grow. */
    private void create(MainSaveActivity home, int button, String name, String money, int period) throws Exception {
        // The earlier count lets the wait tell when exactly one new row has appeared.
        int before = list(home).getAdapter().getItemCount();
        click(home, button);
        NewSaveActivity form = next(home);
        ((EditText) form.findViewById(R.id.et_input_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_input_money)).setText(money);
        // A period of 0 keeps the form's default; any other value is the view id of a period
        // option, clicked before saving.
        if (period != 0) {
            click(form, period);
        }
        click(form, R.id.tv_start_save);
        // The form finishes itself once the plan is saved; its result must then be handed back so
        // the home list reloads.
        waitFor("the new plan", form::isFinishing);
        returnTo(home, form);
        waitFor("my plans", () -> list(home).getAdapter().getItemCount() == before + 1);
    }

    /**
     * Opens the plan at the given position by clicking the row's content area, not its swipe menu
     * items, then waits until the deposit grid has an adapter.
     */
    private DetailSaveActivity openDetail(MainSaveActivity home, int position) throws Exception {
        row(list(home), position).findViewById(R.id.content).performClick();
        DetailSaveActivity detail = next(home);
        RecyclerView grid = detail.findViewById(R.id.recycle_view);
        waitFor("the deposits", () -> grid.getAdapter() != null);
        return detail;
    }

    /** Marks a grid item saved in its popup, with the remark; waits for the grid to reload. */
    private void deposit(DetailSaveActivity detail, int position, String remark) throws Exception {
        RecyclerView grid = detail.findViewById(R.id.recycle_view);
        // The detail reloads by installing a new adapter, so the old instance is kept and compared
        // by identity.
        RecyclerView.Adapter<?> before = grid.getAdapter();
        View item = row(grid, position);
        item.performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        View pop = popup.getContentView();
        // The popup repeats the clicked item's amount, which checks that the right item opened.
        assertEquals(text(item, R.id.tv_money), text(pop, R.id.tv_tips_money));
        ((EditText) pop.findViewById(R.id.edt_remark)).setText(remark);
        pop.findViewById(R.id.tv_ensure).performClick();
        waitFor("the deposit", () -> grid.getAdapter() != before);
        assertFalse(popup.isShowing());
    }

    /** The finished child hands its result back to the activity that started it. */
    private static void returnTo(Activity parent, Activity child) {
        // Only a finished child carries its final result code and intent.
        assertTrue(child.isFinishing());
        // receiveResult calls the parent's result handler with the child's start intent, result
        // code and result intent; idle then runs whatever that handler schedules.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /**
     * Looked up fresh on each call, so polls see whatever adapter the list holds now.
     */
    private static RecyclerView list(MainSaveActivity home) {
        return home.findViewById(R.id.recycle_view_save);
    }



}
