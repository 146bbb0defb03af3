/*
 * Tests the settings entries of the user-info screen under Robolectric against a stub backend,
 * with a 3072-byte file placed in the app cache before the screen is built. Each entry is tapped
 * and its CustomDialog answered through answer, which clicks a button on the latest dialog and
 * drains the main looper. The tests then check toasts, started intents, the web pane's URL and
 * headers, and AppUserInfo. The update test also sets up a downloads provider and the package
 * manager so a downloaded update can reach the install question.
 */
package com.syvotix.foreignteacher.index.home.my_info;

import static com.syvotix.foreignteacher.AccountScreens.fetchPage;
import static com.syvotix.foreignteacher.AccountScreens.nextStarted;
import static com.syvotix.foreignteacher.AccountScreens.startedClass;
import static com.syvotix.foreignteacher.AccountScreens.tap;
import static com.syvotix.foreignteacher.AccountScreens.toasts;
import static com.syvotix.foreignteacher.AccountScreens.waitForToast;
import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvotix.foreignteacher.HomeFixtures;
import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.index.HomeVersionUpdateTest;
import com.syvotix.foreignteacher.index.login.LoginNewAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.BackendServer;

/** MyInfoAty's entries: clear cache, check update, the web pages, contact/report and log out. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoSettingsTest {
    private BackendServer server;
    private String token;
    private MyInfoAty info;

    @Before
    public void setUp() throws IOException {
        server = BackendServer.startLocal();
        token = server.createUser("13900000072", "secret123");
        AppUserInfo.setToken(token);
        try (FileOutputStream out = new FileOutputStream(new File(
                RuntimeEnvironment.getApplication().getCacheDir(), "old.bin"))) {
            // 3072 bytes is exactly 3KB, the size the cache entry shows before clearing.
            out.write(new byte[3072]);
        }
        info = Robolectric.buildActivity(MyInfoAty.class).setup().get();
    }

    @After
    public void tearDown() {
        server.shutdown();
        // Robolectric keeps this right from one test to the next.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps a button of the latest CustomDialog. */
    private void answer(int button) {
        // getLatestDialog is the last dialog shown, so each answer reaches the dialog opened by
        // the tap just before it.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clearCacheShowsTheSizeBeforeAndAfter() {
        TextView cache = info.findViewById(R.id.tv_cache);
        assertEquals("3KB", cache.getText().toString());
        tap(info, R.id.layout_item_2);
        assertEquals("是否清理缓存？", text(ShadowDialog.getLatestDialog(), R.id.dialog_msg));
        // Confirming with the right button clears the cache; the size then reads 0KB and a
        // completion toast is shown.
        answer(R.id.dialog_bt_right);
        assertEquals("0KB", cache.getText().toString());
        assertTrue(toasts().contains("清理完成"));
    }

    @Test
    public void checkUpdateWithoutANewVersionSaysSo() {
        tap(info, R.id.layout_item_3);
        // With the installed version code left as it is, no update dialog is expected, only the
        // toast.
        waitForToast("暂无更新");
    }

    @Test
    public void withTheRightToInstallTheDownloadedUpdateWaitsForTheAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        HomeFixtures.freshFileProviderRoots();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(HomeVersionUpdateTest.Downloads.class, "downloads");
        // Installed version code 0, so any version the backend offers counts as newer and the
        // update dialog appears.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        // The install right set here is what the test name refers to; tearDown resets it because
        // Robolectric keeps it otherwise.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);

        tap(info, R.id.layout_item_3);
        // The check runs in the background; the wait ends once the latest dialog is the update
        // dialog with its message view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg) != null);
        answer(R.id.dialog_bt_right);
        // Marks the download finished in the registered provider, after which the install question
        // is expected.
        HomeVersionUpdateTest.Downloads.complete(app);
        AlertDialog question = HomeVersionUpdateTest.installQuestion();
        // No intent is started while the question is open; only the positive answer starts the
        // package-archive intent.
        assertNull(nextStarted());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("application/vnd.android.package-archive", nextStarted().getType());
    }

    @Test
    public void agreementPrivacyAndCancellationOpenInTheWebPage() throws IOException {
        // Paired by index: each entry's expected page name is looked for in the URL its tap loads.
        int[] items = {R.id.layout_item_user_agrment, R.id.layout_item_user_secrets, R.id.layout_item_finish};
        String[] pages = {"registerProtocol.htm", "privacyPolicy.htm", "cancellationAcc.aspx"};
        for (int i = 0; i < items.length; i++) {
            tap(info, items[i]);
            WebView web = info.findViewById(R.id.frame_right).findViewById(R.id.web_view);
            String url = shadowOf(web).getLastLoadedUrl();
            // Every page goes through the sign-on entry with the page in its redirect parameter,
            // and the token header is sent as Bearer plus the account's token.
            assertTrue(url, url.startsWith(server.url() + "/sso/login.aspx?RedirecUrl=") && url.contains(pages[i]));
            assertEquals("Bearer " + token, shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
            assertEquals(View.GONE, info.findViewById(R.id.tv_title).getVisibility());
        }
        // The sign-on entry sends the last one on to the cancellation page.
        String url = shadowOf((WebView) info.findViewById(R.id.frame_right).findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(fetchPage(url).contains("<title>注销账号</title>"));
        // Its close icon brings back the default page.
        info.findViewById(R.id.frame_right).findViewById(R.id.iv_xx2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info.getSupportFragmentManager().findFragmentById(R.id.frame_right) instanceof MyInfoDefaultFragment);
    }

    @Test
    public void contactDialsTheHotlineAndReportShowsTheAddresses() {
        tap(info, R.id.layout_item_0);
        assertEquals(info.getString(R.string.phone_syvotix), text(ShadowDialog.getLatestDialog(), R.id.dialog_msg2));
        answer(R.id.dialog_bt_right);
        // The right button dials: ACTION_DIAL with a tel: URI of the same number, which opens the
        // dialer without placing the call.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + info.getString(R.string.phone_syvotix), dial.getData().toString());

        tap(info, R.id.layout_item_1);
        Dialog report = ShadowDialog.getLatestDialog();
        assertEquals("不良信息和违法举报：400-000-0000", text(report, R.id.dialog_msg));
        // The report dialog only informs; its right button just closes it.
        answer(R.id.dialog_bt_right);
        assertFalse(report.isShowing());
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() {
        tap(info, R.id.tv_exit);
        // The left button cancels, so the token is unchanged.
        answer(R.id.dialog_bt_left);
        assertEquals(token, AppUserInfo.getToken());
        tap(info, R.id.tv_exit);
        // The right button logs out: the token becomes empty and the login screen is started.
        answer(R.id.dialog_bt_right);
        assertEquals("", AppUserInfo.getToken());
        assertEquals(LoginNewAty.class.getName(), startedClass());
    }
}
