/*
 * Tests IndexAty's update path end to end against a local BackendServer. acceptedUpdate lowers the
 * installed package's version code to 0 so the server's version is newer, waits for the update
 * offer and accepts it; Downloads.complete then carries out the request the app gave
 * DownloadManager, fetching the file from the server and marking the request successful. The
 * Downloads provider, registered under the authority downloads, answers the app's queries and file
 * opens with that file. The two tests then vary whether the app may request package installs and
 * which package name the downloaded archive reports, to see when a settings page, a failure toast,
 * an install question or the installer intent appears.
 */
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
import android.content.DialogInterface;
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
import android.support.v7.app.AlertDialog;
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
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.function.Predicate;

import stubserver.BackendServer;

/** IndexAty's update check: a newer version is offered, downloaded through DownloadManager and installed only when it is this app. */
@RunWith(RobolectricTestRunner.class)
public class HomeVersionUpdateTest {
    /**
     * Failure toast text, compared as an exact string.
     */
    private static final String FAILED = "更新失败,请重试或者从应用商店更新";
    private BackendServer server;

    /** The system's download provider, which Robolectric lacks: every download id is the file the test fetched. */
    public static class Downloads extends ContentProvider {
        /**
         * The last file complete wrote; static because Robolectric creates the provider instance,
         * and the provider methods read it from there.
         */
        static File file;

        /** Carries out the app's latest download request as the system would: its Uri fetched to its destination. Returns that Uri. */
        public static String complete(Context app) throws IOException {
            // The app keeps its enqueued download id in UpdateUtils' preferences under KEY; -1 is
            // only the fallback when nothing is stored.
            long id = app.getSharedPreferences(UpdateUtils.SP_NAME, Context.MODE_PRIVATE).getLong(UpdateUtils.KEY, -1);
            ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
            // The file goes where the app's destination points, so the app later finds the
            // download where it asked for it.
            file = new File(request.getDestination().getPath());
            // Creates any missing parent folders of the destination.
            file.getParentFile().mkdirs();
            long size = 0;
            try (InputStream in = new URL(request.getUri().toString()).openStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KiB chunks, adding each chunk's length to size, until read returns
                // -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; size += n) out.write(buffer, 0, n);
            }
            // Total size equal to bytes so far, plus the successful status, make the request read
            // as finished in the shadow's query results.
            request.setTotalSize(size);
            request.setBytesSoFar(size);
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            return request.getUri().toString();
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Any query, whatever its arguments, returns one row whose _data column is the downloaded
         * file's path.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{file.getAbsolutePath()});
            return cursor;
        }
        /**
         * Any Uri opens that same file, read-only.
         */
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
        // The update downloads into the public Download folder inside external storage, so writing
        // there is allowed up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers Downloads under the authority downloads, so the app's content Uris with that
        // authority reach it.
        Robolectric.setupContentProvider(Downloads.class, "downloads");
    }

    @After
    public void tearDown() {
        server.shutdown();
        // Robolectric keeps this right from one test to the next.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
    }

    /** The question shown once a download has finished, when it shows. */
    public static AlertDialog installQuestion() {
        // An install question is a showing AlertDialog whose positive button reads 马上安装; the
        // reward and update offers don't match it.
        Predicate<Dialog> asks = d -> d.isShowing() && d instanceof AlertDialog
                && "马上安装".equals(((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Waits until one such dialog shows, then returns the first one in shown order.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(asks));
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(asks).findFirst().get();
    }

    /** IndexAty, on an installed app older than the server's latest version, whose update offer was accepted. */
    private IndexAty acceptedUpdate(PackageInfo own) {
        // Version code 0 makes the installed app older than the version the server reports, so an
        // update is offered.
        own.versionCode = 0;
        // A fixed signature on the installed package; the tests copy it into the archive info, so
        // only the package name differs between cases.
        own.signatures = new Signature[]{new Signature("0a0b0c")};
        IndexAty index = Robolectric.buildActivity(IndexAty.class).setup().get();

        // The new account's reward offer shows beside it: the update offer is the dialog with a message.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.dialog_msg) != null));
        // The update offer is told apart from the reward dialog by having a dialog_msg view.
        Dialog offer = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dialog_msg) != null).findFirst().get();
        assertEquals("检测到新版本，是否更新？", ((TextView) offer.findViewById(R.id.dialog_msg)).getText().toString());
        // The right-hand button accepts; idling lets the app hand its request to DownloadManager
        // before complete reads it.
        offer.findViewById(R.id.dialog_bt_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return index;
    }

    @Test
    public void newVersionIsDownloadedAndInstalledOnlyWhenItIsThisApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // The mutable PackageInfo lets acceptedUpdate change the version and signatures before
        // IndexAty reads them.
        PackageInfo own = shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName());
        IndexAty index = acceptedUpdate(own);

        // The request DownloadManager got, carried out as the system would: DownPath fetched to its destination.
        assertEquals(server.url() + "/media/app/update.apk", Downloads.complete(app));

        // Without the right to install packages the settings page opens first.
        waitForToast("请勾选,允许应用安装更新");
        // The settings page is started for a result; receiveResult below replays the user's answer
        // to it, and nextStarted must see the same intent.
        ShadowActivity shadow = shadowOf(index);
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals(settings.intent, nextStarted());
        // A cancelled answer only yields the toast asking to enable the install right.
        shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        waitForToast("请打开安装权限重试");

        // An archive with matching signatures but another package name: after an OK answer the
        // install is refused with the failure toast and nothing is started.
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.example.other";
        archive.signatures = own.signatures;
        shadowOf(pm).setPackageArchiveInfo(Downloads.file.getAbsolutePath(), archive);
        // Replaying RESULT_OK makes the app check the downloaded file again, now against the
        // archive info set just above.
        shadow.receiveResult(settings.intent, Activity.RESULT_OK, null);
        waitForToast(FAILED);
        assertNull(nextStarted());

        // Same signatures and this app's package name: the next OK answer starts the installer
        // intent with the APK MIME type.
        archive.packageName = app.getPackageName();
        shadowOf(pm).setPackageArchiveInfo(Downloads.file.getAbsolutePath(), archive);
        shadow.receiveResult(settings.intent, Activity.RESULT_OK, null);
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void withTheRightToInstallTheInstallerWaitsForTheAnswer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // With the right to install granted up front, no settings page is needed; tearDown resets
        // this flag.
        shadowOf(pm).setCanRequestPackageInstalls(true);
        PackageInfo own = shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName());
        acceptedUpdate(own);
        Downloads.complete(app);
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = own.signatures;
        shadowOf(pm).setPackageArchiveInfo(Downloads.file.getAbsolutePath(), archive);

        // The question appears once the download is complete, and nothing is started before it is
        // answered.
        AlertDialog question = installQuestion();
        assertNull(nextStarted());
        // Only the positive answer starts the installer intent.
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("application/vnd.android.package-archive", nextStarted().getType());
    }
}
