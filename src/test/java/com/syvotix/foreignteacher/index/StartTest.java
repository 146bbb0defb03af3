/*
 * Runs SplashAty with different stored tokens against a local BackendServer and checks which
 * screen it opens and when. route sets the token before building the splash, advances the main
 * looper clock to just under 3 s to show nothing starts early, then past 3 s, and polls until a
 * start is recorded, since with a token the choice waits on the server's status reply. The last
 * test stops the server first, so the status request fails.
 */
package com.syvotix.foreignteacher.index;

import static com.syvotix.foreignteacher.AccountScreens.grantPhoneState;
import static com.syvotix.foreignteacher.AccountScreens.nextStarted;
import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.index.login.RegisterAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.BackendServer;

/** The start: SplashAty waits 3 s, then routes by the stored token and the server's user status. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.startLocal();
        grantPhoneState();
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    /** Starts the splash as the launcher does and returns the class of the screen it opens. */
    private String route(String token) {
        // Set before the splash is built, so its routing reads this token.
        AppUserInfo.setToken(token);
        SplashAty splash = Robolectric.buildActivity(SplashAty.class).setup().get();
        // Robolectric's main looper runs delayed tasks only as its clock is advanced; 2900 ms is
        // just short of the 3 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull("nothing opens before 3 s", nextStarted());
        // Another 200 ms passes 3 s; the choice may still wait on the server, hence the polling
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AtomicReference<String> opened = new AtomicReference<>();
        // Polls nextStarted until a start shows up; the AtomicReference carries the class name out
        // of the lambda.
        waitUntil(() -> {
            Intent next = nextStarted();
            if (next != null) opened.set(next.getComponent().getClassName());
            return opened.get() != null;
        });
        // The splash must finish itself once it has routed.
        assertTrue(splash.isFinishing());
        return opened.get();
    }

    @Test
    public void withoutTokenOpensRegisterAfterThreeSeconds() {
        assertEquals(RegisterAty.class.getName(), route(""));
    }

    @Test
    public void withTokenTheUserStatusChoosesHomeOrRegister() {
        assertEquals(IndexAty.class.getName(), route(server.createUser("13800000001", "secret1")));
        // a token the server does not know gets a status outside 0..2
        assertEquals(RegisterAty.class.getName(), route("unknown-token"));
    }

    @Test
    public void failedStatusCheckFallsBackToRegister() {
        // The token is created while the server runs; the server is then stopped so the status
        // request fails.
        String token = server.createUser("13800000002", "secret2");
        String url = server.url();
        server.shutdown();
        System.setProperty(BackendServer.PROPERTY, url); // the app still points at the stopped server
        assertEquals(RegisterAty.class.getName(), route(token));
    }
}
