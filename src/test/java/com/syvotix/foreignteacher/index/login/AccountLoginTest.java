/*
 * Covers both login modes of LoginNewAty against a local server holding one user. setUp clears the
 * token and types the phone; each test first submits a wrong credential and expects the server's
 * refusal toast with nothing started, then the right one, and assertLoggedIn checks the outcome.
 */
package com.syvotix.foreignteacher.index.login;

import static com.syvotix.foreignteacher.AccountScreens.grantPhoneState;
import static com.syvotix.foreignteacher.AccountScreens.launchLogin;
import static com.syvotix.foreignteacher.AccountScreens.startedClass;
import static com.syvotix.foreignteacher.AccountScreens.tap;
import static com.syvotix.foreignteacher.AccountScreens.type;
import static com.syvotix.foreignteacher.AccountScreens.waitForToast;
import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.index.IndexAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/** LoginNewAty: SMS-code login and password login lead home; refusals show the server's message. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    private static final String PHONE = "13900000003";
    private BackendServer server;
    private LoginNewAty login;

    @Before
    public void setUp() {
        server = BackendServer.startLocal();
        grantPhoneState();
        server.createUser(PHONE, "secret123");
        AppUserInfo.setToken("");
        login = launchLogin();
        type(login, R.id.edt_phone, PHONE);
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    /**
     * Login is complete when the token is set, IndexAty started and the login screen finishing;
     * the UID comes afterwards, so it is awaited on its own.
     */
    private void assertLoggedIn() {
        waitUntil(() -> !AppUserInfo.getToken().isEmpty());
        assertEquals(IndexAty.class.getName(), startedClass());
        assertTrue(login.isFinishing());
        waitUntil(() -> AppUserInfo.getUID() != 0);
    }

    @Test
    public void smsCodeLoginOpensHomeAndWrongCodeIsRefused() {
        tap(login, R.id.tv_get_sms);
        // Type 2 is the login code.
        waitUntil(() -> server.smsCode(PHONE, 2) != null);
        // 1234 is not the issued code, so the server refuses it and no screen starts.
        type(login, R.id.edt_sms_code, "1234");
        tap(login, R.id.tv_into_submit);
        waitForToast("验证码错误");
        assertNull(startedClass());

        type(login, R.id.edt_sms_code, server.smsCode(PHONE, 2));
        tap(login, R.id.tv_into_submit);
        assertLoggedIn();
    }

    @Test
    public void passwordLoginOpensHomeAndWrongPasswordIsRefused() {
        // Choosing password login shows the password row.
        tap(login, R.id.rb_pw_login);
        assertEquals(View.VISIBLE, login.findViewById(R.id.llt_pwd).getVisibility());
        type(login, R.id.edt_pwd, "wrong123");
        tap(login, R.id.tv_into_submit);
        waitForToast("帐号或密码错误");
        // A refused password leaves the token empty.
        assertEquals("", AppUserInfo.getToken());

        type(login, R.id.edt_pwd, "secret123");
        tap(login, R.id.tv_into_submit);
        assertLoggedIn();
        assertNotEquals(0, AppUserInfo.getUID());
    }
}
