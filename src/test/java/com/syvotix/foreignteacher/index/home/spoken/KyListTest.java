/*
 * Tests the spoken tile's lesson list against a stub backend. Tapping the second cell must start
 * the lesson screen with that lesson's bean and its qid. Three failing replies must each finish
 * the list with its own toast. KyFlow keeps every screen it opens so tearDown can end them. The
 * failure test points the app at a MockWebServer through a system property and restores it
 * afterwards, reusing the list's launch Intent for each case.
 */
package com.syvotix.foreignteacher.index.home.spoken;

import static com.syvotix.foreignteacher.AccountScreens.nextStarted;
import static com.syvotix.foreignteacher.AccountScreens.toasts;
import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.bean.token_version.GetVideoQuestionList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import stubserver.BackendServer;

/** The spoken tile's lesson list: the lessons in a two-row grid, a tap opens the lesson; the refusals. */
@RunWith(RobolectricTestRunner.class)
public class KyListTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.startLocal();
        // Each test gets a new backend and a token for a new user on it.
        AppUserInfo.setToken(server.createUser("13900000510", "secret123"));
    }

    @After
    public void tearDown() {
        // Ends every screen KyFlow opened in this test before the backend is shut down.
        KyFlow.closeAll();
        server.shutdown();
    }

    @Test
    public void lessonsShowInATwoRowGridAndATapOpensTheLesson() {
        KyListAty list = KyFlow.openList();
        assertEquals("口语练习", ((TextView) list.findViewById(R.id.iv_ky_list_title)).getText().toString());
        RecyclerView rv = list.findViewById(R.id.rv_ky_list);
        // Lessons arrive over the network, so the test waits until at least two are bound and
        // position 1 has a view holder.
        waitUntil(() -> rv.getAdapter().getItemCount() > 1 && rv.findViewHolderForAdapterPosition(1) != null);
        GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
        // Two spans in a horizontal grid make two rows.
        assertEquals(2, grid.getSpanCount());
        assertEquals(GridLayoutManager.HORIZONTAL, grid.getOrientation());

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = nextStarted();
        assertEquals(KyPlayAty.class.getName(), play.getComponent().getClassName());
        // The lesson travels as a Parcelable, and its QID is also sent as the int extra qid; the
        // two must agree.
        GetVideoQuestionList.VideoListBean lesson = play.getParcelableExtra("videoListBean");
        assertEquals(lesson.getQID(), play.getIntExtra("qid", -1));
        // The title and URLs are the second lesson the stub lists, with the media given as paths
        // rather than full addresses.
        assertEquals("At the Zoo", lesson.getTitle());
        assertEquals("/media/lesson/at_the_zoo.mp4", lesson.getVideoUrl());
        assertEquals("/media/lesson/at_the_zoo.srt", lesson.getSrtUrl());
    }

    /** An empty list, an error code and no network each close the list with their message. */
    @Test
    public void emptyListErrorCodeAndNoNetworkCloseTheList() throws Exception {
        // The dispatcher reads reply on every request, so one server answers each case in turn.
        // Only the list endpoint answers; any other path gets 404.
        AtomicReference<String> reply = new AtomicReference<>();
        MockWebServer web = new MockWebServer();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().endsWith("/Child_V2_GetAllVideoQuestionList")
                        ? new MockResponse().setBody(reply.get()) : new MockResponse().setResponseCode(404);
            }
        });
        web.start();
        // The first open goes to the stub backend and only supplies a valid launch Intent, which
        // every later open reuses.
        Intent intent = KyFlow.openList().getIntent();
        // The lists opened in the loop send their requests to the mock. The finally block restores
        // the stub's address for what follows.
        System.setProperty(BackendServer.PROPERTY, "http://127.0.0.1:" + web.getPort());
        try {
            // The two arrays run in step. An empty videoList gives 暂无数据. ErrorCode 7 gives the
            // message with the code in brackets, while Msg busy is not shown. A null body stands
            // for no server, and its text comes from net_err_toast.
            String[] bodies = {"{\"ErrorCode\":0,\"Msg\":\"\",\"Body\":{\"videoList\":[]}}",
                    "{\"ErrorCode\":7,\"Msg\":\"busy\",\"Body\":null}", null};
            String[] expected = {"暂无数据", "数据异常 (7)", null};
            for (int i = 0; i < expected.length; i++) {
                reply.set(bodies[i]);
                // Shutting the mock down makes the third open fail to connect. The mock is never
                // restarted, so this case has to stay last.
                if (bodies[i] == null) web.shutdown();
                KyListAty list = KyFlow.open(KyListAty.class, intent);
                // Each failure finishes the list, and waiting on isFinishing avoids a fixed delay.
                waitUntil(list::isFinishing);
                String text = expected[i] != null ? expected[i] : list.getString(R.string.net_err_toast);
                // toasts returns every toast shown so far, hence contains; the expected text
                // doubles as the failure message.
                assertTrue(text, toasts().contains(text));
            }
        } finally {
            System.setProperty(BackendServer.PROPERTY, server.url());
        }
    }
}
