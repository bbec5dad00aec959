/*
 * Robolectric tests of the account books. They cover the drawer opened from the Detail tab's book
 * icon, with its template list and book list, and the more-books screen under the My tab, where
 * books are created, picked and deleted. Each test launches signed out or signs in, acts through
 * rows, dialogs and pickers, then checks the drawer title, the Detail tab's book name and the
 * saved current book id. The more-books screen is driven through a controller so its destruction
 * can be timed before the main screen is checked.
 */
package com.mellazo.jizhang;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mellazo.jizhang.ui.activity.MainActivity;
import com.mellazo.jizhang.ui.activity.MyAccountBookMoreActivity;
import com.mellazo.jizhang.ui.activity.WxLoginActivity;
import com.mellazo.jizhang.ui.fragment.DetailFragment;
import com.mellazo.jizhang.utils.SPUtils;
import com.mellazo.jizhang.widget.CommomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs B4-B7: the account books in the drawer and on the more-books screen. */
public class BooksTest extends AppTest {

    @Test
    public void signedOutTheBookIconAsksToSignIn() throws Exception {
        // Signed out, the icon opens the sign-in screen instead of the drawer, and that screen
        // shows no skip.
        MainActivity main = launch(true);
        bookIcon(main);
        WxLoginActivity login = next(main);
        assertFalse(login.findViewById(R.id.tv_skip).isShown());
        assertFalse(drawerOpen(main));
    }

    @Test
    public void theDrawerListsTheStandardBookFirstAndSixAtMost() throws Exception {
        MainActivity main = signIn();
        bookIcon(main);
        RecyclerView books = main.findViewById(R.id.recycle_myAccountBook);
        RecyclerView templates = main.findViewById(R.id.recycle_createAccountBook);
        assertTrue(drawerOpen(main));
        // Three templates are offered, the first being 家庭账本. The book list starts empty, and once
        // a book is made the standard book 默认账本 heads it.
        assertEquals(3, templates.getAdapter().getItemCount());
        assertEquals("家庭账本", name(templates, 0));
        assertEquals(0, books.getAdapter().getItemCount());

        for (int i = 1; i <= 5; i++) {
            addBook(main, 0, "账本" + i);
        }
        // Five new books plus the standard one fill six rows, and the more link stays hidden at
        // exactly six.
        assertEquals(6, books.getAdapter().getItemCount());
        assertEquals("默认账本", name(books, 0));
        assertEquals("账本5", name(books, 5));
        assertFalse(main.findViewById(R.id.tv_more).isShown());

        addBook(main, 0, "账本6");
        // A seventh book still leaves six rows in the drawer, while the more screen lists all
        // seven with the newest last.
        assertEquals(6, books.getAdapter().getItemCount());
        click(main, R.id.tv_more);
        MyAccountBookMoreActivity more = next(main);
        replies();
        RecyclerView all = more.findViewById(R.id.recycle_myAccountBook);
        assertEquals(7, all.getAdapter().getItemCount());
        assertEquals("账本6", name(all, 6));
    }

    @Test
    public void selectingABookMakesItCurrent() throws Exception {
        MainActivity main = signIn();
        bookIcon(main);
        addBook(main, 2, "旅行");
        RecyclerView books = main.findViewById(R.id.recycle_myAccountBook);
        // Row 1 is the new book and row 0 the standard one; each row's lin part selects it.
        row(books, 1).findViewById(R.id.lin).performClick();
        replies();
        // Selection closes the drawer, whose slide needs the same manual finish as opening it.
        slide(main);
        assertFalse(drawerOpen(main));
        assertEquals("旅行", drawerBook(main));
        assertEquals("旅行", detailBook(main));
        // The current book id is stored as a string. A made book has a positive id, and the
        // standard book is stored as 0.
        assertTrue(Integer.parseInt((String) SPUtils.get("cur_account_book_id", "0")) > 0);

        row(books, 0).findViewById(R.id.lin).performClick();
        replies();
        assertEquals("0", SPUtils.get("cur_account_book_id", ""));
        assertEquals("默认账本", drawerBook(main));
    }

    @Test
    public void aTemplateMakesABookWithTheNameGiven() throws Exception {
        MainActivity main = signIn();
        bookIcon(main);
        RecyclerView templates = main.findViewById(R.id.recycle_createAccountBook);
        // Template row 1's add opens a naming dialog titled after the template; cancel closes it
        // without making a book.
        row(templates, 1).findViewById(R.id.tv_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("生意账本", text(dialog, R.id.tv_title));
        click(dialog, R.id.tv_cancel);
        assertFalse(dialog.isShowing());

        // The spaces around the name are trimmed before the book is made.
        addBook(main, 1, "  小店  ");
        RecyclerView books = main.findViewById(R.id.recycle_myAccountBook);
        assertEquals(2, books.getAdapter().getItemCount());
        assertEquals("小店", name(books, 1));
    }

    @Test
    public void theMoreScreenCreatesAndSelectsABook() throws Exception {
        MainActivity main = signIn();
        MyAccountBookMoreActivity more = moreScreen(main).get();
        click(more, R.id.lin_create);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) all(picker, view -> view instanceof NumberPicker).get(0)).setValue(2);
        all(picker, view -> view instanceof TextView && "确定".contentEquals(((TextView) view).getText())).get(0).performClick();
        idle();
        CommomDialog dialog = (CommomDialog) ShadowDialog.getLatestDialog();
        assertEquals("旅游账本", text(dialog, R.id.tv_title));
        dialog.edt_content.setText("出游");
        click(dialog, R.id.tv_submit);
        replies();
        assertFalse(dialog.isShowing());
        RecyclerView books = more.findViewById(R.id.recycle_myAccountBook);
        assertEquals(2, books.getAdapter().getItemCount());
        assertEquals("出游", name(books, 1));

        // Tapping a book's icon on the more screen makes it current and closes the screen, and
        // both the Detail tab and the drawer then show it.
        row(books, 1).findViewById(R.id.iv_icon).performClick();
        replies();
        assertTrue(more.isFinishing());
        assertEquals("出游", detailBook(main));
        assertEquals("出游", drawerBook(main));
    }

    @Test
    public void deletingTheCurrentBookFallsBackToTheStandardBook() throws Exception {
        MainActivity main = signIn();
        bookIcon(main);
        addBook(main, 0, "家");
        row(main.findViewById(R.id.recycle_myAccountBook), 1).findViewById(R.id.lin).performClick();
        replies();

        ActivityController<MyAccountBookMoreActivity> controller = moreScreen(main);
        MyAccountBookMoreActivity more = controller.get();
        RecyclerView books = more.findViewById(R.id.recycle_myAccountBook);
        // Delete icons are hidden until a long press, and even then the standard book at row 0
        // gets none.
        assertFalse(row(books, 1).findViewById(R.id.iv_delete).isShown());
        row(books, 1).findViewById(R.id.iv_icon).performLongClick();
        assertFalse(row(books, 0).findViewById(R.id.iv_delete).isShown());
        View delete = row(books, 1).findViewById(R.id.iv_delete);
        assertTrue(delete.isShown());

        delete.performClick();
        // Cancelling the confirm keeps both books.
        click(ShadowDialog.getLatestDialog(), R.id.tv_cancel);
        replies();
        assertEquals(2, books.getAdapter().getItemCount());

        delete.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tv_submit);
        replies();
        assertEquals(1, books.getAdapter().getItemCount());

        click(more, R.id.iv_back);
        // The more screen is taken all the way to destroy before checking. The main screen then
        // shows the standard book, and the stored id is 0.
        controller.pause().stop().destroy();
        idle();
        assertEquals("0", SPUtils.get("cur_account_book_id", ""));
        assertEquals("默认账本", drawerBook(main));
        assertEquals("默认账本", detailBook(main));
    }

    @Test
    public void aBookPickedAfterDeletingTheCurrentOneStaysCurrent() throws Exception {
        MainActivity main = signIn();
        bookIcon(main);
        addBook(main, 0, "家");
        addBook(main, 0, "店");
        row(main.findViewById(R.id.recycle_myAccountBook), 1).findViewById(R.id.lin).performClick();
        replies();

        ActivityController<MyAccountBookMoreActivity> controller = moreScreen(main);
        RecyclerView books = controller.get().findViewById(R.id.recycle_myAccountBook);
        // Row 1 is 家, the current book. After it is deleted, 店 moves up to row 1 and is picked
        // there.
        row(books, 1).findViewById(R.id.iv_icon).performLongClick();
        row(books, 1).findViewById(R.id.iv_delete).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tv_submit);
        replies();
        row(books, 1).findViewById(R.id.iv_icon).performClick();
        replies();
        controller.pause().stop().destroy();
        idle();
        // The later pick wins over the fallback to the standard book.
        assertEquals("店", drawerBook(main));
        assertEquals("店", detailBook(main));
    }

    /** The Detail tab's title icon. */
    private static void bookIcon(MainActivity main) throws InterruptedException {
        shown(main).getView().findViewById(R.id.iv_more).performClick();
        replies();
        slide(main);
    }

    /** The drawer slides while frames are drawn; Robolectric draws none, so its last step is run here. */
    private static void slide(MainActivity main) {
        // One second lets the drawer's timed steps run. computeScroll then applies the settle
        // step, and idle runs whatever that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((DrawerLayout) main.findViewById(R.id.drawer)).computeScroll();
        idle();
    }

    /** Adds a book in the open drawer from the template at the given row, and waits for the list. */
    private static void addBook(MainActivity main, int template, String name) throws InterruptedException {
        // template indexes the template list's rows; for example, 0 is 家庭账本.
        row(main.findViewById(R.id.recycle_createAccountBook), template).findViewById(R.id.tv_add).performClick();
        CommomDialog dialog = (CommomDialog) ShadowDialog.getLatestDialog();
        dialog.edt_content.setText(name);
        click(dialog, R.id.tv_submit);
        replies();
        // A closed dialog shows the name was accepted.
        assertFalse(dialog.isShowing());
    }

    /** My tab, then "my books". */
    private static ActivityController<MyAccountBookMoreActivity> moreScreen(MainActivity main) throws Exception {
        tab(main, 4);
        replies();
        click(main, R.id.rl_my_accountbook);
        // The more screen is built from the intent the My tab sent, so callers hold its controller
        // and can destroy it.
        ActivityController<MyAccountBookMoreActivity> controller = Robolectric.buildActivity(
                MyAccountBookMoreActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        replies();
        return controller;
    }

    /** The Detail tab's book name. */
    private static String detailBook(MainActivity main) {
        // Looks through the main screen's fragments for the Detail tab, and returns null if there
        // is none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DetailFragment) {
                return ((TextView) fragment.getView().findViewById(R.id.tv_sys_acconunt)).getText().toString();
            }
        }
        return null;
    }

    /** The drawer's book name. */
    private static String drawerBook(MainActivity main) {
        // Scoped to the drawer panel rl_menu, so only a tv_title inside it is read.
        return ((TextView) main.findViewById(R.id.rl_menu).findViewById(R.id.tv_title)).getText().toString();
    }

    private static boolean drawerOpen(MainActivity main) {
        // True only when the panel rl_menu is the open drawer.
        return ((DrawerLayout) main.findViewById(R.id.drawer)).isDrawerOpen(main.findViewById(R.id.rl_menu));
    }


    private static String name(RecyclerView list, int i) {
        // Book rows show their name in tv_name.
        return text(row(list, i), R.id.tv_name);
    }

}
