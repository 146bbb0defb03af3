/*
 * Drives GuideAty to its last page and taps it, once with a stored token and once with an empty
 * one, and checks which screen opens. tapLastPage sets the token before building the activity so
 * the tap's routing sees it, then checks that the first-run flag was stored as false and the guide
 * finished itself.
 */
package com.syvotix.foreignteacher.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.index.login.RegisterAty;
import com.syvotix.foreignteacher.util.SPUtils;
import com.syvotix.foreignteacher.util.SystemUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** GuideAty: three pages; tapping the last one opens home with a token, else register, and marks the guide seen. */
@RunWith(RobolectricTestRunner.class)
public class GuideAtyTest {

    /** Swipes to the last page, taps it and returns the screen opened. */
    private String tapLastPage(String token) {
        AppUserInfo.setToken(token);
        GuideAty guide = Robolectric.buildActivity(GuideAty.class).setup().get();
        // The first-run flag is keyed by the app's version code, so the key is built from the same
        // version code the activity reads.
        String firstRunKey = "APP_FIRST_RUN" + SystemUtils.getAppVersionCode(guide);
        ViewPager pager = guide.findViewById(R.id.guide_aty_vp);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Idling lets the pager create and lay out the pages around index 2 before their views are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // only the last page takes taps
        View last = null;
        // ViewPager keeps neighbouring pages as children; the assert inside fails if a second
        // child also takes clicks.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                assertEquals(null, last);
                last = pager.getChildAt(i);
            }
        }
        last.performClick();
        // SPUtils.get falls back to true when nothing is stored, so reading false shows the tap
        // wrote the flag.
        assertFalse((boolean) SPUtils.get(guide, firstRunKey, true));
        assertTrue(guide.isFinishing());
        Intent next = shadowOf(guide).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void lastPageWithTokenOpensHome() {
        assertEquals(IndexAty.class.getName(), tapLastPage("some-token"));
    }

    @Test
    public void lastPageWithoutTokenOpensRegister() {
        assertEquals(RegisterAty.class.getName(), tapLastPage(""));
    }
}
