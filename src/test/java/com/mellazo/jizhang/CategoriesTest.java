/*
 * Robolectric tests of the category settings screen, reached from the My tab or from the record
 * editor's last grid cell. They cover picking a book from the title popup, moving categories
 * between the shown list and the more list, adding and renaming a custom category through the icon
 * popup, and reordering by drag. The row defined here hides the inherited one, so every row call
 * in this class scrolls the list first. Lists are read from the fragment in front, and loads are
 * polled with waitFor before each check.
 */
package com.mellazo.jizhang;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mellazo.jizhang.ui.activity.MainActivity;
import com.mellazo.jizhang.ui.activity.NewRecordActivity;
import com.mellazo.jizhang.ui.mine.CategorySetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job D1: category settings (books, lists, hidden ones, order, custom categories). */
public class CategoriesTest extends AppTest {

    @Test
    public void aBookIsPickedAndItsCategoriesHiddenAndRestored() throws Exception {
        MainActivity main = signIn();
        // A second book, made from the first template, gives the book popup two entries.
        newBook(main, "我家");
        CategorySetActivity set = fromMyTab(main, R.id.rl_cty_set);
        RecyclerView shown = list(set, R.id.recycle_view);
        RecyclerView more = list(set, R.id.recycle_view2);
        waitFor("the categories", () -> count(shown) > 0);
        // The screen starts on the standard book.
        assertEquals("默认账本", text(set, R.id.tv_title));

        click(set, R.id.tv_title);
        LinearLayout books = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_book_list);
        assertEquals(2, books.getChildCount());
        // Entry 1 is the new book 我家, after the standard book.
        books.getChildAt(1).performClick();
        // the old book's longer list must not be read while the new one arrives
        replies();
        // The expected family-template list, in order. The book made from that template shows
        // exactly these, with nothing under more.
        List<String> family = Arrays.asList("餐饮 购物 日用 交通 蔬菜 水果 零食 服饰 住房 居家 孩子 长辈 医疗 通讯 社交 礼金".split(" "));
        waitFor("the family book's categories", () -> titles(shown).equals(family));
        assertEquals("我家", text(set, R.id.tv_title));
        assertEquals(0, count(more));

        // Deleting row 1, 购物, moves it under more and leaves one fewer shown.
        row(shown, 1).findViewById(R.id.iv_delete).performClick();
        waitFor("购物 under more", () -> titles(more).equals(List.of("购物")));
        assertEquals(family.size() - 1, count(shown));

        row(more, 0).findViewById(R.id.iv_add).performClick();
        waitFor("购物 back", () -> count(more) == 0);
        // Once restored, it goes to the end of the shown list, not back to row 1.
        assertEquals("购物", titles(shown).get(family.size() - 1));
    }

    @Test
    public void aCustomCategoryIsAddedAndEditedAndShowsInTheEditor() throws Exception {
        MainActivity main = signIn();
        click(main, R.id.ib_add_record);
        NewRecordActivity editor = next(main);
        RecyclerView grid = page(editor, 0).findViewById(R.id.rv_record);
        waitFor("the editor's grid", () -> count(grid) > 1);
        // The grid's last cell opens the category settings from the editor.
        row(grid, count(grid) - 1).findViewById(R.id.iv_item).performClick();
        idle();
        CategorySetActivity set = next(editor);
        RecyclerView shown = list(set, R.id.recycle_view);
        waitFor("the categories", () -> count(shown) > 0);
        int before = count(shown);

        // the page's bottom button (the lists' "more" header has the same id); it does nothing
        // until the icon list is in
        ViewGroup root = set.findViewById(R.id.ll_root);
        View add = root.getChildAt(root.getChildCount() - 1);
        // The tap is retried inside the wait, since a tap made too early leaves no popup.
        waitFor("the add popup", () -> {
            add.performClick();
            idle();
            return shadowOf(app()).getLatestPopupWindow() != null;
        });
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        View popView = pop.getContentView();
        ((EditText) popView.findViewById(R.id.edt_name)).setText("猫粮");
        RecyclerView groups = popView.findViewById(R.id.recycle_view);
        idle();
        // Icons are grouped: each row of groups holds its own icon list.
        RecyclerView icons = row(groups, 0).findViewById(R.id.rv_icons);
        row(icons, 1).findViewById(R.id.iv_icon).performClick();
        // an icon of the next group chosen, the first group's icon shows unchosen again
        row(row(groups, 1).findViewById(R.id.rv_icons), 0).findViewById(R.id.iv_icon).performClick();
        idle();
        // Icon 1 of the first group is asked to load its unchosen image again, which shows in the
        // Glide tag text.
        String first = shows(row(row(groups, 0).findViewById(R.id.rv_icons), 1).findViewById(R.id.iv_icon));
        assertTrue(first, first.contains("model=ic_shucai00,"));
        popView.findViewById(R.id.tv_done).performClick();
        // The new category is appended after the ones counted before, and is marked as custom.
        waitFor("the new category", () -> count(shown) == before + 1);
        View added = row(shown, before);
        assertEquals("猫粮", text(added, R.id.tv_title));
        assertTrue(added.findViewById(R.id.tv_custom).isShown());

        // Its settings button reopens the popup with the name filled in.
        added.findViewById(R.id.iv_set).performClick();
        idle();
        popView = shadowOf(app()).getLatestPopupWindow().getContentView();
        EditText name = popView.findViewById(R.id.edt_name);
        assertEquals("猫粮", name.getText().toString());
        name.setText("宠物");
        popView.findViewById(R.id.tv_done).performClick();
        waitFor("the renamed category", () -> titles(shown).get(before).equals("宠物"));

        set.finish();
        click(main, R.id.ib_add_record);
        NewRecordActivity again = next(main);
        RecyclerView grid2 = page(again, 0).findViewById(R.id.rv_record);
        waitFor("the editor's grid", () -> count(grid2) > 1);
        // The renamed category appears in a new editor's grid at the same index as in the settings
        // list.
        assertEquals("宠物", text(row(grid2, before), R.id.tv_name));
    }

    @Test
    public void theOrderAfterTwoDragsIsKept() throws Exception {
        MainActivity main = signIn();
        CategorySetActivity set = fromMyTab(main, R.id.rl_cty_set);
        RecyclerView shown = list(set, R.id.recycle_view);
        waitFor("the categories", () -> count(shown) > 0);
        List<String> order = titles(shown);

        drag(shown, 0, 2);
        // The expected order is moved the same way. For example, [a, b, c, d] dragged from 0 to 2
        // becomes [b, c, a, d].
        order.add(2, order.remove(0));
        assertEquals(order, titles(shown));
        drag(shown, 3, 1);
        order.add(1, order.remove(3));
        assertEquals(order, titles(shown));

        set.finish();
        click(main, R.id.rl_cty_set);
        CategorySetActivity again = next(main);
        RecyclerView reopened = list(again, R.id.recycle_view);
        waitFor("the categories", () -> count(reopened) > 0);
        // Reopening the screen shows the order as saved.
        assertEquals(order, titles(reopened));
    }

    /** Opens the My tab and taps one of its rows; returns the activity it starts. */
    static <T extends Activity> T fromMyTab(MainActivity main, int row) throws Exception {
        tab(main, 4);
        // Waits until the row shows on the My tab before clicking it.
        waitFor("the My tab", () -> main.findViewById(row).isShown());
        click(main, row);
        return next(main);
    }

    /** Makes a book from the first template through the drawer. */
    private static void newBook(MainActivity main, String name) throws Exception {
        click(main, R.id.iv_more);
        RecyclerView templates = main.findViewById(R.id.recycle_createAccountBook);
        waitFor("the templates", () -> count(templates) > 0);
        row(templates, 0).findViewById(R.id.tv_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_content)).setText(name);
        click(dialog, R.id.tv_submit);
        waitFor("the new book", () -> !dialog.isShowing());
    }

    /** The view of the i-th of an activity's fragments that have one (Glide adds one without). */
    static View page(FragmentActivity activity, int index) {
        List<View> pages = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, so the index counts only those with one.
            if (fragment.getView() != null) {
                pages.add(fragment.getView());
            }
        }
        return pages.get(index);
    }

    private static RecyclerView list(CategorySetActivity set, int id) {
        for (Fragment fragment : set.getSupportFragmentManager().getFragments()) {
            // The first fragment that has a view and is not hidden is taken, so the lists come
            // from the page in front.
            if (fragment.getView() != null && !fragment.isHidden()) {
                return fragment.getView().findViewById(id);
            }
        }
        return null;
    }

    /** The image an image view was last asked to load (Glide keeps its request on the view). */
    private static String shows(View image) {
        // String.valueOf turns an absent tag into the text null instead of throwing.
        return String.valueOf(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    static int count(RecyclerView rv) {
        // A list without an adapter counts as empty, so waits on it just keep polling.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Row i where the list stands on the screen; a list still being rebuilt is laid out first. */
    protected static View row(RecyclerView rv, int position) {
        // Scrolling brings the row into the laid-out window; if no holder is found even then, the
        // inherited lookup is used.
        rv.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder != null ? holder.itemView : AppTest.row(rv, position);
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) {
            // Reads tv_title of each row. row scrolls to each one in turn, so a long list is read
            // whole.
            titles.add(text(row(rv, i), R.id.tv_title));
        }
        return titles;
    }

    /**
     * Long-presses a row's sort handle, which arms the drag (the first long press finds it not
     * armed yet), then long-presses it again, moves it over the rows to another position and lets
     * go; then waits for the move to be sent and the lists the page loads again.
     */
    private static void drag(RecyclerView rv, int from, int to) throws Exception {
        View first = row(rv, from);
        View handle = first.findViewById(R.id.iv_sort);
        int[] rvAt = new int[2];
        int[] at = new int[2];
        rv.getLocationInWindow(rvAt);
        handle.getLocationInWindow(at);
        // Touch points are in the list's own coordinates: the handle's window position minus the
        // list's, plus half its size, gives the handle's centre.
        float x = at[0] - rvAt[0] + handle.getWidth() / 2f;
        float y = at[1] - rvAt[1] + handle.getHeight() / 2f;
        // a little past the target row's middle line, so that the row is passed
        float end = y + (to - from + Math.signum(to - from) / 3) * first.getHeight();
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // 700 ms of held touch lets the long press fire. This first press only arms the handle and
        // is released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // Four moves per row crossed, e.g. 8 for a two-row drag, each followed by 20 ms of idle so
        // it is handled before the next.
        int steps = Math.abs(to - from) * 4;
        for (int i = 1; i <= steps; i++) {
            float at_y = y + (end - y) * i / steps;
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, at_y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, end, 0));
        // A second's idle lets the drop settle before the move's request and the reload are
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        replies();
    }
}
