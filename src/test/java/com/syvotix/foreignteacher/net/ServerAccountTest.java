/*
 * Checks the account flows (SMS code, registration, password login and password reset) by calling
 * LoginRegisterPresenter against a BackendServer started locally for each test. It also checks
 * request signing and media-host routing on RetrofitClient and the video cache directly. The tests
 * read server-side state such as issued codes and seeded users through smsCode and createUser, so
 * they never guess a code. The presenter reports replies through callbacks, and the call helper
 * turns each one into a plain return value by storing it from a NetObserver and waiting on the
 * main looper.
 */
package com.syvotix.foreignteacher.net;

import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.lib_common.util.SyvotixEncipherUtils;
import com.syvotix.foreignteacher.app.App;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.PrimarySchool_GetSMSCode;
import com.syvotix.foreignteacher.bean.token_version.Version_CheckNewVersionByNum;
import com.syvotix.foreignteacher.bean.token_version.Vest_MobileCodeLogin;
import com.syvotix.foreignteacher.bean.token_version.Vest_NewForgetCode;
import com.syvotix.foreignteacher.bean.token_version.Vest_PhoneRegister;
import com.syvotix.foreignteacher.index.login.LoginView;
import com.syvotix.foreignteacher.presenter.LoginRegisterPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import okhttp3.ResponseBody;
import stubserver.BackendServer;

/** The setting, and the account rules through the app's presenter and RetrofitClient, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ServerAccountTest {
    /**
     * Every request in the class uses this one number.
     */
    private static final String PHONE = "13800001234";
    private BackendServer server;
    /**
     * Built with a null view; the tests use only its request methods, which take the observer as
     * an argument.
     */
    private final LoginRegisterPresenter<LoginView> presenter = new LoginRegisterPresenter<>(null);

    @Before
    public void setUp() {
        // A fresh server for each test, shut down again in tearDown.
        server = BackendServer.startLocal();
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    @Test
    public void registerTakesOnlyTheCodeSentForIt() {
        // Type 0 is the code kind that register accepts; smsCode(PHONE, 0) then reads back the
        // code the server issued for that phone and type.
        BaseBean<PrimarySchool_GetSMSCode> sent = call(o -> presenter.getSMSCode(PHONE, 0, o));
        assertEquals("0", sent.getBody().getCode());
        String code = server.smsCode(PHONE, 0);
        assertNotNull(code);

        // Picks a six-digit value that cannot equal the real code: 000001 if the real one is
        // 000000, otherwise 000000.
        BaseBean<Vest_PhoneRegister> wrong = call(o -> presenter.register(PHONE, code.equals("000000") ? "000001" : "000000", "dev", o));
        assertNotEquals(0, wrong.getErrorCode());
        assertFalse(wrong.getMsg().isEmpty());

        // The real code must succeed and return a non-empty user token.
        BaseBean<Vest_PhoneRegister> right = call(o -> presenter.register(PHONE, code, "dev", o));
        assertEquals(0, right.getErrorCode());
        assertFalse(right.getBody().getUserToken().isEmpty());
        // A code is used once.
        BaseBean<Vest_PhoneRegister> again = call(o -> presenter.register(PHONE, code, "dev", o));
        assertNotEquals(0, again.getErrorCode());
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordAndTakesANewOne() {
        // Seeds the account directly on the server, skipping registration.
        server.createUser(PHONE, "abc123");
        BaseBean<Vest_MobileCodeLogin> wrong = login("abc124");
        // -6 with this message is the reply expected for a bad password.
        assertEquals(-6, wrong.getErrorCode());
        assertEquals("帐号或密码错误", wrong.getMsg());
        assertEquals(0, login("abc123").getErrorCode());

        // Type 1 asks for a reset code, read back with smsCode(PHONE, 1) for the reset request.
        BaseBean<PrimarySchool_GetSMSCode> sent = call(o -> presenter.getSMSCode(PHONE, 1, o));
        assertEquals("0", sent.getBody().getCode());
        // Arguments are phone, new password, then the code.
        BaseBean<Vest_NewForgetCode> reset = call(o -> presenter.Vest_NewForgetCode(PHONE, "xyz789", server.smsCode(PHONE, 1), o));
        assertTrue(reset.getBody().getMsg().contains("成功"));
        // After the reset, the old password gets the same -6 refusal as any wrong one.
        assertEquals(-6, login("abc123").getErrorCode());
        assertEquals(0, login("xyz789").getErrorCode());
    }

    @Test
    public void aRequestChangedAfterSigningIsRefused() {
        Map<String, String> map = new HashMap<>();
        map.put("VersionNum", "1");
        map.put("AppType", "14");
        // The map itself is sent afterwards with no other step, so the signature has to end up
        // inside it.
        SyvotixEncipherUtils.encryptParameter(map);
        SyvotixApiService api = RetrofitClient.getInstance().getApiService();
        // Sends a copy, so the signed map stays unchanged for the second request.
        assertEquals(0, api.Version_CheckNewVersionByNum(new HashMap<>(map)).blockingFirst().getErrorCode());

        // Adds a key after signing that differs from VersionNum only in letter case; the server
        // must answer SignFailed.
        map.put("versionnum", "2");
        BaseBean<Version_CheckNewVersionByNum> changed = api.Version_CheckNewVersionByNum(map).blockingFirst();
        assertEquals(SyvotixErrorCode.SignFailed, changed.getErrorCode());
    }

    @Test
    public void mediaHostsGoToTheServerWhenSet() throws Exception {
        // The base url points elsewhere and the file url names another host, yet the reply must be
        // the local server's subtitle file.
        ResponseBody srt = RetrofitClient.getInstance("https://api.example").getApiService()
                .downloadFile("http://video.learning-host.example/media/anim/count_to_five.srt").blockingFirst();
        assertEquals("application/x-subrip", srt.contentType().toString());
        assertTrue(srt.string().contains("Four and five!"));

        // What the players' video cache (and Glide) fetch by HttpURLConnection goes there too.
        String video = "http://video.example/media/letter/letter_a.mp4";
        // The first getProxyUrl returns the http url and starts a background download; the loop
        // polls every 50 ms for up to 10 s until a complete cached copy gives a file: url.
        HttpProxyCacheServer cache = App.getProxy(RuntimeEnvironment.getApplication());
        String played = cache.getProxyUrl(video);
        for (long end = System.currentTimeMillis() + 10000; !played.startsWith("file:") && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            played = cache.getProxyUrl(video);
        }
        // The returned url is the failure message, so a timeout shows what came back.
        assertTrue(played, played.startsWith("file:"));
    }

    private BaseBean<Vest_MobileCodeLogin> login(String password) {
        return call(o -> presenter.loginPWd(PHONE, password, "dev", o));
    }

    /** Runs one presenter request and waits (up to 10 s) for its reply on the main looper. */
    @SuppressWarnings("unchecked")
    private static <T> BaseBean<T> call(Consumer<NetObserver<BaseBean<T>>> request) {
        // Typed as Object because it holds either the reply bean or the ResponseException.
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new NetObserver<BaseBean<T>>() {
            @Override
            public void onNext(BaseBean<T> bean) {
                result.set(bean);
            }

            @Override
            public void onError(ExceptionHandle.ResponseException e) {
                result.set(e);
            }
        });
        waitUntil(() -> result.get() != null);
        // An error reply fails the test with the exception in the message, not a
        // ClassCastException.
        if (!(result.get() instanceof BaseBean)) throw new AssertionError("no reply: " + result.get());
        return (BaseBean<T>) result.get();
    }
}
