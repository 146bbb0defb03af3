/*
 * Checks the SMS-code button on the three account screens: register asks for type 0,
 * forget-password for type 1 and login for type 2. requestCode types the phone, taps the button,
 * waits for the server to hold a code of that type, then checks the sent toast and the countdown
 * label on the disabled button. The second test covers the two refusals, one made locally and one
 * by the server.
 */
package com.syvotix.foreignteacher.index.login;

import static com.syvotix.foreignteacher.AccountScreens.follow;
import static com.syvotix.foreignteacher.AccountScreens.launch;
import static com.syvotix.foreignteacher.AccountScreens.launchLogin;
import static com.syvotix.foreignteacher.AccountScreens.tap;
import static com.syvotix.foreignteacher.AccountScreens.toasts;
import static com.syvotix.foreignteacher.AccountScreens.type;
import static com.syvotix.foreignteacher.AccountScreens.waitForToast;
import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** SMS code: each account screen asks for its own SMS type and starts the 60 s countdown. */
@RunWith(RobolectricTestRunner.class)
public class AccountSmsCodeTest {
    private static final String PHONE = "13900000001";
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.startLocal();
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    private void requestCode(Activity activity, int smsType) {
        type(activity, R.id.edt_phone, PHONE);
        tap(activity, R.id.tv_get_sms);
        waitUntil(() -> server.smsCode(PHONE, smsType) != null);
        waitForToast("验证码已发送");
        TextView getSms = activity.findViewById(R.id.tv_get_sms);
        // The label shows 60 seconds remaining, so the countdown has started.
        waitUntil(() -> "(60)重新获取".contentEquals(getSms.getText()));
        assertFalse("the button waits out the countdown", getSms.isEnabled());
    }

    @Test
    public void eachScreenSendsItsTypeAndCountsDown() {
        // Registration needs no existing user.
        requestCode(launch(), 0);
        server.createUser(PHONE, "secret1"); // login and reset codes go to existing users only
        LoginNewAty login = launchLogin();
        // Login sends type 2, and the forget screen reached from it sends type 1.
        requestCode(login, 2);
        tap(login, R.id.tv_forget_pwd);
        requestCode(follow(ForgetPwdAty.class), 1);
    }

    @Test
    public void emptyPhoneAndRefusedRequestShowTheirMessages() {
        LoginNewAty login = launchLogin();
        // An empty phone is refused locally, and no code is stored.
        tap(login, R.id.tv_get_sms);
        assertTrue(toasts().contains(RuntimeEnvironment.getApplication().getString(R.string.phone_empty_toast)));
        assertNull(server.smsCode("", 0));

        // A phone with no user is refused by the server; no code exists and the button is enabled
        // again, so no countdown runs.
        type(login, R.id.edt_phone, PHONE); // no such user yet
        tap(login, R.id.tv_get_sms);
        waitForToast("用户不存在");
        assertNull(server.smsCode(PHONE, 2));
        assertTrue("the button is usable again", login.findViewById(R.id.tv_get_sms).isEnabled());
    }
}
