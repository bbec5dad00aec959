package com.mellazo.jizhang;

import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.tools.UserHelper;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job B1: sign in with WeChat. */
public class LoginTest extends AppTest {

    @Test
    public void signInWithWeChatGivesATokenAndTheUser() throws Exception {
        signIn();
        assertFalse(Constants.mToken.isEmpty());
        assertTrue(UserHelper.getInstance().getUser().getUser_id() > 0);
    }
}
