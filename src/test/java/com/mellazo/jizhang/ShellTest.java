/*
 * Checks the main screen's shell: the privacy consent on first start, the five bottom tabs,
 * recreating the activity, switching tabs and leaving with two back presses. Each test starts
 * MainActivity with the helpers this class inherits from AppTest. The consent dialog is reached
 * through ShadowDialog.getLatestDialog(), and taps go to its confirm or cancel button.
 */
package com.mellazo.jizhang;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.mellazo.jizhang.ui.activity.MainActivity;
import com.mellazo.jizhang.ui.fragment.DetailFragment;
import com.mellazo.jizhang.ui.fragment.FindFragment;
import com.mellazo.jizhang.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs A1-A3: the start, the tabs and leaving the app. */
public class ShellTest extends AppTest {

    @Test
    public void firstStartAsksForConsentThenShowsFiveTabs() throws Exception {
        MainActivity main = launch(false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), R.id.btn_confirm);
        // Confirming stores 1 under agreed_privacy in the persistent preferences, and 0 is what
        // the lookup returns when nothing is stored.
        assertEquals(1, SPUtils.getForever("agreed_privacy", 0));

        CommonTabLayout tabs = main.findViewById(R.id.ctl_home);
        assertEquals(5, tabs.getTabCount());
        assertEquals("明细", tabs.getTitleView(0).getText().toString());
        assertEquals("我的", tabs.getTitleView(4).getText().toString());
        assertTrue(shown(main) instanceof DetailFragment);
    }

    @Test
    public void turningThePhoneKeepsOnePagePerTab() throws Exception {
        // The launcher intent, the same one the app icon starts.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        click(ShadowDialog.getLatestDialog(), R.id.btn_confirm);
        replies();
        // recreate() destroys and rebuilds the activity as a configuration change does, so pages
        // restored from saved state and pages added again would together give more than the five
        // children checked below.
        controller.recreate();
        replies();
        assertEquals(5, ((ViewGroup) controller.get().findViewById(R.id.fl_home)).getChildCount());
    }

    @Test
    public void refusingConsentClosesTheApp() throws Exception {
        MainActivity main = launch(false);
        click(ShadowDialog.getLatestDialog(), R.id.btn_cancel);
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabsSwitchAndTheMyTabReloadsItsCounters() throws Exception {
        MainActivity main = launch(true);
        CommonTabLayout tabs = main.findViewById(R.id.ctl_home);
        // The tab views are the children of the layout's first child, so index 3 is the fourth tab
        // and index 4 the fifth.
        ViewGroup tabViews = (ViewGroup) tabs.getChildAt(0);
        tabViews.getChildAt(3).performClick();
        idle();
        assertTrue(shown(main) instanceof FindFragment);

        tabViews.getChildAt(4).performClick();
        TextView user = main.findViewById(R.id.tv_user_name);
        // The test waits for the My tab's name view rather than checking it at once, because it is
        // only shown after the tab has loaded.
        waitFor("the My tab", () -> user.isShown());
        // With no user signed in, the name view shows the login prompt.
        assertEquals("点击登录", user.getText().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = launch(true);
        main.onBackPressed();
        // A single press only arms the exit and leaves the activity running.
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // The second press within two seconds reaches System.exit(0); checkExit turns that into a
        // SecurityException so the test JVM keeps running, and the empty checkPermission lets
        // every other action through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            main.onBackPressed();
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The previous manager is put back even if the press throws something else, so later
            // tests are not affected.
            System.setSecurityManager(before);
        }
        // This holds only if the activity finishes before the exit call, since the exception ends
        // onBackPressed there.
        assertTrue(main.isFinishing());
    }
}
