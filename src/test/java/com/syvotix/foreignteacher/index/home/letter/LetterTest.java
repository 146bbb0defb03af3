/*
 * Tests the letter map and the single-letter video screen under Robolectric, each test against its
 * own stub backend and a newly created user's token. openMap loads the map page, fires the
 * page-finished callback by hand and returns the layer holding the letter icons. The tests then
 * tap an icon, open the started intent and drive the video player with clicks, clock advances and
 * touch events. The last test opens the letter screen with no index and with an out-of-range one.
 */
package com.syvotix.foreignteacher.index.home.letter;

import static com.syvotix.foreignteacher.AccountScreens.nextStarted;
import static com.syvotix.foreignteacher.AccountScreens.toasts;
import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static com.syvotix.foreignteacher.LettersSteps.closeAll;
import static com.syvotix.foreignteacher.LettersSteps.content;
import static com.syvotix.foreignteacher.LettersSteps.open;
import static com.syvotix.foreignteacher.SpokenSteps.advance;
import static com.syvotix.foreignteacher.SpokenSteps.fromTile;
import static com.syvotix.foreignteacher.SpokenSteps.recordMediaSources;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.app.Constants;
import com.syvotix.foreignteacher.ui.view.LetterIconView;
import com.syvotix.foreignteacher.ui.view.player.HarryVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import stubserver.BackendServer;

/** The letters tile: the letter map with its 26 icons, and a letter's video fetched by its LID. */
@RunWith(RobolectricTestRunner.class)
public class LetterTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.startLocal();
        AppUserInfo.setToken(server.createUser("13900000801", "secret123"));
    }

    @After
    public void tearDown() {
        closeAll();
        server.shutdown();
    }

    /** The map page as loaded (the page finishing twice), its icon layer. */
    private RelativeLayout openMap() {
        LetterListAty list = open(LetterListAty.class, fromTile(R.id.iv_item_0));
        WebView web = list.findViewById(R.id.web_view);
        // The map background is a bundled HTML asset; nothing renders in the test, so its load is
        // checked by URL alone.
        assertEquals("file:///android_asset/letter_list_bg/letter_list_bg.html", shadowOf(web).getLastLoadedUrl());
        // The shadow WebView never calls its client by itself, so onPageFinished is invoked by
        // hand, twice, and the main looper drained before the icon layer is read.
        for (int i = 0; i < 2; i++) shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewById(R.id.layer_letter_icon);
    }

    /**
     * Resource id the icon's drawable was created from, read through the Robolectric shadow, so it
     * can be compared with R.drawable ids and resource names.
     */
    private static int drawableOf(View icon) {
        return shadowOf(((ImageView) icon).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mapShowsTheTwentySixLettersAndATapOpensThatLetter() {
        RelativeLayout layer = openMap();
        // One child per letter in alphabet order: child i shows icon_ plus the i-th letter, e.g.
        // child 2 uses icon_c.
        assertEquals(26, layer.getChildCount());
        for (int i = 0; i < 26; i++) {
            View icon = layer.getChildAt(i);
            assertTrue(icon instanceof LetterIconView);
            String name = "icon_" + (char) ('a' + i);
            assertEquals(name, layer.getResources().getResourceEntryName(drawableOf(icon)));
            if (i > 0) {
                // along the map to the right (the test's WebView has no width), on two alternating rows
                View prev = layer.getChildAt(i - 1);
                assertTrue(icon.getTranslationX() >= prev.getTranslationX());
                // Even indexes sit higher than the icon before them and odd ones no higher, e.g.
                // icon 1 is not above icon 0 and icon 2 is above icon 1.
                assertTrue((i % 2 == 0) == (icon.getTranslationY() < prev.getTranslationY()));
            }
        }
        // Tapping the third icon starts LetterAty with index 2 under KEY_INTENT_INDEX.
        layer.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent letter = nextStarted();
        assertEquals(LetterAty.class.getName(), letter.getComponent().getClassName());
        assertEquals(2, letter.getIntExtra(LetterListAty.KEY_INTENT_INDEX, -1));
    }

    @Test
    public void theLettersVideoComesByItsLidAndPlaysWhenStarted() {
        // The returned list collects the media sources handed to the player; each check below
        // reads its last entry.
        List<String> sources = recordMediaSources(3000);
        RelativeLayout layer = openMap();
        layer.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted();
        LetterAty letter = open(LetterAty.class, intent);
        HarryVideoPlayer player = content(letter);
        // The letter's details load behind the loading dialog, so the start button is only checked
        // once it has closed.
        waitUntil(() -> !letter.getLoaddingDialog().isShowing());
        assertEquals(R.drawable.icon_player_play, drawableOf(player.getStartButton()));

        player.getStartButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // Index 2 leads to the c video, and the first play streams it from the server's media
        // path.
        assertTrue(sources.toString(), sources.get(sources.size() - 1).endsWith("/media/letter/letter_c.mp4"));
        assertEquals(R.drawable.icon_player_stop, drawableOf(player.getStartButton()));

        // LetterAty leaves drag-seeking and double-tap pause off
        advance(600);
        int before = player.getCurrentPositionWhenPlaying();
        View surface = player.findViewById(R.id.surface_container);
        // The three events share one down time t and are 50 ms apart, forming a single drag of 200
        // pixels across the surface.
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 250, 100, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 250, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        int after = player.getCurrentPositionWhenPlaying();
        // The position may only have grown by less than 500 ms, the margin for playback that went
        // on during the gesture; a seek would have moved it further.
        assertTrue(before + " -> " + after, after >= before && after < before + 500);
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());

        // A second tap on the start button pauses playback and restores the play icon.
        player.getStartButton().performClick();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        assertEquals(R.drawable.icon_player_play, drawableOf(player.getStartButton()));

        // the video is kept in the letter's own cache folder (LID 3), and the next visit plays that copy
        File folder = new File(Constants.VIDEO_DIR, "3");
        // The copy is saved in the background; the wait ends once any .mp4 file exists in the
        // letter's folder.
        waitUntil(() -> folder.list() != null && Arrays.stream(folder.list()).anyMatch(n -> n.endsWith(".mp4")));
        LetterAty again = open(LetterAty.class, intent);
        HarryVideoPlayer player2 = content(again);
        waitUntil(() -> !again.getLoaddingDialog().isShowing());
        player2.getStartButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sources.toString(), sources.get(sources.size() - 1).startsWith("file://" + folder.getAbsolutePath() + "/"));
    }

    @Test
    public void anUnknownLetterClosesWithTheServersMessageAndNoIndexClosesAtOnce() {
        // An intent without KEY_INTENT_INDEX: the screen is already finishing right after it
        // opens, with no request awaited.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LetterAty.class);
        LetterAty none = open(LetterAty.class, intent);
        assertTrue(none.isFinishing());

        // Index 26 is one past the last letter; the screen waits for the server's answer, then
        // finishes and toasts its message.
        LetterAty unknown = open(LetterAty.class, new Intent(intent).putExtra(LetterListAty.KEY_INTENT_INDEX, 26));
        waitUntil(unknown::isFinishing);
        assertTrue(toasts().toString(), toasts().contains("没有这个字母"));
    }
}
