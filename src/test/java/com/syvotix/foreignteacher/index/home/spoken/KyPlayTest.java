/*
 * Exercises a spoken lesson screen on Robolectric. It covers the video with subtitles from a
 * downloaded SRT, then speak mode, where each sentence's clip plays and pauses for a take. Each
 * take gets a score picture, a sound and a saved WAV. KyFlow opens the first lesson and drives the
 * clicks, the clock and a fake microphone. media lists every source given to a player, so a test
 * can tell which clip or sound played last. Two tests alter conditions first, by failing a sound
 * or blanking a sentence's text on the stub. Another feeds permission denials back through the
 * activity result path.
 */
package com.syvotix.foreignteacher.index.home.spoken;

import static com.syvotix.foreignteacher.AccountScreens.nextStarted;
import static com.syvotix.foreignteacher.AccountScreens.toasts;
import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static com.syvotix.foreignteacher.SpokenSteps.advance;
import static com.syvotix.foreignteacher.SpokenSteps.raw;
import static com.syvotix.foreignteacher.SpokenSteps.recordMediaSources;
import static com.syvotix.foreignteacher.SpokenSteps.wavMillis;
import static com.syvotix.foreignteacher.index.home.spoken.KyFlow.clipToItsEnd;
import static com.syvotix.foreignteacher.index.home.spoken.KyFlow.player;
import static com.syvotix.foreignteacher.index.home.spoken.KyFlow.take;
import static com.syvotix.foreignteacher.index.home.spoken.KyFlow.watchToTheEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.app.Constants;
import com.syvotix.foreignteacher.ui.view.ScoreView;
import com.syvotix.foreignteacher.ui.view.player.KyPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import stubserver.BackendServer;

/** A spoken lesson: the video with its subtitles, then follow-reading each sentence with a score. */
@RunWith(RobolectricTestRunner.class)
public class KyPlayTest {
    private BackendServer server;
    private List<String> media;

    @Before
    public void setUp() {
        server = BackendServer.startLocal();
        AppUserInfo.setToken(server.createUser("13900000520", "secret123"));
        // VIDEO_MS is the video length KyFlow names; the tests advance the clock past that same
        // value to reach the video's end.
        media = recordMediaSources(KyFlow.VIDEO_MS);
    }

    @After
    public void tearDown() {
        // Screens end before the backend goes down, since KyFlow keeps every controller it opened.
        KyFlow.closeAll();
        server.shutdown();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The score picture of the last score shown over the screen. */
    private static int scoreImage(KyPlayAty play) {
        ViewGroup content = play.findViewById(android.R.id.content);
        // Score views are added on top of the content view, so the last child is the newest one.
        // Its iv_score resource names the star picture that was shown.
        ScoreView score = (ScoreView) content.getChildAt(content.getChildCount() - 1);
        return shadowOf(((ImageView) score.findViewById(R.id.iv_score)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void videoShowsItsSubtitlesAndEndsOnTheSpeakButton() {
        KyPlayAty play = KyFlow.openFirstLesson();
        KyPlayer p = player(play);
        // The SRT file is saved under SRT_DIR by name, and it is awaited before the video starts.
        waitUntil(() -> new File(Constants.SRT_DIR, "hello_friends.srt").isFile());
        // The completed-play layout stays hidden until the video has ended.
        assertEquals(View.GONE, p.getCompletePlayLayout().getVisibility());

        // The seek bar's percent is mapped back to ms for the subtitles (from the downloaded SRT),
        // English only at first, and the sentence counter.
        p.getStartButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        advance(900);
        // Each poll moves the clock on only 2 ms, so the clock stops close to the moment the first
        // line appears.
        waitUntil(() -> {
            advance(2);
            return "Hello, I am Tom.".equals(text(p.getSubtitleView0(), R.id.gendu_text_0_0));
        });
        // 1/3 means the first of the lesson's three sentences.
        assertEquals("1/3", p.getGenDuCountTv().getText().toString());
        // The second subtitle line stays gone until the toggle is pressed; the toggle then shows
        // it and relabels itself with cn.
        assertEquals(View.GONE, p.getSubtitleView0().findViewById(R.id.gendu_text_0_1).getVisibility());
        p.getCnOrEnTv().performClick();
        assertEquals(play.getString(R.string.cn), p.getCnOrEnTv().getText().toString());
        assertEquals(View.VISIBLE, p.getSubtitleView0().findViewById(R.id.gendu_text_0_1).getVisibility());

        // The speak button does nothing before the video has ended.
        p.getGo2GenDuIv().performClick();
        // The speak container stays hidden because the video is still running.
        assertEquals(View.GONE, p.getGenDuCantainer().getVisibility());

        // Advancing VIDEO_MS from about 0.9 s in passes the video's 8 s length, so the video has
        // ended.
        advance(KyFlow.VIDEO_MS);
        assertEquals(View.VISIBLE, p.getCompletePlayLayout().getVisibility());
        // At the end the speak button shows initiation_icon_speak02, and a png named for the
        // lesson has been saved under IMAGE_DIR.
        assertEquals(R.drawable.initiation_icon_speak02,
                shadowOf(p.getGo2GenDuIv().getDrawable()).getCreatedFromResId());
        assertTrue(new File(Constants.IMAGE_DIR, "hello_friends.png").isFile());
    }

    @Test
    public void eachSentenceIsRecordedScoredAndReplayed() {
        KyPlayAty play = KyFlow.openFirstLesson();
        KyPlayer p = player(play);
        watchToTheEnd(p);
        p.getGo2GenDuIv().performClick();
        // Speak mode shows the follow-reading container and hides the subtitles and the start
        // button.
        assertEquals(View.VISIBLE, p.getGenDuCantainer().getVisibility());
        assertEquals(View.GONE, p.getSubtitleView0().getVisibility());
        assertEquals(View.GONE, p.getStartButton().getVisibility());

        // The first clip plays from its start (0.5 s) and pauses past its end (2.5 s).
        clipToItsEnd(p);
        assertFalse(GSYVideoManager.instance().isPlaying());
        int paused = p.getCurrentPositionWhenPlaying();
        // The pause lands a little after the clip's end, so a 2.5 to 3 s window is accepted rather
        // than an exact position.
        assertTrue(String.valueOf(paused), paused > 2500 && paused < 3000);
        // The next-step layout only appears after a take.
        assertEquals(View.GONE, p.getNextLayout().getVisibility());

        take(p, 2500);
        File take1 = new File(play.getAudioPath());
        // Takes are saved under RECORD_DIR in 4/101/, where 101 is the qid KyResultTest sees for
        // this lesson.
        assertTrue(take1.getPath(), take1.getPath().startsWith(Constants.RECORD_DIR + "4/101/"));
        // Only 2500 ms were voiced, yet the file lasts 5000 ms, so the recording runs on into the
        // silence.
        assertEquals(5000, wavMillis(take1));
        // A clear 2.5 s tone earns star_img5, and the very_good sound is given to a player.
        assertEquals(R.drawable.star_img5, scoreImage(play));
        assertTrue(media.contains(raw(R.raw.very_good)));
        assertEquals(View.VISIBLE, p.getStarLeverView().getVisibility());
        assertEquals(View.VISIBLE, p.getGenDuPlayIv().getVisibility());
        p.getGenDuPlayIv().performClick();
        // Replay plays the saved WAV itself, so it is the last source set.
        assertEquals(take1.getPath(), media.get(media.size() - 1));

        // A silent take of the second sentence is not scored: "pardon again".
        p.getNextIv().performClick();
        clipToItsEnd(p);
        // Replay stays hidden for a sentence that has no take yet.
        assertEquals(View.GONE, p.getGenDuPlayIv().getVisibility());
        take(p, 0);
        // A silent take shows star_img0 and plays pardon_again. Its file name ends in _1012.wav,
        // which differs from the first take's.
        assertEquals(R.drawable.star_img0, scoreImage(play));
        assertEquals(raw(R.raw.pardon_again), media.get(media.size() - 1));
        assertTrue(new File(play.getAudioPath()).getName().endsWith("_1012.wav"));

        // Back to the first sentence, which keeps its recording.
        p.getPreIv().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back at sentence one, the previous button is hidden again.
        assertEquals(View.GONE, p.getPreIv().getVisibility());
        assertEquals(View.VISIBLE, p.getGenDuPlayIv().getVisibility());
        // The audio path returns to take1, so each sentence keeps its own recording.
        assertEquals(take1, new File(play.getAudioPath()));
    }

    @Test
    public void aScoreSoundThatCannotBeOpenedLeavesTheScoreShown() {
        // ShadowMediaPlayer will throw this IOException when given the very_good source. It is
        // registered before the lesson opens, so it already applies to the first take.
        ShadowMediaPlayer.addException(DataSource.toDataSource(raw(R.raw.very_good)), new IOException("unreadable"));
        KyPlayAty play = KyFlow.openFirstLesson();
        KyPlayer p = player(play);
        watchToTheEnd(p);
        p.getGo2GenDuIv().performClick();
        clipToItsEnd(p);

        take(p, 2500);
        // The score picture still shows, the error toast appears, and replay stays available after
        // the sound fails.
        assertEquals(R.drawable.star_img5, scoreImage(play));
        assertTrue(toasts().contains("程序开小差了"));
        assertEquals(View.VISIBLE, p.getGenDuPlayIv().getVisibility());
    }

    @Test
    public void aSentenceWithoutTextToEvaluateLeavesTheControlsFree() throws ReflectiveOperationException {
        // The lesson's first sentence comes without its text to evaluate.
        Field content = BackendServer.class.getDeclaredField("content");
        // content is the stub's lesson JSON. The first sentence's recMatchText is blanked before
        // the lesson loads, so it arrives with nothing to evaluate.
        content.setAccessible(true);
        ((JsonObject) content.get(server)).getAsJsonArray("lessons").get(0).getAsJsonObject()
                .getAsJsonArray("sentences").get(0).getAsJsonObject().addProperty("recMatchText", "");
        KyPlayAty play = KyFlow.openFirstLesson();
        KyPlayer p = player(play);
        watchToTheEnd(p);
        p.getGo2GenDuIv().performClick();
        clipToItsEnd(p);
        // The microphone is tapped by hand rather than through take, so no tone source is set.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        p.getHolder().mViewWrite.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing is evaluated, and "again" still replays the sentence's clip.
        p.getGenDuAgainIv().performClick();
        // After again the microphone is hidden. clipToItsEnd then waits for it to show once more,
        // which only happens after the clip has played to its end.
        assertEquals(View.GONE, p.getHolder().mViewWrite.getVisibility());
        clipToItsEnd(p);
    }

    /** Taps the microphone and answers the system's permission request with "denied". */
    private static void denyMicrophone(KyPlayAty play, KyPlayer p, boolean mayAskAgain) {
        // mayAskAgain sets the rationale flag, and that flag decides which of the two messages
        // below appears.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, mayAskAgain);
        p.getHolder().mViewWrite.performClick();
        // Drains every started Intent, the permission screen included, so a later nextStarted sees
        // only what the denial starts.
        while (nextStarted() != null) {
            // the system's permission screen
        }
        // A denial built the way requestPermissions results are delivered, dispatched with the
        // request code the screen used.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.RECORD_AUDIO})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity shadow = shadowOf(play);
        shadow.internalCallDispatchActivityResult("@android:requestPermissions:",
                shadow.getLastRequestedPermission().requestCode, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deniedMicrophoneShowsItsMessage() {
        KyPlayAty play = KyFlow.openFirstLesson();
        KyPlayer p = player(play);
        watchToTheEnd(p);
        p.getGo2GenDuIv().performClick();
        clipToItsEnd(p);

        // Denied, may ask again: the message only, and no recording.
        denyMicrophone(play, p, true);
        assertTrue(toasts().contains("需要授予录音权限"));
        assertEquals(View.GONE, p.getNextLayout().getVisibility());
        // The audio path names a file that was never written.
        assertFalse(new File(play.getAudioPath()).exists());

        // Denied for good: the message and the app's settings page.
        denyMicrophone(play, p, false);
        assertTrue(toasts().contains("需要手动授予录音权限"));
        // A permanent denial also opens the app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
        assertFalse(new File(play.getAudioPath()).exists());
    }
}
