package com.syvotix.foreignteacher.index;

import static com.syvotix.foreignteacher.AccountScreens.nextStarted;
import static com.syvotix.foreignteacher.AccountScreens.waitForToast;
import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.widget.TextView;

import com.syvotix.foreignteacher.HomeFixtures;
import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.broadcast.UpdateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import stubserver.BackendServer;

/** IndexAty's update check: a newer version is offered, downloaded through DownloadManager and installed only when it is this app. */
@RunWith(RobolectricTestRunner.class)
public class HomeVersionUpdateTest {
    private static final String FAILED = "更新失败,请重试或者从应用商店更新";
    private BackendServer server;

    /** The system's download provider, which Robolectric lacks: every download id is the file the test fetched. */
    public static class Downloads extends ContentProvider {
        static File file;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{file.getAbsolutePath()});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        // As on a device, the public Download folder lies inside external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        HomeFixtures.freshFileProviderRoots();
        server = BackendServer.startLocal();
        AppUserInfo.setToken(server.createUser("13900000074", "secret123"));
        AppUserInfo.setUID(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Downloads.class, "downloads");
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    @Test
    public void newVersionIsDownloadedAndInstalledOnlyWhenItIsThisApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // The installed app is older than the server's latest version.
        PackageInfo own = shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName());
        own.versionCode = 0;
        own.signatures = new Signature[]{new Signature("0a0b0c")};
        IndexAty index = Robolectric.buildActivity(IndexAty.class).setup().get();

        // The new account's reward offer shows beside it: the update offer is the dialog with a message.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.dialog_msg) != null));
        Dialog offer = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dialog_msg) != null).findFirst().get();
        assertEquals("检测到新版本，是否更新？", ((TextView) offer.findViewById(R.id.dialog_msg)).getText().toString());
        offer.findViewById(R.id.dialog_bt_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The request DownloadManager got, carried out as the system would: DownPath fetched to its destination.
        long id = app.getSharedPreferences(UpdateUtils.SP_NAME, Context.MODE_PRIVATE).getLong(UpdateUtils.KEY, -1);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        assertEquals(server.url() + "/media/app/update.apk", request.getUri().toString());
        Downloads.file = new File(request.getDestination().getPath());
        Downloads.file.getParentFile().mkdirs();
        long size = 0;
        try (InputStream in = new URL(request.getUri().toString()).openStream();
             OutputStream out = new FileOutputStream(Downloads.file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; size += n) out.write(buffer, 0, n);
        }
        request.setTotalSize(size);
        request.setBytesSoFar(size);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // Without the right to install packages the settings page opens first.
        waitForToast("请勾选,允许应用安装更新");
        ShadowActivity shadow = shadowOf(index);
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals(settings.intent, nextStarted());
        shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        waitForToast("请打开安装权限重试");

        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.example.other";
        archive.signatures = own.signatures;
        shadowOf(pm).setPackageArchiveInfo(Downloads.file.getAbsolutePath(), archive);
        shadow.receiveResult(settings.intent, Activity.RESULT_OK, null);
        waitForToast(FAILED);
        assertNull(nextStarted());

        archive.packageName = app.getPackageName();
        shadowOf(pm).setPackageArchiveInfo(Downloads.file.getAbsolutePath(), archive);
        shadow.receiveResult(settings.intent, Activity.RESULT_OK, null);
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
