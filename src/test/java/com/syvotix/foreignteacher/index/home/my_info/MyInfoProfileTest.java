/*
 * Tests the profile part of the user-info screen under Robolectric against a local stub backend,
 * starting each test with a cached name and an empty head image in AppUserInfo. photoSheet opens
 * the edit page and its photo popup. croppedFromAlbum picks an image through that popup, checks
 * the crop request it leads to and writes a PNG at the crop output; answerCrop then returns that
 * output as the crop screen's result. The tests assert on toasts, on the shown texts and on
 * AppUserInfo after saving.
 */
package com.syvotix.foreignteacher.index.home.my_info;

import static com.syvotix.foreignteacher.AccountScreens.tap;
import static com.syvotix.foreignteacher.AccountScreens.waitForToast;
import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soundcloud.android.crop.CropImageActivity;
import com.syvotix.foreignteacher.HomeFixtures;
import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.app.Constants;
import com.syvotix.foreignteacher.index.IndexAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import stubserver.BackendServer;

/** MyInfoAty's profile: shown, edited (nickname, head image from album or camera), failures shown. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoProfileTest {
    private BackendServer server;
    private MyInfoAty info;

    @Before
    public void setUp() {
        server = BackendServer.startLocal();
        AppUserInfo.setToken(server.createUser("13900000073", "secret123"));
        // Cached values the screen shows until, or instead of, the server's profile; the failure
        // test checks that Cached survives a rejected request.
        AppUserInfo.setUSER_NAME("Cached");
        AppUserInfo.setUSER_HEAD_IMAGE("");
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    private String text(int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    /** Opens the edit page and taps the head there; returns the photo sheet it shows. */
    private View photoSheet() {
        // Tapping the name opens the edit page, which holds the head row.
        tap(info, R.id.tv_name);
        tap(info, R.id.layout_head);
        // The sheet is a PopupWindow, found through the application shadow as the last one shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    /**
     * Writes a solid 40 by 40 PNG at full quality to the given file and returns that file, so
     * callers get a real image to hand to the screen.
     */
    private static File png(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void failedProfileRequestsShowTheirMessageAndKeepTheCachedProfile() {
        // A token the stub backend does not know: the profile request is rejected with the
        // session-expired toast, the cached name stays and the tip view is visible.
        AppUserInfo.setToken("stale-token");
        info = Robolectric.buildActivity(MyInfoAty.class).setup().get();
        waitForToast("登录已失效, 请重新登录");
        assertEquals("Cached", text(R.id.tv_name));
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_tip).getVisibility());

        // Nothing answers on port 1: the request fails on the network.
        System.setProperty(BackendServer.PROPERTY, "http://127.0.0.1:1");
        // A second screen instance is built only to send the profile request to the dead address;
        // its toast text is read through the first screen's string resource.
        Robolectric.buildActivity(MyInfoAty.class).setup();
        waitForToast(info.getString(R.string.net_err));
        // Puts the stub backend's address back for the rest of the test.
        System.setProperty(BackendServer.PROPERTY, server.url());
    }

    @Test
    public void newNicknameIsSavedAndReachesTheHomeHeader() {
        // The home screen is built first so its header can be checked for the new name after the
        // save.
        IndexAty index = Robolectric.buildActivity(IndexAty.class).setup().get();
        info = Robolectric.buildActivity(MyInfoAty.class).setup().get();
        // Waits until the server's profile replaces Cached; this new account shows the default
        // name.
        waitUntil(() -> info.getString(R.string.user_name_default).equals(text(R.id.tv_name)));

        tap(info, R.id.tv_name);
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_title).getVisibility());
        TextView name = info.findViewById(R.id.et_name);
        assertEquals(info.getString(R.string.user_name_default), name.getText().toString());
        // The spaces around the name are trimmed on save, so the displayed name becomes exactly
        // Lily.
        name.setText("  Lily ");
        tap(info, R.id.tv_save);
        waitUntil(() -> "Lily".equals(text(R.id.tv_name)));
        // The home header lives in the first fragment of IndexAty, which is never reopened here,
        // so the new name has to reach it across screens.
        TextView header = index.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_name);
        waitUntil(() -> "Lily".equals(header.getText().toString()));

        // The close icon puts the default fragment back in the right pane and hides the title
        // again.
        tap(info, R.id.iv_xx);
        assertTrue(info.getSupportFragmentManager().findFragmentById(R.id.frame_right) instanceof MyInfoDefaultFragment);
        assertEquals(View.GONE, info.findViewById(R.id.tv_title).getVisibility());
    }

    /** Picks an album image and has the crop screen write its output; returns that crop request. */
    private ShadowActivity.IntentForResult croppedFromAlbum() throws IOException {
        // Read permission is granted up front so the album item goes straight to the pick intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        info = Robolectric.buildActivity(MyInfoAty.class).setup().get();
        photoSheet().findViewById(R.id.item_popupwindows_Photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(info);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File picked = png(new File(info.getCacheDir(), "picked.png"));
        // The picked file's URI comes back as the pick result, and the screen answers with a crop
        // request for exactly that URI.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(picked), crop.intent.getData());

        // The crop screen's answer: the cropped image written to the output it was given.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A PNG at the output path, so the screen later finds a real image there.
        png(new File(output.getPath()));
        return crop;
    }

    private void answerCrop(ShadowActivity.IntentForResult crop) {
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The result carries in EXTRA_OUTPUT the same output URI the crop request gave.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
    }

    @Test
    public void albumImageIsCroppedAndUploadedAsTheNewHead() throws Exception {
        answerCrop(croppedFromAlbum());
        // Saving uploads the cropped image; the head image URL then points under the stub server's
        // /upload/face/ path.
        tap(info, R.id.tv_save);

        waitUntil(() -> AppUserInfo.getUSER_HEAD_IMAGE().startsWith(server.url() + "/upload/face/"));
        // Reading the first bytes back from that URL shows the server stored the upload and serves
        // it.
        try (InputStream in = new URL(AppUserInfo.getUSER_HEAD_IMAGE()).openStream()) {
            assertTrue(in.read(new byte[64]) > 0);
        }
    }

    @Test
    public void croppedHeadThatCannotBeSavedShowsTheFailure() throws Exception {
        ShadowActivity.IntentForResult crop = croppedFromAlbum();
        // The cache folder cannot be made: a file stands where it would go.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The new folder is taken/cache/ under the cache folder, where taken is the PNG file
        // written just now.
        Constants.CACHE_DIR = png(new File(info.getCacheDir(), "taken")).getPath() + File.separator + "cache" + File.separator;
        answerCrop(crop);
        waitForToast("设置失败,请重试");
    }

    @Test
    public void cameraPhotoGoesToTheCropScreen() throws Exception {
        HomeFixtures.freshFileProviderRoots();
        // Camera and write permissions are granted so the camera item goes straight to the capture
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info = Robolectric.buildActivity(MyInfoAty.class).setup().get();
        photoSheet().findViewById(R.id.item_popupwindows_camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(info);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());

        // The camera writes its photo where it was told.
        Uri target = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The target is a FileProvider URI; its last segment names the file under CACHE_DIR that
        // stands in for the camera's photo.
        assertEquals(info.getPackageName() + ".utilcode.fileprovider", target.getAuthority());
        try (OutputStream out = new FileOutputStream(new File(Constants.CACHE_DIR, target.getLastPathSegment()))) {
            out.write(new byte[]{1, 2, 3});
        }
        // A null result intent: the screen goes by the target it gave, so the crop request's data
        // points at the 3-byte file written there.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(3, new File(crop.intent.getData().getPath()).length());
    }
}
