package com.syvotix.foreignteacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvotix.foreignteacher.index.SplashAty;
import com.syvotix.foreignteacher.index.login.LoginNewAty;
import com.syvotix.foreignteacher.index.login.RegisterAty;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test-side steps the account and start tests share: typing, tapping, waiting, reading toasts. */
public final class AccountScreens {
    private AccountScreens() {
    }

    /** The phone-state permission (asked for once before the device id is read) as already granted. */
    public static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the view and lets the main looper run (ButterKnife ignores a second tap in the same frame). */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests run on RxJava's io threads); at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Texts of every toast shown so far (the app's toasts carry their own views). */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View view = toast.getView();
            if (view == null) {
                if (toast == ShadowToast.getLatestToast()) texts.add(ShadowToast.getTextOfLatestToast());
            } else if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            } else {
                TextView message = view.findViewById(android.R.id.message);
                if (message != null) texts.add(message.getText().toString());
            }
        }
        return texts;
    }

    public static void waitForToast(String text) {
        waitUntil(() -> toasts().contains(text));
    }

    /** Builds the screen the app just started, from the app's own intent. */
    public static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The launcher screen with no stored user: after its 3 s the splash opens registration. */
    public static RegisterAty launch() {
        Robolectric.buildActivity(SplashAty.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow(RegisterAty.class);
    }

    /** Registration's "已有账号, 去登录" link. */
    public static LoginNewAty launchLogin() {
        RegisterAty register = launch();
        tap(register, R.id.tv_change_type);
        return follow(LoginNewAty.class);
    }

    /** The next activity the app started (null if none). */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The reply, after redirects, to a URL the app hands its WebView. */
    public static String fetchPage(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static String startedClass() {
        Intent intent = nextStarted();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
