/*
 * Robolectric tests that drive the assets screens end to end. Each test signs in, opens the Find
 * tab's assets entry, then works through the add-account forms, the grouped account list, the
 * detail screen, the balance popup and the chart pages, checking text, counts and totals there and
 * on the Find tab. The fields main and manager are shared by the helpers. save replaces manager
 * with the list screen it starts, so every lookup after a save reads that fresh list. Results that
 * load asynchronously are polled with waitFor before they are asserted.
 */
package com.mellazo.jizhang;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beiing.leafchart.SlideSelectLineChart;
import com.beiing.leafchart.bean.PointValue;
import com.mellazo.jizhang.ui.activity.MainActivity;
import com.mellazo.jizhang.ui.activity.asset.AssetDetailActivity;
import com.mellazo.jizhang.ui.activity.asset.AssetEditActivity;
import com.mellazo.jizhang.ui.activity.asset.AssetManagerActivity;
import com.mellazo.jizhang.ui.activity.asset.ChartFragment;
import com.mellazo.jizhang.ui.activity.asset.frament.ChartItem2Fragment;
import com.mellazo.jizhang.ui.activity.asset.frament.ChartItemFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job group G: the accounts, from the Find tab's assets entry. */
public class AssetsTest extends AppTest {
    /**
     * The Find-tab host screen, kept so the tests can read its asset totals after changes made on
     * the assets screens.
     */
    private MainActivity main;
    /**
     * The current account list screen. open sets it, and openTurnable and save replace it, because
     * saving a form starts the list again as a new activity.
     */
    private AssetManagerActivity manager;

    @Test
    public void anAccountIsAddedThroughItsCategoryAndSubCategory() throws Exception {
        open();
        // Picking the credit-card category and its bank sub-category gives a form that labels the
        // amount as a debt and fills the name field with the bank, locked against editing.
        AssetEditActivity form = form("信用卡", "工商银行");
        assertEquals("欠款", text(form, R.id.tv_3));
        assertEquals("工商银行", text(form, R.id.ed_0));
        assertFalse(form.findViewById(R.id.ed_0).isEnabled());
        ((EditText) form.findViewById(R.id.ed_1)).setText("123456");
        // Six digits are typed but only the first four stay, so the field keeps at most four
        // characters. They later show after the name, as in 工商银行(1234).
        assertEquals("1234", text(form, R.id.ed_1));
        save(form, "30");
        // Row 0 of the outer list is a category group. Its accounts sit in a nested list, which
        // account reads across groups.
        View group = row(list(), 0);
        assertEquals("信用卡", text(group, R.id.tv_left_tip));
        View account = account(0);
        assertEquals("工商银行(1234)", text(account, R.id.tv_name));
        assertEquals("30.00", text(account, R.id.tv_money));
        // With one account saved, the empty placeholder is gone.
        assertFalse(manager.findViewById(R.id.empty_view).isShown());
    }

    @Test
    public void totalsCountLiabilitiesAgainstAssetsHereAndOnFind() throws Exception {
        open();
        // A cash asset of 100 and a loan liability of 30.5 give assets 100.00, liabilities 30.50
        // and a balance of 100 - 30.5 = 69.50.
        save(form("现金"), "100");
        save(form("借款"), "30.5");
        assertEquals("100.00", text(manager, R.id.title_value));
        assertEquals("30.50", text(manager, R.id.tv_liability));
        assertEquals("69.50", text(manager, R.id.tv_blance));
        // The Find tab updates separately, so its balance is polled before the other two totals
        // are read.
        waitFor("the Find totals", () -> "69.50".equals(text(main, R.id.tv_asset_balance)));
        assertEquals("100.00", text(main, R.id.tv_asset_property));
        assertEquals("30.50", text(main, R.id.tv_asset_liability));
    }

    @Test
    public void theTabsSwitchBetweenTheListAndTheCharts() throws Exception {
        open();
        // The list page is fetched by its tag before switching, so that it can be checked for
        // being hidden after the chart tab is tapped.
        Fragment list = manager.getSupportFragmentManager().findFragmentByTag("asset");
        click(manager, R.id.chart);
        // The chart page is looked up under the tag "chat" as it stands. The tapped tab's own
        // button is disabled while its page shows.
        Fragment charts = manager.getSupportFragmentManager().findFragmentByTag("chat");
        assertTrue(charts instanceof ChartFragment && charts.isVisible());
        assertTrue(list.isHidden());
        assertFalse(manager.findViewById(R.id.chart).isEnabled());
        click(manager, R.id.asset);
        assertTrue(list.isVisible() && charts.isHidden());
        assertTrue(manager.findViewById(R.id.chart).isEnabled());
    }

    @Test
    public void theDetailShowsTheBalanceAndItsLog() throws Exception {
        open();
        save(form("现金"), "100");
        AssetDetailActivity detail = detail(0);
        assertEquals("现金", text(detail, R.id.name));
        assertEquals("现金", text(detail, R.id.label));
        assertEquals("100.00", text(detail, R.id.money));
        // The detail log is nested too. Row 0 of the outer list holds an inner list of changes,
        // and its first row records the opening balance set by the save.
        View change = row(row(logs(detail), 0).findViewById(R.id.rv_asset), 0);
        assertEquals("从0.00调整为100.00", text(change, R.id.tv_log));
        assertEquals("100.00", text(change, R.id.tv_money));
    }

    @Test
    public void adjustingTheBalanceLogsItAndReloadsTheTotals() throws Exception {
        open();
        save(form("现金"), "100");
        AssetDetailActivity detail = detail(0);
        click(detail, R.id.adjustTheBalance);
        // The balance popup is a PopupWindow, not a dialog, so it is fetched from the
        // application's shadow as the latest one.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        View pop = popup.getContentView();
        // Submitting with the field empty only raises a toast asking for a balance. The popup
        // stays up for the second try.
        pop.findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals("请输入余额", ShadowToast.getTextOfLatestToast());
        ((EditText) pop.findViewById(R.id.edt_remark)).setText("250");
        pop.findViewById(R.id.tv_submit).performClick();
        waitFor("the new balance", () -> "250.00".equals(text(detail, R.id.money)));
        assertFalse(popup.isShowing());
        View changes = row(logs(detail), 0).findViewById(R.id.rv_asset);
        // There are now two changes: 0.00 to 100.00, and 100.00 to 250.00, with the newer one at
        // row 0.
        assertEquals(2, ((RecyclerView) changes).getAdapter().getItemCount());
        assertEquals("从100.00调整为250.00", text(row((RecyclerView) changes, 0), R.id.tv_log));
        // The adjustment reloads the list screen's totals and the Find tab as well; each is
        // polled, since they update separately.
        waitFor("the list", () -> "250.00".equals(text(manager, R.id.title_value)));
        assertEquals("250.00", text(account(0), R.id.tv_money));
        waitFor("the Find totals", () -> "250.00".equals(text(main, R.id.tv_asset_property)));
    }

    @Test
    public void theEditFormStartsWithTheAccountsValues() throws Exception {
        open();
        AssetEditActivity add = form("储蓄卡", "建设银行");
        ((EditText) add.findViewById(R.id.ed_2)).setText("工资卡");
        save(add, "100");
        AssetDetailActivity detail = detail(0);
        click(detail, R.id.tv_edit);
        // The detail's edit button opens the same form class, titled for editing and prefilled
        // from the saved account.
        AssetEditActivity edit = next(detail);
        assertEquals("编辑", text(edit, R.id.tv_title));
        assertEquals("建设银行", text(edit, R.id.ed_0));
        assertEquals("工资卡", text(edit, R.id.ed_2));
        assertEquals("100.00", text(edit, R.id.ed_3));
        ((EditText) edit.findViewById(R.id.ed_0)).setText("建行工资卡");
        click(edit, R.id.tv_save);
        waitFor("the edited name", () -> "建行工资卡".equals(text(detail, R.id.name)));
        assertTrue(edit.isFinishing());
        assertEquals("100.00", text(detail, R.id.money));
        // Changing only the name leaves the amount alone, so the change log still holds just the
        // opening entry.
        assertEquals(1, ((RecyclerView) row(logs(detail), 0).findViewById(R.id.rv_asset)).getAdapter().getItemCount());
        waitFor("the list", () -> "建行工资卡".equals(text(account(0), R.id.tv_name)));
    }

    @Test
    public void accountsAreDeletedFromTheListOrAfterTheConfirmFromTheDetail() throws Exception {
        open();
        save(form("现金"), "100");
        save(form("借款"), "30");
        // Row 1 is the loan's group. Its swipe menu's delete removes it with no confirm, and the
        // liability total falls to 0.00.
        row(list(), 1).findViewById(R.id.right_menu_del).performClick();
        waitFor("the list delete", () -> list().getAdapter().getItemCount() == 1);
        assertEquals("0.00", text(manager, R.id.tv_liability));

        AssetDetailActivity detail = detail(0);
        // From the detail screen, delete asks first. Cancel keeps the screen open; only the submit
        // button finishes it.
        click(detail, R.id.tv_del);
        click(ShadowDialog.getLatestDialog(), R.id.tv_cancel);
        assertFalse(detail.isFinishing());
        click(detail, R.id.tv_del);
        click(ShadowDialog.getLatestDialog(), R.id.tv_submit);
        waitFor("the detail delete", detail::isFinishing);
        // The list screen reloads after the detail closes. With no accounts left, the placeholder
        // shows and the totals read zero.
        waitFor("the empty list", () -> list().getAdapter().getItemCount() == 0);
        assertTrue(manager.findViewById(R.id.empty_view).isShown());
        assertEquals("0.00", text(manager, R.id.title_value));
        waitFor("the Find totals", () -> "0.00".equals(text(main, R.id.tv_asset_property)));
    }

    @Test
    public void theAssetAndLiabilityChartsShareAndRankTheAccounts() throws Exception {
        open();
        save(form("现金"), "100");
        // Cash and an online account (100 and 50) are assets and the loan of 30 is a liability, so
        // the asset chart ranks two rows.
        save(form("网络账户", "支付宝"), "50");
        save(form("借款"), "30");
        click(manager, R.id.chart);
        ChartItemFragment assets = chart(ChartItemFragment.class, 0);
        // The pie's centre shows the asset sum 150.0 with one decimal, unlike the two-decimal
        // totals elsewhere.
        waitFor("the asset chart", () -> "150.0".equals(text(assets.getView(), R.id.tv_pie_zero)));
        RecyclerView rank = assets.getView().findViewById(R.id.rv_asset);
        assertEquals(2, rank.getAdapter().getItemCount());
        assertEquals("现金", text(row(rank, 0), R.id.tv_name));
        // Cash is 100 of 150, so it shows 66.67% with two decimals, while the bar's integer
        // progress holds 66.
        assertEquals("66.67%", text(row(rank, 0), R.id.tv_percent));
        assertEquals(66, ((ProgressBar) row(rank, 0).findViewById(R.id.pb_item)).getProgress());
        assertEquals(2, ((RecyclerView) assets.getView().findViewById(R.id.rv_out_category)).getAdapter().getItemCount());

        // The second segment shows the second ChartItemFragment and hides the first. chart counts
        // only fragments of the asked class, so this one is index 1.
        tab(1);
        ChartItemFragment liabilities = chart(ChartItemFragment.class, 1);
        assertTrue(liabilities.isVisible() && assets.isHidden());
        waitFor("the liability chart", () -> "30.0".equals(text(liabilities.getView(), R.id.tv_pie_zero)));
        assertEquals("负债排行榜", text(liabilities.getView(), R.id.tv_asset_rank));
    }

    @Test
    public void turningThePhoneKeepsOneListPage() throws Exception {
        // Built through a controller so that the activity can be recreated, as on rotation.
        ActivityController<AssetManagerActivity> controller = openTurnable();
        controller.recreate();
        replies();
        // After recreation the page container holds a single child, not a restored page plus a new
        // one.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.fl_page)).getChildCount());
    }

    @Test
    public void leavingTheNetAssetChartBeforeItsReplyIsSafe() throws Exception {
        ActivityController<AssetManagerActivity> controller = openTurnable();
        click(manager, R.id.chart);
        replies();
        // The third segment is the net-asset chart, the only ChartItem2Fragment.
        tab(2);
        chart(ChartItem2Fragment.class, 0).getView().findViewById(R.id.tv_year).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirms the year picker with its 确定 button, found by its text among the dialog's views,
        // which asks for that year's data.
        all(picker, v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())).get(0).performClick();
        // back at once: the year's reply arrives after the screen is gone
        controller.pause().stop().destroy();
        // Lets the pending reply run against the destroyed screen; the test passes if nothing
        // throws.
        replies();
    }

    @Test
    public void theNetAssetChartOfANewUserHasOneFinitePoint() throws Exception {
        open();
        save(form("现金"), "100");
        save(form("借款"), "40");
        click(manager, R.id.chart);
        tab(2);
        View net = chart(ChartItem2Fragment.class, 0).getView();
        // With 100 in assets and 40 in debts, the net chart shows 100.00 and 40.00, a net of 100 -
        // 40 = 60.00 and a debt ratio of 40 / 100 = 40%.
        waitFor("the net chart", () -> "资产:100.00".equals(text(net, R.id.tv_money)));
        assertEquals("负债:40.00", text(net, R.id.tv_fuzhai));
        assertTrue(text(net, R.id.tv_net_asset).endsWith(": 60.00"));
        assertTrue(text(net, R.id.tv_debt_asset).endsWith(": 40%"));
        // The bar's progress is 60, matching the net 60 out of the 100 in assets.
        assertEquals(60, ((ProgressBar) net.findViewById(R.id.pb_item)).getProgress());
        SlideSelectLineChart trend = (SlideSelectLineChart) ((ViewGroup) net.findViewById(R.id.asset_chat)).getChildAt(0);
        List<PointValue> points = trend.getChartData().getValues();
        // A new user's trend has one point, and its coordinates are checked as exact finite
        // values: x 0.5 and y 1.
        assertEquals(1, points.size());
        assertEquals(0.5f, points.get(0).getX(), 0f);
        assertEquals(1f, points.get(0).getY(), 0f);
    }

    /** Signs in, opens the Find tab and its assets entry; waits for the (empty) list. */
    private void open() throws Exception {
        main = signIn();
        tab(main, 3);
        click(main, R.id.rl_money_manager);
        manager = next(main);
        // A fresh user's list is empty, so the placeholder showing marks the end of the first
        // load.
        waitFor("the totals", () -> manager.findViewById(R.id.empty_view).isShown());
    }

    /** The same, with the screen's controller, to turn the phone or leave the screen. */
    private ActivityController<AssetManagerActivity> openTurnable() throws Exception {
        main = signIn();
        tab(main, 3);
        click(main, R.id.rl_money_manager);
        // The intent the Find tab sent is run through a controller, so the test keeps hold of the
        // screen's lifecycle; setup takes it through create, start and resume.
        ActivityController<AssetManagerActivity> controller = Robolectric.buildActivity(AssetManagerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        manager = controller.get();
        replies();
        return controller;
    }

    /** From the list's add button, picks the category (and sub-category) by title: the form. */
    private AssetEditActivity form(String... titles) throws Exception {
        click(manager, R.id.tv_add_account);
        Activity screen = next(manager);
        // Each title picks one level: the first from the category screen, the next from the
        // sub-category screen it opens. The last screen reached is the form.
        for (String title : titles) {
            RecyclerView categories = screen.findViewById(R.id.rv_list);
            waitFor("the categories", () -> categories.getAdapter().getItemCount() > 0);
            // Walks the rows until the title matches. The title must be in the list, since the
            // loop has no other end.
            for (int i = 0; ; i++) {
                View row = row(categories, i);
                if (title.equals(text(row, R.id.tv_name))) {
                    row.performClick();
                    break;
                }
            }
            // The row's click starts the next screen, which becomes the one searched for the
            // following title.
            screen = next(screen);
        }
        return (AssetEditActivity) screen;
    }

    /** Saves the form with the amount; the app then starts the list anew, which loads. */
    private void save(AssetEditActivity form, String money) throws Exception {
        ((EditText) form.findViewById(R.id.ed_3)).setText(money);
        click(form, R.id.tv_save);
        // Saving starts the list screen again, and that started intent is the sign the save has
        // finished.
        waitFor("the saved account", () -> shadowOf(form).peekNextStartedActivity() != null);
        // The new list screen replaces the kept one, so later helpers read it.
        manager = next(form);
        waitFor("the list", () -> list().getAdapter().getItemCount() > 0);
    }

    private AssetDetailActivity detail(int position) throws Exception {
        // Taps the row's content part rather than its swipe menu, which holds the delete.
        account(position).findViewById(R.id.content).performClick();
        AssetDetailActivity detail = next(manager);
        // The detail is ready once its log list has a row.
        waitFor("the detail", () -> logs(detail).getAdapter().getItemCount() > 0);
        return detail;
    }

    /** The tab of the chart page's segment bar. */
    private void tab(int index) {
        ViewGroup segments = manager.findViewById(R.id.stb_chat);
        ((ViewGroup) segments.getChildAt(0)).getChildAt(index).performClick();
        idle();
    }

    /** The n-th chart page of the class. */
    private <T extends Fragment> T chart(Class<T> cls, int n) {
        for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            // n counts down only on matches, so it picks among fragments of that class in the
            // manager's order; null is returned if there are too few.
            if (cls.isInstance(fragment) && n-- == 0) {
                return cls.cast(fragment);
            }
        }
        return null;
    }

    private RecyclerView list() {
        return manager.findViewById(R.id.rl_view);
    }

    /** The account row at the position, counted over all groups. */
    private View account(int position) {
        // Example: with groups of 2 and 1 accounts, position 2 skips the first group (2 is not
        // below 2), becomes 0, and gives the second group's first row. The position must be below
        // the total, as the loop stops only on a hit.
        for (int g = 0; ; g++) {
            RecyclerView accounts = row(list(), g).findViewById(R.id.rv_asset);
            if (position < accounts.getAdapter().getItemCount()) {
                return row(accounts, position);
            }
            position -= accounts.getAdapter().getItemCount();
        }
    }

    private static RecyclerView logs(AssetDetailActivity detail) {
        // The detail's log list has the same id as the assets list, so this looks it up on the
        // detail screen.
        return detail.findViewById(R.id.rl_view);
    }



}
