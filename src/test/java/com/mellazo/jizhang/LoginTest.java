/*
 * Drives the sign-in screen and its ways in: signing in with WeChat, refusing to go on without the
 * agreement box, signing out and back in as the same user, skipping sign-in, and opening the
 * agreement links. Each test starts from a MainActivity returned by the inherited signIn or launch
 * helpers and moves from screen to screen with click and next. It waits with waitFor where work
 * ends in the background. Login state is read from the static Constants fields and the UserHelper
 * singleton, which the tests share with the app.
 */
package com.mellazo.jizhang;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.tools.UserHelper;
import com.mellazo.jizhang.ui.activity.CommonWebActivity;
import com.mellazo.jizhang.ui.activity.MainActivity;
import com.mellazo.jizhang.ui.activity.NewRecordActivity;
import com.mellazo.jizhang.ui.activity.WxLoginActivity;
import com.mellazo.jizhang.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs B1-B3: sign in with WeChat, skip it, read the agreements. */
public class LoginTest extends AppTest {

    @Test
    public void signInWithWeChatGivesATokenAndTheUser() throws Exception {
        // A non-empty token and a positive user id show that the sign-in exchange filled in both
        // pieces of login state.
        MainActivity main = signIn();
        assertFalse(Constants.mToken.isEmpty());
        assertTrue(UserHelper.getInstance().getUser().getUser_id() > 0);
        // The name shown on the My tab must equal the nickname held by UserHelper.
        TextView name = myTab(main);
        assertEquals(UserHelper.getInstance().getUser().getNickname(), name.getText().toString());
    }

    @Test
    public void withoutTheAgreeBoxNothingIsSent() throws Exception {
        // The test never calls signIn, so the add button leads to WxLoginActivity. The privacy box
        // is left unticked.
        MainActivity main = launch(true);
        click(main, R.id.ib_add_record);
        WxLoginActivity login = next(main);
        click(login, R.id.btn_login);
        assertEquals("请同意隐私协议和用户协议", ShadowToast.getTextOfLatestToast());
        // After the refusal toast no activity is started, so the login press went no further.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aSecondSignInWithTheSameWeChatFindsTheSameUser() throws Exception {
        MainActivity main = signIn();
        // Both values are kept for comparison after the second sign-in: the id must match and the
        // token must differ.
        int id = UserHelper.getInstance().getUser().getUser_id();
        String token = Constants.mToken;
        myTab(main);
        // Sign-out from the My tab asks first. The submit button of the latest dialog confirms it.
        click(main, R.id.rl_logout);
        click(ShadowDialog.getLatestDialog(), R.id.tv_submit);
        assertFalse(Constants.isLogin);

        click(main, R.id.ib_add_record);
        WxLoginActivity login = next(main);
        // This time the privacy box is ticked before the login button, so the press starts the
        // next screen.
        click(login, R.id.cb_privacy);
        click(login, R.id.btn_login);
        next(login);
        // Sign-in completes in the background, so the test waits until both the flag and the user
        // are set before comparing ids.
        waitFor("sign-in", () -> Constants.isLogin && UserHelper.getInstance().getUser() != null);
        assertEquals(id, UserHelper.getInstance().getUser().getUser_id());
        assertNotEquals(token, Constants.mToken);
    }

    @Test
    public void skipOpensTheEditorAndIsRemembered() throws Exception {
        MainActivity main = launch(true);
        click(main, R.id.ib_add_record);
        WxLoginActivity login = next(main);
        // Skip stores jump_login = 1, opens the editor and finishes the sign-in screen.
        click(login, R.id.tv_skip);
        assertEquals(1, SPUtils.getForever("jump_login", 0));
        assertEquals(NewRecordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());

        // With jump_login stored, a second press of add goes straight to the editor instead of the
        // sign-in screen.
        click(main, R.id.ib_add_record);
        assertEquals(NewRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenTheServersPages() throws Exception {
        MainActivity main = launch(true);
        click(main, R.id.ib_add_record);
        WxLoginActivity login = next(main);
        TextView text = login.findViewById(R.id.tv_privacy);
        Spanned spanned = (Spanned) text.getText();
        // The spans are taken in order, so the first link must be the privacy policy and the
        // second the user agreement, as in titles.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        String[] titles = {"隐私协议", "用户协议"};
        for (int i = 0; i < titles.length; i++) {
            // Each link covers its title inside book-title brackets. For example, the first span's
            // text is 《隐私协议》.
            assertEquals("《" + titles[i] + "》", spanned.subSequence(spanned.getSpanStart(links[i]), spanned.getSpanEnd(links[i])).toString());
            // The span is clicked directly with the TextView as its widget. The CommonWebActivity
            // it starts is picked up with next(login).
            links[i].onClick(text);
            CommonWebActivity web = next(login);
            assertEquals(titles[i], text(web, R.id.tv_title));
            String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
            // The loaded URL must sit under the address given in the jizhang.server system
            // property.
            assertTrue(url, url.startsWith(System.getProperty("jizhang.server") + "/"));
            // The page is then fetched over the network, and its HTML must carry the same title in
            // its title tag.
            try (InputStream page = new URL(url).openStream()) {
                assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + titles[i] + "</title>"));
            }
        }
    }

    /** Switches to the My tab; answers its user name. */
    private static TextView myTab(MainActivity main) throws InterruptedException {
        // Tab index 4 is the My tab. isShown is true only once the view and all its ancestors are
        // visible, so the wait holds until the tab is on screen.
        tab(main, 4);
        TextView name = main.findViewById(R.id.tv_user_name);
        waitFor("the My tab", name::isShown);
        return name;
    }
}
