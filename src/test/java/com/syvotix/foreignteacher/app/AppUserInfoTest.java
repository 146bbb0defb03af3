/*
 * Tests that the stored user persists across starts and is cleared on a token error, under
 * Robolectric. The setters are expected to write the app's shared preferences file at once, which
 * the first test reads back from disk. The second test feeds a token_error failure through a
 * SyvotixObserver twice and uses AccountScreens' records of started screens and toasts to check
 * that only the first failure logs out, toasts and opens LoginNewAty.
 */
package com.syvotix.foreignteacher.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvotix.foreignteacher.AccountScreens;
import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.index.login.LoginNewAty;
import com.syvotix.foreignteacher.net.SyvotixObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import io.reactivex.Observable;

/** The stored user: kept on disk for the next start, dropped when the session ends. */
@RunWith(RobolectricTestRunner.class)
public class AppUserInfoTest {

    @Test
    public void loggedInUserIsWrittenToDiskForTheNextStart() throws Exception {
        AppUserInfo.setToken("tok-42");
        AppUserInfo.setUID(42);
        AppUserInfo.setUSER_NAME("Amy");

        // Reads the raw XML the platform keeps for the app_user_info preferences, so the check is
        // on the bytes on disk, not on in-memory values; the numeric UID shows up as a value
        // attribute, hence the value="42" match.
        File prefs = new File(App.sContext.getDataDir(), "shared_prefs/app_user_info.xml");
        String xml = new String(Files.readAllBytes(prefs.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("tok-42"));
        assertTrue(xml, xml.contains("value=\"42\""));
        assertTrue(xml, xml.contains("Amy"));
    }

    @Test
    public void tokenErrorLogsOutOnceAndOpensLogin() {
        AppUserInfo.setToken("tok-1");
        AppUserInfo.setUID(7);
        String tokenError = App.sContext.getString(R.string.token_error);

        // The failure message equals the app's token_error string, which is what marks it as a
        // token error; idling the main looper runs whatever the observer posted there before the
        // asserts.
        Observable.<BaseBean<Object>>error(new RuntimeException(tokenError)).subscribe(tokenObserver());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", AppUserInfo.getToken());
        assertEquals(0, AppUserInfo.getUID());
        assertEquals(LoginNewAty.class.getName(), AccountScreens.startedClass());
        assertTrue(AccountScreens.toasts().contains(tokenError));

        // the next request failing the same way after logout: no toast, no screen
        int toasts = AccountScreens.toasts().size();
        // Same failure after logout: with the token already empty, no new screen and no extra
        // toast are allowed.
        Observable.<BaseBean<Object>>error(new RuntimeException(tokenError)).subscribe(tokenObserver());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AccountScreens.startedClass());
        assertEquals(toasts, AccountScreens.toasts().size());
    }

    /**
     * An observer whose success handler does nothing, so only the inherited error handling is
     * exercised.
     */
    private static SyvotixObserver<Object> tokenObserver() {
        return new SyvotixObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
            }
        };
    }
}
