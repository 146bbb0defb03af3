package com.syvotix.foreignteacher.net;

import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.Version_CheckNewVersionByNum;
import com.syvotix.foreignteacher.index.login.LoginView;
import com.syvotix.foreignteacher.p.VersionUpdatePresenter;
import com.syvotix.foreignteacher.presenter.LoginRegisterPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** How a reply or a failure reaches the presenters: converter Body fitting, NetObserver errors. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesNetTest {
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
        System.clearProperty("foreignteacher.server");
        server.shutdown();
    }

    @Test
    public void failedRequestReachesTheViewAsResponseExceptionAndServerCodeAsFailure() throws Exception {
        VersionUpdatePresenter<LoginView> presenter = new VersionUpdatePresenter<>(view);

        server.enqueue(new MockResponse().setResponseCode(500));
        presenter.getCheckNewVersionByNum(1);
        waitUntil(() -> view.what != null);
        assertEquals("err", view.what);
        assertEquals("网络错误", view.data);

        view.what = null;
        server.enqueue(json("{\"ErrorCode\":100,\"Msg\":\"x\",\"Body\":null}"));
        presenter.getCheckNewVersionByNum(1);
        waitUntil(() -> view.what != null);
        assertEquals("fail", view.what);

        view.what = null;
        System.setProperty("foreignteacher.server", "http://127.0.0.1:1");
        presenter.getCheckNewVersionByNum(1);
        waitUntil(() -> view.what != null);
        assertEquals("err", view.what);
        assertEquals("连接失败", view.data);
    }

    @Test
    public void bodyIsFittedToTheTypeTheCallerAsksFor() {
        LoginRegisterPresenter<LoginView> login = new LoginRegisterPresenter<>(view);
        server.enqueue(json("{\"ErrorCode\":0,\"Msg\":\"\",\"Body\":77}"));
        login.GetCurrentUserUID();
        waitUntil(() -> AppUserInfo.getUID() == 77);
        // a UID that is not a number arrives as -1
        server.enqueue(json("{\"ErrorCode\":0,\"Msg\":\"\",\"Body\":\"7x\"}"));
        login.GetCurrentUserUID();
        waitUntil(() -> AppUserInfo.getUID() == -1);

        VersionUpdatePresenter<LoginView> version = new VersionUpdatePresenter<>(view);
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
        assertEquals("ok", view.what);
        assertNull(((BaseBean<?>) view.data).getBody());
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static class RecordingView implements LoginView {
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
