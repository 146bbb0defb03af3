package com.syvotix.foreignteacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.BackendServer;

/**
 * The README's start command (not one of the tests: run it with -Dtest=StartRun). Starts the
 * backend replacement, starts the launcher activity of the manifest with the manifest's
 * application class under Robolectric, follows the screens the app opens and prints each one.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.startLocal();
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("[start] backend replacement on " + server.url());
            System.out.println("[start] application " + app.getClass().getName());
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            for (int step = 0; intent != null && step < 10; step++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, intent).setup().get();
                System.out.println("[start] screen " + type.getName());
                intent = awaitNextScreen(app);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("[start] dialog shown over " + screen.getClass().getSimpleName());
            }
        } finally {
            server.shutdown();
        }
    }

    /** Lets the app run (clock and network) for up to 10 s of its time; the next screen it opens, or null. */
    private static Intent awaitNextScreen(Application app) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }
}
