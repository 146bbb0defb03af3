/*
 * Sends JPush-style broadcasts to the app under Robolectric and checks what the receiver logs and
 * which screen it opens. Before each test a Logger adapter is installed that accepts every
 * priority and records each message as tag:message in a list; the tests compare that list with
 * exact strings. The adapters are cleared before and after, so no other adapter writes to the list
 * or outlives the test.
 */
package com.syvotix.foreignteacher.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;
import com.syvotix.foreignteacher.index.IndexAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** JpushMessageReceiver, registered in the manifest, logs each of JPush's broadcasts by action; an opened notification opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class JpushMessageReceiverTest {
    /**
     * Every Logger call lands here as "tag:message", in call order.
     */
    private final List<String> logged = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing first drops adapters added elsewhere, so the list holds only this test's
        // messages.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }

            @Override
            public void log(int priority, String tag, String message) {
                logged.add(tag + ":" + message);
            }
        });
    }

    @After
    public void tearDown() {
        Logger.clearLogAdapters();
    }

    private void send(String action, boolean withExtras) {
        Intent intent = new Intent(action);
        // The app's package is added as the category as well as the target package, so the
        // broadcast is delivered only inside this app.
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        // With withExtras false the intent has no extras bundle at all, which is how the second
        // test reaches the receiver's null handling.
        if (withExtras) {
            intent.putExtra("cn.jpush.android.ALERT", "hello");
            intent.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        }
        app.sendBroadcast(intent);
        // Broadcast delivery runs on the main looper, so idling it is what runs the receiver
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openedNotificationIsLoggedWithItsIdAndOpensTheHomeScreen() {
        send("cn.jpush.android.intent.NOTIFICATION_OPENED", true);
        // Two log lines: one for the opened action and a second ending in the notification id 7
        // sent as an extra.
        assertEquals("[JPush:用户点击打开了通知, JPush:用户点击打开了通知7]", logged.toString());
        // It opens the home screen, which reads this extra to open the public classes.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(IndexAty.class.getName(), opened.getComponent().getClassName());
        assertEquals("JpushMessageReceiver", opened.getStringExtra("JpushMessageReceiver"));
        logged.clear();
        // A registration broadcast logs one line and starts no activity.
        send("cn.jpush.android.intent.REGISTRATION", true);
        assertEquals("[JPush:JPush用户注册成功]", logged.toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void broadcastWithoutExtrasEndsInTheNullHandler() {
        // Exactly one log line is expected, ending in the message the receiver logs from its null
        // handler.
        send("cn.jpush.android.intent.MESSAGE_RECEIVED", false);
        assertEquals(1, logged.size());
        assertTrue(logged.get(0), logged.get(0).endsWith("嘘~空指针了哟"));
    }
}
