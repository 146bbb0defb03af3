/*
 * Covers registration on RegisterAty against a local server. setUp launches the screen, types a
 * new phone and waits for the type-0 code the server issued; each test then types a code, ticks
 * the agreement box or leaves it, and submits.
 */
package com.syvotix.foreignteacher.index.login;

import static com.syvotix.foreignteacher.AccountScreens.grantPhoneState;
import static com.syvotix.foreignteacher.AccountScreens.launch;
import static com.syvotix.foreignteacher.AccountScreens.startedClass;
import static com.syvotix.foreignteacher.AccountScreens.tap;
import static com.syvotix.foreignteacher.AccountScreens.toasts;
import static com.syvotix.foreignteacher.AccountScreens.type;
import static com.syvotix.foreignteacher.AccountScreens.waitForToast;
import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.index.IndexAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/** Register: phone + SMS code + the agreement box → the user is stored and home opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {
    private static final String PHONE = "13900000002";
    private BackendServer server;
    private RegisterAty register;

    @Before
    public void setUp() {
        server = BackendServer.startLocal();
        grantPhoneState();
        register = launch();
        type(register, R.id.edt_phone, PHONE);
        tap(register, R.id.tv_get_sms);
        // Type 0 is the registration code.
        waitUntil(() -> server.smsCode(PHONE, 0) != null);
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    @Test
    public void registerStoresTheUserAndOpensHome() {
        type(register, R.id.edt_sms_code, server.smsCode(PHONE, 0));
        // The agreement box must be ticked, or the submission stops before any request.
        tap(register, R.id.cb_register_accept);
        tap(register, R.id.tv_into_submit);
        // Waiting on the UID covers the whole exchange; the token, toast and started screen are
        // then checked as already in place.
        waitUntil(() -> AppUserInfo.getUID() != 0);
        assertNotEquals("", AppUserInfo.getToken());
        assertTrue(toasts().contains("注册成功"));
        assertEquals(IndexAty.class.getName(), startedClass());
        assertTrue(register.isFinishing());
    }

    @Test
    public void untickedBoxAndWrongCodeAreRefused() {
        type(register, R.id.edt_sms_code, server.smsCode(PHONE, 0));
        // With the box unticked the refusal toast appears at once, with no server call to wait
        // for.
        tap(register, R.id.tv_into_submit);
        assertTrue(toasts().contains("需要同意协议才能继续哦~"));

        tap(register, R.id.cb_register_accept);
        // 0000 is not the issued code, so the server's refusal is awaited.
        type(register, R.id.edt_sms_code, "0000");
        tap(register, R.id.tv_into_submit);
        waitForToast("验证码错误");
        assertEquals("", AppUserInfo.getToken());
        // No screen was started after either refusal.
        assertEquals(null, startedClass());
    }
}
