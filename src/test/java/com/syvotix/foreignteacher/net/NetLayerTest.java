/*
 * Checks how network replies and failures reach presenters and observers, using a MockWebServer
 * whose base URL, without its trailing slash, goes into the foreignteacher.server system property
 * before each test and is cleared after. Presenters report to RecordingView, where what tells
 * which callback ran and data holds what it got; tests reset what to null and wait for it to be
 * set again. Other tests subscribe through RetrofitClient directly, call the API service with
 * blockingFirst, or run ErrorTransformer on a parsed reply.
 */
package com.syvotix.foreignteacher.net;

import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.app.Constants;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.BaseResponse;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.Version_CheckNewVersionByNum;
import com.syvotix.foreignteacher.index.GuideAty;
import com.syvotix.foreignteacher.index.login.LoginView;
import com.syvotix.foreignteacher.p.VersionUpdatePresenter;
import com.syvotix.foreignteacher.presenter.LoginRegisterPresenter;
import com.syvotix.foreignteacher.ui.fragment.BaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** How a reply or a failure reaches the presenters: converter Body fitting, NetObserver errors. */
@RunWith(RobolectricTestRunner.class)
public class NetLayerTest {
    private MockWebServer server;
    private final RecordingView view = new RecordingView();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        String url = server.url("/").toString();
        System.setProperty("foreignteacher.server", url.substring(0, url.length() - 1));
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so no other test class reaches this server's address.
        System.clearProperty("foreignteacher.server");
        server.shutdown();
    }

    @Test
    public void failedRequestReachesTheViewAsResponseExceptionAndServerCodeAsFailure() throws Exception {
        VersionUpdatePresenter<LoginView> presenter = new VersionUpdatePresenter<>(view);

        // An HTTP 500 reply goes to onErr, with the network-error message as its data.
        server.enqueue(new MockResponse().setResponseCode(500));
        presenter.getCheckNewVersionByNum(1);
        waitUntil(() -> view.what != null);
        assertEquals("err", view.what);
        assertEquals("网络错误", view.data);

        view.what = null;
        // A well-formed reply with a non-zero ErrorCode, 100 here, goes to onFail instead.
        server.enqueue(json("{\"ErrorCode\":100,\"Msg\":\"x\",\"Body\":null}"));
        presenter.getCheckNewVersionByNum(1);
        waitUntil(() -> view.what != null);
        assertEquals("fail", view.what);

        view.what = null;
        // Port 1 on loopback is expected to have no listener, so the connection fails and onErr
        // gets the connection-failure message.
        System.setProperty("foreignteacher.server", "http://127.0.0.1:1");
        presenter.getCheckNewVersionByNum(1);
        waitUntil(() -> view.what != null);
        assertEquals("err", view.what);
        assertEquals("连接失败", view.data);
    }

    @Test
    public void bodyIsFittedToTheTypeTheCallerAsksFor() {
        LoginRegisterPresenter<LoginView> login = new LoginRegisterPresenter<>(view);
        // A numeric Body of 77 becomes the stored UID.
        server.enqueue(json("{\"ErrorCode\":0,\"Msg\":\"\",\"Body\":77}"));
        login.GetCurrentUserUID();
        waitUntil(() -> AppUserInfo.getUID() == 77);
        // a UID that is not a number arrives as -1
        server.enqueue(json("{\"ErrorCode\":0,\"Msg\":\"\",\"Body\":\"7x\"}"));
        login.GetCurrentUserUID();
        waitUntil(() -> AppUserInfo.getUID() == -1);

        VersionUpdatePresenter<LoginView> version = new VersionUpdatePresenter<>(view);
        // An object Body is parsed into Version_CheckNewVersionByNum; data is the whole BaseBean,
        // hence the unchecked cast before reading its Body.
        server.enqueue(json("{\"ErrorCode\":0,\"Msg\":\"\",\"Body\":{\"HaveNewVersion\":1,\"DownPath\":\"http://a/b.apk\"}}"));
        version.getCheckNewVersionByNum(1);
        waitUntil(() -> view.what != null);
        Version_CheckNewVersionByNum body = ((BaseBean<Version_CheckNewVersionByNum>) view.data).getBody();
        assertEquals(1, body.getHaveNewVersion());
        assertEquals("http://a/b.apk", body.getDownPath());
        // an object expected but plain text given: Body becomes null instead of a parse failure
        view.what = null;
        server.enqueue(json("{\"ErrorCode\":0,\"Msg\":\"\",\"Body\":\"none\"}"));
        version.getCheckNewVersionByNum(1);
        waitUntil(() -> view.what != null);
        // The reply still reaches onSucceed.
        assertEquals("ok", view.what);
        assertNull(((BaseBean<?>) view.data).getBody());
    }

    /** A reply that comes after its screen (activity or fragment) is destroyed reaches no observer. */
    @Test
    public void aReplyAfterItsScreenIsDestroyedIsDropped() throws Exception {
        ActivityController<GuideAty> controller = Robolectric.buildActivity(GuideAty.class).setup();
        BaseFragment<?> fragment = new BaseFragment<>();
        // Added under tag f with no container and attached at once by commitNow, so it can be
        // removed just as synchronously.
        controller.get().getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        List<String> events = new CopyOnWriteArrayList<>();

        // The fragment is removed while its activity lives on, then the activity is destroyed;
        // each call may end only in completed, so two calls give exactly two completed events and
        // no reply or error.
        requestAndDestroy(fragment, events, () -> controller.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow());
        requestAndDestroy(controller.get(), events, () -> controller.pause().stop().destroy());
        assertEquals(Collections.nCopies(2, "completed"), events);
    }

    private void requestAndDestroy(IView screen, List<String> events, Runnable destroy) throws Exception {
        // The count before the call lets the wait look only at this call's events.
        int before = events.size();
        // Headers are held back 500 ms so the reply can only arrive after the screen is destroyed.
        server.enqueue(json("{\"ErrorCode\":0,\"Msg\":\"\",\"Body\":1}").setHeadersDelay(500, TimeUnit.MILLISECONDS));
        // subscribe ties the call to screen; the observer records which of its three callbacks
        // run.
        RetrofitClient.getInstance().subscribe(screen, api -> api.GetCurrentUserUID(Collections.emptyMap()), new NetObserver<BaseBean<Integer>>() {
            @Override
            public void onNext(BaseBean<Integer> bean) {
                events.add("reply");
            }

            @Override
            public void onError(ExceptionHandle.ResponseException e) {
                events.add("error");
            }

            @Override
            public void onComplete() {
                events.add("completed");
            }
        });
        // takeRequest blocks until the request reaches the server, so destroy runs after the send
        // but before the delayed reply.
        server.takeRequest();
        destroy.run();
        // Waits for this call's completed event; a reply or error added first makes the final list
        // comparison fail.
        waitUntil(() -> events.size() > before && events.get(events.size() - 1).equals("completed"));
    }

    /** A download is written, also when its reply names no Content-Type, and subscribed once. */
    @Test
    public void aDownloadIsWrittenAndSubscribedOnce() throws Exception {
        VersionUpdatePresenter<LoginView> presenter = new VersionUpdatePresenter<>(view);
        List<String> saved = new CopyOnWriteArrayList<>();
        Callback callback = new Callback() {
            @Override
            public void onSucess(String path) {
                saved.add(path);
            }

            @Override
            public void onError(Throwable e) {
                saved.add("error " + e);
            }
        };
        // Two plain bodies with no Content-Type header are queued, served in order: the first for
        // a.txt, the second for b.txt.
        String dir = Constants.FILES_DIR + "net";
        server.enqueue(new MockResponse().setBody("first"));
        server.enqueue(new MockResponse().setBody("again"));
        presenter.download(server.url("/a.txt").toString(), dir, "a.txt", callback);
        waitUntil(() -> !saved.isEmpty());
        // The callback gets the absolute path, and the file holds the first body.
        assertEquals(new File(dir, "a.txt").getAbsolutePath(), saved.get(0));
        assertEquals("first", new String(Files.readAllBytes(new File(dir, "a.txt").toPath())));

        // subscribed once: a second subscription of the same observer is refused as an error that
        // no one receives (on a device it ends the app)
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        // Errors RxJava cannot deliver go to this list instead of the default handler; the reset
        // in finally restores the default for other tests.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        try {
            // The same callback is used again for the second download.
            presenter.downloadOnlyThreadTransformer(server.url("/b.txt").toString(), dir, "b.txt", callback);
            waitUntil(() -> saved.size() > 1);
        } finally {
            RxJavaPlugins.reset();
        }
        // The second path arrived and no undeliverable error was recorded.
        assertEquals(new File(dir, "b.txt").getAbsolutePath(), saved.get(1));
        assertEquals(Collections.emptyList(), undelivered);
    }

    /** The multipart calls with a map build their request: the map in the query, the parts in the body. */
    @Test
    public void multipartCallsWithAMapSendItInTheQuery() throws Exception {
        SyvotixApiService api = RetrofitClient.getInstance().getApiService();
        Map<String, String> map = Collections.singletonMap("UID", "7");
        List<MultipartBody.Part> parts = Collections.singletonList(MultipartBody.Part.createFormData("Score", "90"));
        // Only built here: each request is sent when blockingFirst subscribes to its Observable,
        // and postFiles takes a full URL, so its path is the mock server's own /up/files.
        List<Observable<?>> calls = Arrays.asList(api.Child_ChangeBabyUserInfo(map, parts), api.ChangeParentInfo(map, parts),
                api.EndVipPriLearning(map, parts), api.EndVipReViewLearned(map, parts),
                api.postFiles(server.url("/up/files").toString(), map, Collections.singletonMap("Score", RequestBody.create(null, "90"))));
        // Paired by index with calls: entry i is the path call i must hit.
        String[] paths = {"/api/ChildEnglish/Child_ChangeBabyUserInfo", "/api/ChildEnglish/ChangeParentInfo",
                "/api/ChildEnglish/EndVipPriLearning", "/api/ChildEnglish/EndVipReViewLearned", "/up/files"};
        for (int i = 0; i < paths.length; i++) {
            // Each reply is queued just before its call, which blocks until the reply has been
            // parsed.
            server.enqueue(json("{\"ErrorCode\":0,\"Msg\":\"\",\"Body\":null}"));
            calls.get(i).blockingFirst();
            RecordedRequest request = server.takeRequest();
            // The map lands in the query as UID=7, while the Score part sits in the multipart
            // body.
            assertEquals(paths[i], request.getRequestUrl().encodedPath());
            assertEquals("7", request.getRequestUrl().queryParameter("UID"));
            assertTrue(request.getBody().readUtf8().contains("name=\"Score\""));
        }
    }

    /** An old-style reply that succeeds with no data completes without an error. */
    @Test
    public void anOldStyleSuccessWithoutDataIsNoError() {
        // An old-style BaseResponse with code 0 and no data field.
        BaseResponse<String> ok = new Gson().fromJson("{\"code\":0,\"msg\":\"\"}", BaseResponse.class);
        // Through ErrorTransformer the reply emits nothing and completes; an error would make
        // blockingGet throw instead of giving an empty list.
        assertEquals(Collections.emptyList(), Observable.just(ok).compose(new ErrorTransformer<>()).toList().blockingGet());
    }

    /**
     * JSON replies carry an application/json Content-Type, which the download test's bodies leave
     * out.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * Keeps only the latest callback; the progress calls are ignored.
     */
    private static class RecordingView implements LoginView {
        /**
         * Volatile so the polling reads see writes from the callbacks' thread; each callback sets
         * data before what, so once what is seen set, data already holds the matching value.
         */
        volatile String what;
        volatile Object data;

        @Override
        public void hideProgress() {
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void onSucceed(int type, Object o) {
            data = o;
            what = "ok";
        }

        @Override
        public void onFail(int type, Object errorMsg) {
            data = errorMsg;
            what = "fail";
        }

        @Override
        public void onErr(int code, Object errorMsg) {
            data = errorMsg;
            what = "err";
        }
    }
}
