/*
 * Drives the animation screens under Robolectric against a local stub backend, started per test
 * with a newly created user's token. tapItem opens the list from the home tile, checks its two-row
 * horizontal grid of three items and returns the intent a tapped item starts. The tests then feed
 * that intent to the player, call the player's presenter download directly, or point the app at a
 * scripted MockWebServer instead of the stub. tearDown closes the opened screens before stopping
 * the backend.
 */
package com.syvotix.foreignteacher.index.home.anim;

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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.app.Constants;
import com.syvotix.foreignteacher.net.Callback;
import com.syvotix.foreignteacher.ui.view.player.AnimPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import stubserver.BackendServer;

/** The animation tile: the list, the player with its SRT subtitles and language label, the empty list. */
@RunWith(RobolectricTestRunner.class)
public class AnimTest {
    /**
     * Base of the media URLs the stub backend serves for this list; each player extra is this
     * prefix plus a file name, e.g. HOST + "colours_around_us.mp4".
     */
    private static final String HOST = "http://video.learning-host.example/media/anim/";
    private BackendServer server;

    @Before
    public void setUp() {
        // A fresh backend per test and a token for a newly registered account, so the list request
        // is authorized and no server state carries over between tests.
        server = BackendServer.startLocal();
        AppUserInfo.setToken(server.createUser("13900000803", "secret123"));
    }

    @After
    public void tearDown() {
        // Closes the screens opened through open before stopping the backend they load from.
        closeAll();
        server.shutdown();
    }

    /** Opens the list from its tile, taps the item at position and gives the intent it started. */
    private Intent tapItem(int position) {
        AnimListAty list = open(AnimListAty.class, fromTile(R.id.iv_item_3));
        assertEquals("动画英语", ((TextView) list.findViewById(R.id.iv_anim_list_title)).getText().toString());
        RecyclerView rv = list.findViewById(R.id.rv_anim_list);
        // The list fills after its request returns, so findViewHolderForAdapterPosition stays null
        // until the adapter has bound the wanted row.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        assertEquals(3, rv.getAdapter().getItemCount());
        GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
        // With two spans and horizontal orientation, the items fill column by column over two
        // rows: position 0 is top left, 1 sits under it, and 2 starts the next column.
        assertEquals(2, grid.getSpanCount());
        assertEquals(GridLayoutManager.HORIZONTAL, grid.getOrientation());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the click's posted work on the main looper so the started intent is recorded before
        // nextStarted reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    @Test
    public void theListShowsTheAnimationsAndATapOpensThePlayer() {
        // Position 1 is the second of the three entries; its extras carry the qid, the title and
        // the three HOST-based URLs the player needs.
        Intent play = tapItem(1);
        assertEquals(AnimPlayAty.class.getName(), play.getComponent().getClassName());
        assertEquals(202, play.getIntExtra("qid", 0));
        assertEquals("Colours Around Us", play.getStringExtra("title"));
        assertEquals(HOST + "colours_around_us.mp4", play.getStringExtra("videoUrl"));
        assertEquals(HOST + "colours_around_us.srt", play.getStringExtra("srtUrl"));
        assertEquals(HOST + "colours_around_us.png", play.getStringExtra("img_url"));
    }

    @Test
    public void thePlayerShowsTheCueOfThePlayingPositionInTheChosenLanguage() {
        recordMediaSources(8000);
        Intent intent = tapItem(0);
        // Deleting the cached subtitle file first means the wait on its length below only passes
        // once this run has written it again.
        File srt = new File(Constants.SRT_DIR, "alphabet_song.srt");
        srt.delete();
        AnimPlayAty aty = open(AnimPlayAty.class, intent);
        AnimPlayer player = content(aty);
        TextView label = player.getCnOrEnTv();
        TextView en = player.getSubtitleView().findViewById(R.id.subtitle_text_0);
        TextView cn = player.getSubtitleView().findViewById(R.id.subtitle_text_1);
        // The label starts on the Chinese setting, with both subtitle lines shown.
        assertEquals(aty.getString(R.string.cn), label.getText().toString());

        player.getStartButton().performClick();
        // The subtitle file arrives in the background; once it has bytes the main looper is
        // drained so the parsed cues are in place before the clock moves.
        waitUntil(() -> srt.length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        // After 1200 ms the alphabet line is the current cue, shown in English and Chinese
        // together.
        advance(1200);
        assertEquals("A, B, C, D, E, F, G", en.getText().toString());
        assertEquals("A、B、C、D、E、F、G", cn.getText().toString());
        assertEquals(View.VISIBLE, cn.getVisibility());

        // Tapping the label switches to English: the label flips and the Chinese line is hidden
        // while the English one keeps showing.
        label.performClick();
        assertEquals(aty.getString(R.string.en), label.getText().toString());
        assertEquals(View.GONE, cn.getVisibility());
        // A further 3300 ms, 4500 ms in all, reaches the next cue, which now shows in English
        // only.
        advance(3300);
        assertEquals("Now I know my ABC", en.getText().toString());
        assertEquals(View.VISIBLE, en.getVisibility());
        assertEquals(View.GONE, cn.getVisibility());

        // Switching back shows the Chinese line at once, already holding the current cue's
        // translation instead of waiting for the next cue.
        label.performClick();
        assertEquals(aty.getString(R.string.cn), label.getText().toString());
        assertEquals(View.VISIBLE, cn.getVisibility());
        assertEquals("现在我会ABC了", cn.getText().toString());
    }

    /** Two downloads in a row each report to their own caller (DownloadMgr kept the first one's). */
    @Test
    public void eachSubtitleDownloadReportsToItsOwnCaller() {
        // Position 0's intent opens the player; its presenter is then called directly, with no
        // playback involved.
        AnimPlayAty aty = open(AnimPlayAty.class, tapItem(0));
        Map<String, String> done = new ConcurrentHashMap<>();
        // Two different files in a row, each with its own Callback; the map is keyed by file name
        // so each callback's report can be told apart.
        for (String name : new String[]{"colours_around_us.srt", "count_to_five.srt"}) {
            aty.mPresenter.download(HOST + name, Constants.SRT_DIR + "t", name, new Callback() {
                @Override
                public void onSucess(String path) {
                    done.put(name, path);
                }

                @Override
                public void onError(Throwable e) {
                }
            });
            // Waiting inside the loop makes the second download start only after the first has
            // reported, so each result must reach the callback made for that same name.
            waitUntil(() -> done.containsKey(name));
            // The reported path is the absolute path of the name under the target folder, e.g.
            // SRT_DIR + "t" followed by "/count_to_five.srt".
            assertEquals(new File(Constants.SRT_DIR + "t", name).getAbsolutePath(), done.get(name));
        }
    }

    /** An empty list, an error code and no network each close the list with their message. */
    @Test
    public void anEmptyListAnErrorCodeAndNoNetworkCloseTheList() throws Exception {
        // Replies are used in order: first a success whose videoList is empty, then ErrorCode 7
        // with message busy. The queue is concurrent because MockWebServer runs the dispatcher on
        // its own threads.
        Queue<String> replies = new ConcurrentLinkedQueue<>(Arrays.asList(
                "{\"ErrorCode\":0,\"Msg\":\"\",\"Body\":{\"videoList\":[]}}", "{\"ErrorCode\":7,\"Msg\":\"busy\",\"Body\":null}"));
        MockWebServer web = new MockWebServer();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // only the list's request takes a reply (the home screen's late requests get none)
                String reply = request.getPath().endsWith("/Vest6_GetVideoQuestionList") ? replies.poll() : null;
                // Once the queue is empty, or for any other path, a 404 is answered instead of a
                // body.
                return reply == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(reply);
            }
        });
        web.start();
        Intent intent = fromTile(R.id.iv_item_3);
        System.setProperty(BackendServer.PROPERTY, "http://127.0.0.1:" + web.getPort());
        try {
            // One expected toast per opening: the empty-list message, the error message with the
            // code in parentheses, and for null the app's network-error string read from
            // resources.
            String[] expected = {"暂无数据", "数据异常 (7)", null};
            for (int i = 0; i < expected.length; i++) {
                // The third round shuts the mock server first, so the request fails on the network
                // and gets no reply at all.
                if (i == 2) web.shutdown();
                AnimListAty list = open(AnimListAty.class, intent);
                // Each case ends with the list finishing itself, and the toast is then searched
                // among every toast shown so far.
                waitUntil(list::isFinishing);
                String text = expected[i] != null ? expected[i] : list.getString(R.string.net_err_toast);
                assertTrue(toasts().toString(), toasts().contains(text));
            }
        } finally {
            // Restores the stub backend's address in finally, so it is back even when an assertion
            // above fails.
            System.setProperty(BackendServer.PROPERTY, server.url());
        }
    }
}
