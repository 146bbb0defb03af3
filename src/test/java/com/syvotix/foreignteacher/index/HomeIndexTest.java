/*
 * Runs IndexAty against a locally started BackendServer with a freshly created account: its token
 * stored, a UID of 0 and a stale user name. The tests check that the bottom switcher and the
 * four-page pager stay in step both ways, that the UID is fetched and the stored name replaced by
 * the server's, that each home tile starts its module screen, and that the reward dialog appears
 * once per account. Results that hang on server replies are awaited with AccountScreens.waitUntil
 * rather than asserted at once.
 */
package com.syvotix.foreignteacher.index;

import static com.syvotix.foreignteacher.AccountScreens.fetchPage;
import static com.syvotix.foreignteacher.AccountScreens.follow;
import static com.syvotix.foreignteacher.AccountScreens.startedClass;
import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.App;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.index.home.anim.AnimListAty;
import com.syvotix.foreignteacher.index.home.letter.LetterListAty;
import com.syvotix.foreignteacher.index.home.my_info.MyInfoAty;
import com.syvotix.foreignteacher.index.home.reading.EnglistTestListAty;
import com.syvotix.foreignteacher.index.home.spoken.KyListAty;
import com.syvotix.foreignteacher.index.home.word.WordListAty;
import com.syvotix.foreignteacher.ui.activity.AttentionRewardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import stubserver.BackendServer;

/** IndexAty: its four home tabs, the UID fetch, the profile header, the module tiles and the reward offer. */
@RunWith(RobolectricTestRunner.class)
public class HomeIndexTest {
    private BackendServer server;
    private IndexAty index;

    @Before
    public void setUp() {
        server = BackendServer.startLocal();
        // createUser returns the new account's token, stored as the logged-in session before the
        // activity is built.
        AppUserInfo.setToken(server.createUser("13900000071", "secret123"));
        // UID 0 stands for a missing UID, which the first test expects to be fetched; the old name
        // lets the header test see it replaced.
        AppUserInfo.setUID(0);
        AppUserInfo.setUSER_NAME("Old name");
        index = Robolectric.buildActivity(IndexAty.class).setup().get();
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    /**
     * The tests take the fragment manager's order to match the pager's page order.
     */
    private View page(int i) {
        return index.getSupportFragmentManager().getFragments().get(i).getView();
    }

    @Test
    public void tabsSwitchPagesAndTheMissingUidIsFetched() {
        ViewPager pager = index.findViewById(R.id.main_vp);
        LinearLayout bar = index.findViewById(R.id.main_bottom_switcher_container);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, index.getRequestedOrientation());
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(bar.getChildAt(0).isSelected());
        assertEquals(View.VISIBLE, bar.getChildAt(0).findViewById(R.id.select).getVisibility());
        // On the first tab the top background is hidden; choosing another tab shows it, as checked
        // below.
        assertEquals(View.GONE, index.findViewById(R.id.index_aty_top_bg).getVisibility());

        // Tapping a switcher child moves the pager; idling lets the selection and the select and
        // no_select icons update.
        bar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(bar.getChildAt(2).isSelected());
        assertEquals(View.GONE, bar.getChildAt(0).findViewById(R.id.select).getVisibility());
        assertEquals(View.VISIBLE, bar.getChildAt(0).findViewById(R.id.no_select).getVisibility());
        assertEquals(View.VISIBLE, index.findViewById(R.id.index_aty_top_bg).getVisibility());

        // The reverse path: moving the pager directly must move the switcher's selection.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bar.getChildAt(3).isSelected());
        assertTrue(!bar.getChildAt(2).isSelected());

        // The UID started at 0, so any non-zero value shows it came from the server.
        waitUntil(() -> AppUserInfo.getUID() != 0);
    }

    @Test
    public void headerFallsBackToTheDefaultNameAndTilesOpenTheModules() {
        // The new user has no nick yet: the stored old name gives way to the default.
        waitUntil(() -> AppUserInfo.getUSER_NAME().isEmpty());
        // Each of the four pages has its own header name view; every one must show the default
        // name.
        for (int i = 0; i < 4; i++) {
            // Copied into an effectively final local so the lambda can capture it.
            int page = i;
            waitUntil(() -> index.getString(R.string.user_name_default)
                    .equals(((TextView) page(page).findViewById(R.id.tv_name)).getText().toString()));
        }
        View home = page(0);
        assertEquals(View.GONE, home.findViewById(R.id.iv_public_class).getVisibility());
        // tiles and opened are parallel arrays; the head picture and the name both open MyInfoAty.
        int[] tiles = {R.id.iv_item_0, R.id.iv_item_1, R.id.iv_item_2, R.id.iv_item_3, R.id.iv_item_4, R.id.iv_head, R.id.tv_name};
        Class<?>[] opened = {LetterListAty.class, WordListAty.class, KyListAty.class, AnimListAty.class,
                EnglistTestListAty.class, MyInfoAty.class, MyInfoAty.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(opened[i].getName(), startedClass());
        }
    }

    @Test
    public void theRewardIsOfferedOnceAndItsPictureOpensItsPage() throws IOException {
        // The reward dialog comes after a server reply, so the test waits for it to be showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The global reward flag is true while this offer is up; after the second start the test
        // waits for it to turn false.
        assertTrue(App.sRewardTag);
        dialog.findViewById(R.id.iv_bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picture tap starts AttentionRewardActivity, whose WebView must load the stub
        // server's reward page.
        AttentionRewardActivity page = follow(AttentionRewardActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/ips/activity/yy.htm"));
        // The same URL is fetched directly so the page's title can be checked.
        assertTrue(fetchPage(url).contains("<title>关注有礼</title>"));
        // The close button must dismiss the offer.
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());

        // The same account's next start is offered nothing.
        Robolectric.buildActivity(IndexAty.class).setup();
        // A second IndexAty for the same account: once the flag is false, the count of shown
        // AlertDialogs must still be one, the first offer only.
        waitUntil(() -> !App.sRewardTag);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
    }
}
