/*
 * Drives the reading tile on Robolectric against a local stub backend, with a fresh user signed in
 * for each test. The helper open starts the ten-entry list from the home tile, checks the grid and
 * the tapped cell, then builds the detail screen from the Intent the tap started. Each test
 * therefore begins on a detail screen. page, tap and icon read that screen's WebView URL, press
 * its buttons and read its play icon. Audio checks compare media against raw resources, so every
 * index counts from the first source set since setUp.
 */
package com.syvotix.foreignteacher.index.home.reading;

import static com.syvotix.foreignteacher.AccountScreens.nextStarted;
import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static com.syvotix.foreignteacher.SpokenSteps.fromTile;
import static com.syvotix.foreignteacher.SpokenSteps.raw;
import static com.syvotix.foreignteacher.SpokenSteps.recordMediaSources;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.bean.EnglsitTestBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.BackendServer;

/** The reading tile: the list of ten tests, and a test's page with its picture, text and audio. */
@RunWith(RobolectricTestRunner.class)
public class EnglishReadingTest {
    private BackendServer server;
    private List<String> media;

    @Before
    public void setUp() {
        // A new backend for every test, and tearDown shuts it down, so each test starts from the
        // backend's initial data with its own user's token.
        server = BackendServer.startLocal();
        AppUserInfo.setToken(server.createUser("13900000410", "secret123"));
        // The tests read media as the ordered list of sources given to players. media.get(n) is
        // the n-th source set in this test, so the index checks below depend on that order.
        media = recordMediaSources(75_000);
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    /** Opens the list from the home tile and taps entry position; returns the detail screen. */
    private EnglishTestDetailActivity open(int position) {
        // The Intent the home screen sends for the fourth item tile; the list is built from it as
        // if that tile had been tapped.
        Intent intent = fromTile(R.id.iv_item_4);
        EnglistTestListAty list = Robolectric.buildActivity(EnglistTestListAty.class, intent).setup().get();
        assertEquals("英语阅读", ((TextView) list.findViewById(R.id.iv_ky_list_title)).getText().toString());
        RecyclerView rv = list.findViewById(R.id.rv_ky_list);
        // Ten entries in two spans of a horizontal grid make two rows of five columns that scroll
        // sideways.
        assertEquals(10, rv.getAdapter().getItemCount());
        GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        assertEquals(GridLayoutManager.HORIZONTAL, grid.getOrientation());
        // findViewHolderForAdapterPosition returns null if that position was not laid out during
        // setup, and this line then throws.
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        // mData is read from the list screen itself, so the cell's three texts are checked against
        // the very bean the adapter bound.
        EnglsitTestBean bean = list.mData.get(position);
        assertEquals(bean.getTitle(), ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(bean.getEnTitle(), ((TextView) item.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(bean.getAge(), ((TextView) item.findViewById(R.id.tv_age)).getText().toString());
        assertOwnPicture(item.findViewById(R.id.iv_bg));
        // The click only posts work. Idling the main looper runs it, and nextStarted then yields
        // the Intent the list started.
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = nextStarted();
        assertEquals(EnglishTestDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the index and the whole list of ten beans, which is how it can step to
        // neighbours without returning to the list.
        assertEquals(position, detail.getIntExtra("position", -1));
        assertEquals(10, ((List<?>) detail.getSerializableExtra("bean")).size());
        return Robolectric.buildActivity(EnglishTestDetailActivity.class, detail).setup().get();
    }

    /** Glide has shown the picture it was given (the app's own drawable), not its img_fail. */
    private static void assertOwnPicture(ImageView view) {
        // Glide loads off the main thread, so the drawable is polled for rather than read once.
        waitUntil(() -> view.getDrawable() != null);
        // getCreatedFromResId names the resource the shown drawable was made from. Only img_fail
        // is ruled out, and any other resource passes.
        assertNotEquals(R.drawable.img_fail, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private static String page(EnglishTestDetailActivity detail) {
        // The page's WebView is taken as llt_web's first child, and its shadow keeps the last URL
        // given to loadUrl.
        WebView web = (WebView) ((LinearLayout) detail.findViewById(R.id.llt_web)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static void tap(EnglishTestDetailActivity detail, int id) {
        detail.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted, so the assertions that follow see
        // the settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(EnglishTestDetailActivity detail) {
        // The resource behind the play button's drawable, used to tell the playing icon from the
        // paused one.
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listTapOpensThatTestWithItsPage() throws Exception {
        EnglishTestDetailActivity detail = open(1);
        // Position 1 loads readHtml2, so page names are the position plus one.
        assertEquals("file:///android_asset/html/readHtml2.html", page(detail));
        assertOwnPicture(detail.findViewById(R.id.iv_bg));
        // Reads the same asset from the app's assets to confirm the URL names a page carrying the
        // expected passage.
        try (InputStream in = detail.getAssets().open("html/readHtml2.html")) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("Where is the nearest stationery shop"));
        }
        // Before any audio has started the seek bar is disabled; the next test sees it enabled
        // once playback runs.
        assertFalse(detail.findViewById(R.id.seekbar).isEnabled());
    }

    @Test
    public void playPausesResumesAndPrevNextWrapAroundTheTen() {
        EnglishTestDetailActivity detail = open(0);
        tap(detail, R.id.iv_play);
        // The first tap prepares english_test1 and starts it. It is the first source set, hence
        // index 0.
        assertEquals(raw(R.raw.english_test1), media.get(0));
        assertTrue(detail.mPlayer.isPlaying());
        tap(detail, R.id.iv_play);
        assertFalse(detail.mPlayer.isPlaying());
        // After the second tap the player is paused and the button shows icon_stoping. A third tap
        // resumes it and shows icon_playing.
        assertEquals(R.drawable.icon_stoping, icon(detail));
        tap(detail, R.id.iv_play);
        assertTrue(detail.mPlayer.isPlaying());
        assertEquals(R.drawable.icon_playing, icon(detail));

        // Before the first test comes the tenth: its page and audio, prepared on the same player.
        tap(detail, R.id.iv_before);
        // From position 0, before wraps to position 9, whose page is readHtml10.
        assertEquals("file:///android_asset/html/readHtml10.html", page(detail));
        // A second entry in media shows the step prepared a new clip on the player rather than
        // resuming the old one.
        assertEquals(raw(R.raw.english_test10), media.get(1));
        assertTrue(detail.mPlayer.isPlaying());
        assertTrue(detail.findViewById(R.id.seekbar).isEnabled());

        // Next from position 9 wraps back to position 0, giving readHtml1 and english_test1 again
        // as the third source, index 2.
        tap(detail, R.id.iv_next);
        assertEquals("file:///android_asset/html/readHtml1.html", page(detail));
        assertEquals(raw(R.raw.english_test1), media.get(2));
    }

    @Test
    public void aTestWithoutAPageStillStepsToItsNeighbours() {
        // The ten beans come straight from the presenter, as the list gets them. With the first
        // one's page cleared, the detail is launched by hand at position 0.
        List<EnglsitTestBean> data = new EnglishTestListPresenter<>(null).getEnglsitData();
        data.get(0).setHtmlsAssest(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnglishTestDetailActivity.class)
                .putExtra("position", 0).putExtra("bean", (Serializable) data);
        EnglishTestDetailActivity detail = Robolectric.buildActivity(EnglishTestDetailActivity.class, intent).setup().get();
        // Without a page, nothing is added to llt_web.
        assertEquals(0, ((LinearLayout) detail.findViewById(R.id.llt_web)).getChildCount());

        // The audio still steps: next from 0 prepares english_test2 as the first source, and
        // before returns to english_test1.
        tap(detail, R.id.iv_next);
        assertEquals(raw(R.raw.english_test2), media.get(0));
        tap(detail, R.id.iv_before);
        assertEquals(raw(R.raw.english_test1), media.get(1));
    }
}
