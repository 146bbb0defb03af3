/*
 * Drives the word-category list and the word screen under Robolectric against a local
 * BackendServer, with the new user's token stored before each test. tapCategory is the shared
 * entry: it opens the list from its home tile, checks the grid, taps one category and returns the
 * intent that tap started, which each test then opens itself, either through open or its own
 * ActivityController. Sound is observed through the recorded media sources or through
 * ShadowMediaPlayer hooks, and time moves only through advance and idling the main looper. Tests
 * that repoint BackendServer.PROPERTY restore it or rely on it failing; closeAll runs before the
 * server shuts down.
 */
package com.syvotix.foreignteacher.index.home.word;

import static com.syvotix.foreignteacher.AccountScreens.nextStarted;
import static com.syvotix.foreignteacher.AccountScreens.toasts;
import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static com.syvotix.foreignteacher.LettersSteps.closeAll;
import static com.syvotix.foreignteacher.LettersSteps.open;
import static com.syvotix.foreignteacher.SpokenSteps.advance;
import static com.syvotix.foreignteacher.SpokenSteps.fromTile;
import static com.syvotix.foreignteacher.SpokenSteps.recordMediaSources;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.ui.adapter.MyVPAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/** The words tile: the eight categories, a category's word pages with their sounds, the empty list. */
@RunWith(RobolectricTestRunner.class)
public class WordTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // Each test starts its own server and stores the created user's token in AppUserInfo
        // before any screen opens.
        server = BackendServer.startLocal();
        AppUserInfo.setToken(server.createUser("13900000802", "secret123"));
    }

    @After
    public void tearDown() {
        closeAll();
        server.shutdown();
    }

    /** The category list and the intent its tile at position starts. */
    private Intent tapCategory(int position) {
        WordListAty list = open(WordListAty.class, fromTile(R.id.iv_item_1));
        RecyclerView rv = list.findViewById(R.id.word_list_rv);
        // The list fills asynchronously, so the holder at position is awaited before anything is
        // read; checking the count first would race the load.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        // Eight categories, laid out as a horizontal grid of two rows.
        assertEquals(8, rv.getAdapter().getItemCount());
        GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        assertEquals(GridLayoutManager.HORIZONTAL, grid.getOrientation());
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        // A category tile shows its local image while the layout_real part stays hidden.
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_local_img).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.layout_real).getVisibility());
        item.performClick();
        // Idling the main looper runs anything the click posted before nextStarted looks for the
        // started intent.
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    @Test
    public void theCategoriesShowTheirImagesAndATapOpensItsWords() {
        // Position 3, the fourth tile, carries category id 15 in the id extra of the WordAty
        // intent.
        Intent words = tapCategory(3);
        assertEquals(WordAty.class.getName(), words.getComponent().getClassName());
        assertEquals(15, words.getIntExtra("id", -1));
    }

    /**
     * Joins the tv_en and tv_cn texts of the fragment behind the given page with a slash, in the
     * form checked below for pages 0 and 2.
     */
    private static String word(ViewPager vp, int page) {
        View view = ((MyVPAdapter) vp.getAdapter()).getItem(page).getView();
        return ((TextView) view.findViewById(R.id.tv_en)).getText() + "/" + ((TextView) view.findViewById(R.id.tv_cn)).getText();
    }

    @Test
    public void wordPagesComeReversedStepWithinTheListAndTheMiddlePlaysTheWordWithTheWave() {
        // Records each media data source, so the last entry tells which sound was played.
        List<String> sources = recordMediaSources(800);
        WordAty aty = open(WordAty.class, tapCategory(0));
        ViewPager vp = aty.findViewById(R.id.vp);
        // The pager only gets its adapter when the words arrive; category 0 has three.
        waitUntil(() -> vp.getAdapter() != null && vp.getAdapter().getCount() == 3);
        assertEquals(0, vp.getCurrentItem());
        assertEquals("bird/鸟", word(vp, 0));

        // Left on the first page does nothing: the pager stays at 0.
        aty.findViewById(R.id.iv_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, vp.getCurrentItem());
        // Three right taps from page 0 stop at the last page, 2, not 3.
        for (int i = 0; i < 3; i++) {
            aty.findViewById(R.id.iv_right).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, vp.getCurrentItem());
        assertEquals("cat/猫", word(vp, 2));

        View wave = aty.findViewById(R.id.wave_view);
        // The wave stays invisible until a sound plays.
        assertEquals(View.INVISIBLE, wave.getVisibility());
        aty.findViewById(R.id.iv_middle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The played source is the current page's word, cat on page 2; on failure the message
        // lists all sources.
        assertTrue(sources.toString(), sources.get(sources.size() - 1).endsWith("/media/word/cat.wav"));
        assertEquals(View.VISIBLE, wave.getVisibility());
        // After 1000 ms of playback time the sound is over and the wave is hidden again.
        advance(1000);
        assertEquals(View.INVISIBLE, wave.getVisibility());
    }

    @Test
    public void aSoundStillLoadingWhenTheScreenIsLeftPlaysOnceTheScreenIsBack() {
        List<MediaPlayer> players = new ArrayList<>();
        // EMULATE makes calls in a wrong player state act as the real MediaPlayer would; each
        // created player is kept so the newest can be checked.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(mp);
        });
        // each sound takes 300 ms to load and lasts 800 ms
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(800, 300));
        // Built with its own controller rather than open, so the test can pause and resume it
        // directly.
        ActivityController<WordAty> screen = Robolectric.buildActivity(WordAty.class, tapCategory(0)).setup();
        WordAty aty = screen.get();
        ViewPager vp = aty.findViewById(R.id.vp);
        waitUntil(() -> vp.getAdapter() != null && vp.getAdapter().getCount() == 3);

        // Left and back while the sound loads: it plays once loaded.
        aty.findViewById(R.id.iv_middle).performClick();
        // Paused and resumed before the 300 ms load ends.
        screen.pause().resume();
        // At 400 ms the load has finished and, with the screen back, the newest player is playing.
        advance(400);
        assertTrue(players.get(players.size() - 1).isPlaying());
        // Moves past the 800 ms sound so the first one has ended before the second tap.
        advance(1000);

        // Left until after it has loaded: it waits for the screen and plays when it is back.
        aty.findViewById(R.id.iv_middle).performClick();
        // Paused for the whole 300 ms load: the loaded player waits instead of playing.
        screen.pause();
        advance(400);
        assertFalse(players.get(players.size() - 1).isPlaying());
        // Resuming alone, with no more time passing, starts it.
        screen.resume();
        assertTrue(players.get(players.size() - 1).isPlaying());
        // The controller-built screen is taken through the rest of its lifecycle here.
        screen.pause().stop().destroy();
    }

    @Test
    public void tapsBeforeTheWordsArriveDoNothing() throws IOException {
        List<String> sources = recordMediaSources(800);
        // The intent is taken while the server still answers, since the category list itself needs
        // it.
        Intent intent = tapCategory(0);
        // A server that takes the request and never answers: the words are still on their way.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty(BackendServer.PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
            WordAty aty = open(WordAty.class, intent);
            for (int id : new int[]{R.id.iv_middle, R.id.iv_right}) {
                aty.findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Neither tap played anything, and the screen did not close while the words were still
            // pending.
            assertTrue(sources.toString(), sources.isEmpty());
            assertFalse(aty.isFinishing());
        } finally {
            // Points the app back at the running server so tearDown and later tests reach it.
            System.setProperty(BackendServer.PROPERTY, server.url());
        }
    }

    @Test
    public void anEmptyWordListAndALostServerShowTheirMessageAndClose() {
        Intent intent = tapCategory(0);
        // A copy of the intent with id 20 asks for an empty word list; the original keeps its id
        // for the second screen.
        WordAty empty = open(WordAty.class, new Intent(intent).putExtra("id", 20));
        waitUntil(empty::isFinishing);
        assertTrue(toasts().toString(), toasts().contains("出错了"));

        // The server is shut down but its address is set again, so the next request goes to an
        // address where nothing answers.
        String url = server.url();
        server.shutdown();
        System.setProperty(BackendServer.PROPERTY, url);
        WordAty lost = open(WordAty.class, intent);
        waitUntil(lost::isFinishing);
        // A lost connection shows net_err, a different message from the empty list's.
        assertTrue(toasts().toString(), toasts().contains(lost.getString(R.string.net_err)));
    }
}
