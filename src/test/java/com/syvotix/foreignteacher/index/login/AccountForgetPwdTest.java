/*
 * Covers the password reset on ForgetPwdAty, reached from the login screen. setUp creates the user
 * with an old password, opens login, follows the forget-password link, requests a type-1 SMS code
 * and types the code the server issued, leaving each test to fill the two password fields. The
 * first test proves the new password by logging in with it on the same login screen; the second
 * checks that local refusals leave the screen open and the code unspent.
 */
package com.syvotix.foreignteacher.index.login;

import static com.syvotix.foreignteacher.AccountScreens.grantPhoneState;
import static com.syvotix.foreignteacher.AccountScreens.follow;
import static com.syvotix.foreignteacher.AccountScreens.launchLogin;
import static com.syvotix.foreignteacher.AccountScreens.startedClass;
import static com.syvotix.foreignteacher.AccountScreens.tap;
import static com.syvotix.foreignteacher.AccountScreens.toasts;
import static com.syvotix.foreignteacher.AccountScreens.type;
import static com.syvotix.foreignteacher.AccountScreens.waitForToast;
import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.index.IndexAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** ForgetPwdAty: SMS code + the new password twice sets the password and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountForgetPwdTest {
    private static final String PHONE = "13900000004";
    private BackendServer server;
    private LoginNewAty login;
    private ForgetPwdAty forget;

    @Before
    public void setUp() {
        server = BackendServer.startLocal();
        grantPhoneState();
        server.createUser(PHONE, "old12345");
        // An empty token lets the later login be detected by the token becoming non-empty.
        AppUserInfo.setToken("");
        login = launchLogin();
        tap(login, R.id.tv_forget_pwd);
        forget = follow(ForgetPwdAty.class);
        type(forget, R.id.edt_phone, PHONE);
        tap(forget, R.id.tv_get_sms);
        // The code is read from the server once it exists; type 1 is the reset kind.
        waitUntil(() -> server.smsCode(PHONE, 1) != null);
        type(forget, R.id.edt_sms_code, server.smsCode(PHONE, 1));
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    @Test
    public void newPasswordIsSetAndTheScreenCloses() {
        type(forget, R.id.edt_pwd, "new_pass1");
        type(forget, R.id.edt_pwd_confirm, "new_pass1");
        tap(forget, R.id.tv_into_submit);
        // The success toast follows the server reply, and the screen then closes.
        waitForToast("密码修改成功");
        assertTrue(forget.isFinishing());

        // back on the login screen, the new password logs in
        tap(login, R.id.rb_pw_login);
        type(login, R.id.edt_phone, PHONE);
        type(login, R.id.edt_pwd, "new_pass1");
        tap(login, R.id.tv_into_submit);
        // A non-empty token means the login succeeded, and it opens IndexAty.
        waitUntil(() -> !AppUserInfo.getToken().isEmpty());
        assertEquals(IndexAty.class.getName(), startedClass());
    }

    @Test
    public void mismatchedOrMalformedPasswordsAreRefused() {
        type(forget, R.id.edt_pwd, "new_pass1");
        type(forget, R.id.edt_pwd_confirm, "new_pass2");
        tap(forget, R.id.tv_into_submit);
        // A mismatch is refused at once, with no server reply to wait for.
        assertTrue(toasts().contains("两次输入的密码必须一致"));

        // Three characters break the password rule and give psd_toast.
        type(forget, R.id.edt_pwd, "abc");
        type(forget, R.id.edt_pwd_confirm, "abc");
        tap(forget, R.id.tv_into_submit);
        assertTrue(toasts().contains(RuntimeEnvironment.getApplication().getString(R.string.psd_toast)));
        assertFalse(forget.isFinishing());
        // Neither refusal spent the code, so the server still holds it for this phone.
        assertTrue("the code was not used up", server.smsCode(PHONE, 1) != null);
    }
}
