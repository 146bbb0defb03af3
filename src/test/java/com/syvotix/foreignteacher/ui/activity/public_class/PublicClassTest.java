/*
 * Drives the public-class screens in Robolectric against a local BackendServer. A
 * notification-opened broadcast is followed through IndexAty into PublicClassV2Aty, whose
 * ViewPager shows one page per class from the server. The tests tap the sign-up buttons, then
 * check texts, toasts and the server's records, and follow the classroom intent to a page the
 * server serves. Accounts come from createUser, and AppUserInfo.setToken makes one current, so a
 * later setToken changes which account the screens act for.
 */
package com.syvotix.foreignteacher.ui.activity.public_class;

import static com.syvotix.foreignteacher.AccountScreens.fetchPage;
import static com.syvotix.foreignteacher.AccountScreens.follow;
import static com.syvotix.foreignteacher.AccountScreens.nextStarted;
import static com.syvotix.foreignteacher.AccountScreens.tap;
import static com.syvotix.foreignteacher.AccountScreens.toasts;
import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.index.IndexAty;
import com.syvotix.foreignteacher.ui.adapter.MyVPAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubserver.BackendServer;

/** The public classes, opened from a push notification: each account's sign-ups and the classroom link. */
@RunWith(RobolectricTestRunner.class)
public class PublicClassTest {
    /**
     * Started before and shut down after each test.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.startLocal();
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    /** Page i's view, once the server's three classes are shown. */
    private static View page(PublicClassV2Aty screen, int i) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Waits until the adapter has three pages and the last page's fragment has a view, so
        // getView() is non-null for any index up to 2.
        waitUntil(() -> pager.getAdapter().getCount() == 3 && ((MyVPAdapter) pager.getAdapter()).getItem(2).getView() != null);
        return ((MyVPAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static Button button(PublicClassV2Aty screen, int i) {
        // The page's main button, used both to sign up and to enter the classroom.
        return page(screen, i).findViewById(R.id.btn_commit);
    }

    @Test
    public void anOpenedPushLeadsToTheClassesWhereEachAccountSignsUpAndEnters() throws IOException {
        AppUserInfo.setToken(server.createUser("13900000190", "secret123"));
        Application app = RuntimeEnvironment.getApplication();
        // The action and the NOTIFICATION_ID extra match JPush's notification-opened broadcast;
        // setPackage keeps delivery within the app.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName());
        push.putExtra("cn.jpush.android.NOTIFICATION_ID", 1);
        app.sendBroadcast(push);
        // Running the main looper lets the receiver handle the broadcast and start its activity.
        shadowOf(Looper.getMainLooper()).idle();
        // Followed in the order the screens are started: IndexAty first, then the classes screen.
        follow(IndexAty.class);
        PublicClassV2Aty classes = follow(PublicClassV2Aty.class);

        assertEquals("Colours Around Us", ((TextView) page(classes, 0).findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Lucy", ((TextView) page(classes, 0).findViewById(R.id.tv_teach_name)).getText().toString());
        assertEquals("我要报名", button(classes, 0).getText().toString());
        // The third class has closed sign-up, so its button is disabled.
        assertFalse(button(classes, 2).isEnabled());
        assertEquals("报名结束", button(classes, 2).getText().toString());

        // Signing up turns the button to the classroom, whose link is on the server.
        for (int i = 0; i < 2; i++) {
            Button signUp = button(classes, i);
            signUp.performClick();
            waitUntil(() -> "进入教室".equals(signUp.getText().toString()));
        }
        assertTrue(toasts().contains("报名成功"));
        // The server must record this phone as signed up for class 301.
        assertTrue(server.signedUp("13900000190", 301));
        // Tapping a signed-up button opens the classroom as an ACTION_VIEW intent to a server url.
        button(classes, 0).performClick();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent classroom = nextStarted();
        assertEquals(Intent.ACTION_VIEW, classroom.getAction());
        assertTrue(classroom.getDataString(), classroom.getDataString().startsWith(server.url() + "/live/classroom.htm"));
        // Loads that url from the server to check that the classroom page exists.
        assertTrue(fetchPage(classroom.getDataString()).contains("<title>直播教室</title>"));

        // A second account finds the one-seat class full and the other one open, with one sign-up.
        AppUserInfo.setToken(server.createUser("13900000191", "secret123"));
        // A fresh screen so the second account's token is used for loading.
        PublicClassV2Aty second = Robolectric.buildActivity(PublicClassV2Aty.class).setup().get();
        assertEquals("我要报名", button(second, 0).getText().toString());
        // The count reflects the first account's sign-up.
        assertEquals("已报名人数：1", ((TextView) page(second, 0).findViewById(R.id.tv_count)).getText().toString());
        // Class 1 has one seat, taken by the first account, so it shows full and is disabled.
        assertFalse(button(second, 1).isEnabled());
        assertEquals("报名已满", button(second, 1).getText().toString());
        assertFalse(server.signedUp("13900000191", 301));
    }

    @Test
    public void theDetailsButtonTappedBeforeTheDetailsArriveDoesNothing() {
        AppUserInfo.setToken(server.createUser("13900000192", "secret123"));
        // Opens class 301's details directly, as page index 0.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PublicClassDetailsAty.class)
                .putExtra("KEY_CLASS_ID", 301).putExtra("index", 0);
        PublicClassDetailsAty details = Robolectric.buildActivity(PublicClassDetailsAty.class, open).setup().get();
        // Tapped right after setup, before the details reply is handled; nothing may start and the
        // screen must stay open.
        tap(details, R.id.design_btv);
        assertNull(nextStarted());
        assertFalse(details.isFinishing());
    }
}
