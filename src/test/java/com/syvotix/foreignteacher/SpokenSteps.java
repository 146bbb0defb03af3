package com.syvotix.foreignteacher;

import static com.syvotix.foreignteacher.AccountScreens.nextStarted;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syvotix.foreignteacher.index.IndexAty;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Test-side steps of the spoken and reading tests: the home tile, media sources, the clock. */
public final class SpokenSteps {
    private SpokenSteps() {
    }

    /** Opens the home screen, taps the module tile and returns the intent it started. */
    public static Intent fromTile(int tileId) {
        IndexAty index = Robolectric.buildActivity(IndexAty.class).setup().get();
        while (nextStarted() != null) {
            // drops what the home screen started by itself
        }
        index.getSupportFragmentManager().getFragments().get(0).getView().findViewById(tileId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    /**
     * Every media source the app's MediaPlayers are given, in order. Files must be WAV (their
     * header gives the duration; anything else fails the player); other sources last otherMs.
     */
    public static List<String> recordMediaSources(int otherMs) {
        List<String> sources = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            String source = text(ds);
            sources.add(source);
            int ms = source.startsWith("/") ? wavMillis(new File(source)) : otherMs;
            return ms < 0 ? null : new ShadowMediaPlayer.MediaInfo(ms, 0);
        });
        return sources;
    }

    /** Length in ms of a PCM WAV file, or -1 when it is none. */
    public static int wavMillis(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] h = new byte[44];
            in.readFully(h);
            if (!"RIFF".equals(new String(h, 0, 4)) || !"WAVE".equals(new String(h, 8, 4))
                    || !"data".equals(new String(h, 36, 4))) return -1;
            int byteRate = le(h, 28);
            int data = le(h, 40);
            if (byteRate <= 0 || data < 0 || 44L + data != in.length()) return -1;
            return (int) (data * 1000L / byteRate);
        } catch (Exception e) {
            return -1;
        }
    }

    private static int le(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }

    private static String text(DataSource ds) {
        try {
            Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            return (String) f.get(ds);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The raw resource's media source, as MediaPlayer.create and the android.resource Uri give it. */
    public static String raw(int id) {
        return "android.resource://com.syvotix.foreignteacher/" + id;
    }

    /** Moves the main looper's clock on (media playback, GSY's timers). */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
