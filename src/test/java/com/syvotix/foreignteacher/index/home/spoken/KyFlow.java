package com.syvotix.foreignteacher.index.home.spoken;

import static com.syvotix.foreignteacher.AccountScreens.nextStarted;
import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static com.syvotix.foreignteacher.SpokenSteps.advance;
import static com.syvotix.foreignteacher.SpokenSteps.fromTile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.ui.view.player.KyPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Steps of the spoken-practice tests: list → lesson → video → speaking → result. */
final class KyFlow {
    /** the lesson video's length in the tests, past the last sentence (7.5 s) */
    static final int VIDEO_MS = 8000;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private KyFlow() {
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Ends the screens a test opened (the event bus and the video engine outlive a test). */
    static void closeAll() {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        started.clear();
    }

    static KyListAty openList() {
        return open(KyListAty.class, fromTile(R.id.iv_item_2));
    }

    /** Taps the first lesson of the list and waits until the play screen has its sentences. */
    static KyPlayAty openFirstLesson() {
        KyListAty list = openList();
        RecyclerView rv = list.findViewById(R.id.rv_ky_list);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0 && rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        KyPlayAty play = open(KyPlayAty.class, nextStarted());
        // Animations end at their first frame: Robolectric moves the clock on with every frame, so
        // the speak button's 10 s pulse would otherwise run the video on by 10 s within one idle().
        ValueAnimator.setDurationScale(0f);
        waitUntil(() -> sentencesLoaded(play));
        return play;
    }

    /** The sentences are in once the screen can name the current sentence's recording. */
    private static boolean sentencesLoaded(KyPlayAty play) {
        try {
            return play.getAudioPath() != null;
        } catch (NullPointerException e) {
            return false;
        }
    }

    static KyPlayer player(Activity play) {
        return (KyPlayer) ((ViewGroup) play.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Plays the lesson video through to its end. */
    static void watchToTheEnd(KyPlayer p) {
        p.getStartButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        advance(VIDEO_MS + 100);
    }

    /** Lets the sentence's clip run past its end; the clip pauses and the microphone shows. */
    static void clipToItsEnd(KyPlayer p) {
        shadowOf(Looper.getMainLooper()).idle();
        advance(2100);
        waitUntil(() -> p.getHolder().mViewWrite.getVisibility() == View.VISIBLE);
    }

    /**
     * Speaks into the microphone: voiceMs of a clear tone, then silence (0 for a silent take),
     * and waits for the score.
     */
    static void take(KyPlayer p, int voiceMs) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // one source for the take's recorder: it is asked again on every read
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long samples;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, samples++) {
                    data[offset + i] = samples < voiceMs * 16L
                            ? (short) (8000 * Math.sin(2 * Math.PI * 220 * samples / 16000.0)) : 0;
                }
                return size;
            }
        });
        p.getHolder().mViewWrite.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> p.getNextLayout().getVisibility() == View.VISIBLE);
    }

    /** From the speak button after the video: each sentence's clip and a take (voiceMs each). */
    static Intent speakAll(KyPlayAty play, int... voiceMs) {
        KyPlayer p = player(play);
        watchToTheEnd(p);
        p.getGo2GenDuIv().performClick();
        for (int i = 0; i < voiceMs.length; i++) {
            clipToItsEnd(p);
            take(p, voiceMs[i]);
            p.getNextIv().performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }
}
