/*
 * Downloads an APK update through the system DownloadManager after asking for storage write
 * permission. It saves the download id in SharedPreferences and hands that id to the caller. The
 * caller then polls updateProgress with the id, which reads the download's row and reports paused,
 * pending, running, successful or failed to an OnDownloadListener. When no DownloadManager exists,
 * or to send the user to the app store, toMarket opens this package's market page if some activity
 * can handle that link.
 */
package com.syvotix.foreignteacher.broadcast;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;

import com.syvotix.foreignteacher.listener.OnDownloadListener;
import com.syvotix.foreignteacher.util.IntentUtils;
import com.syvotix.foreignteacher.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

/**
 * 用系统自带的下载管理器下载更新
 */
public class UpdateUtils {

    private UpdateUtils() {
    }

    /**
     * The single instance is created eagerly when the class loads, and the private constructor
     * stops any other instance being made.
     */
    private static UpdateUtils instance = new UpdateUtils();

    public static UpdateUtils getInstance() {
        return instance;
    }

    public interface Listener {
        void action(long downloadId, boolean forceUpdate);
    }
    /**
     * downloadAPK stores each new download id in the preference file SP_NAME under KEY, replacing
     * any earlier id.
     */
    public static final String SP_NAME = "download_complete";
    public static final String KEY = "reference";


    /**
     *
     * @param context
     * @param downloadUrl 下载地址
     * @param forceUpdate 强制更新
     *@param listener
     */
    public void downloadAPK(FragmentActivity context, String downloadUrl, boolean forceUpdate, Listener listener) {

        // requestEach emits one Permission result for each requested permission. Only one
        // permission is requested here, so the subscriber runs once per call.
        new RxPermissions(context).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        // Without a DownloadManager the update cannot be queued here, so the user
                        // is pointed to the app store instead and the listener is never called.
                        if (dm == null) {
                            ToastUtils.show("请到应用商店下载");
                            toMarket(context);
                            return;
                        }

                        //创建下载请求
                        Uri uri = Uri.parse(downloadUrl);
                        DownloadManager.Request request = new DownloadManager.Request(uri);

                        //设置下载路径和文件名
                        String fileName = AppUtils.getAppName() + ".apk";
                        // The file goes into the public Downloads directory and is named after the
                        // app's display name plus ".apk".
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                        //设置通知栏可见性
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                        // The APK MIME type lets the completed download be opened by the package
                        // installer.
                        request.setMimeType("application/vnd.android.package-archive");

                        //设置为可被媒体扫描器找到
                        request.allowScanningByMediaScanner();

                        //设置为可见和可管理
                        request.setVisibleInDownloadsUi(true);

                        // enqueue returns the id that identifies this download in later
                        // DownloadManager queries, such as the ones updateProgress makes.
                        long reference = dm.enqueue(request);

                        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                                .edit().putLong(KEY, reference).apply();

                        // The listener must be non-null. It gets the new id and the force-update
                        // flag exactly as passed in.
                        listener.action(reference, forceUpdate);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // The user denied the permission but can still be asked again, so only a
                        // toast is shown and nothing is downloaded.
                        ToastUtils.show("需要授予读写权限");
                    } else {
                        // The permission was denied permanently, so the only way left is the app's
                        // system settings page.
                        ToastUtils.show("需要手动授予读写权限");
                        Intent intent = IntentUtils.getAppDetailSettingIntent();
                        context.startActivity(intent);
                    }
                });
    }


    /**
     * A static flag shared by all calls. It makes paused and pending each get reported once per
     * stretch of that status, and a running status sets it back to true.
     */
    public static  boolean notify = true;

    /**
     * Meant to be called again and again with the id returned by downloadAPK. Each call reads one
     * snapshot of the download's row and reports it to the listener.
     */
    public static void updateProgress(Activity activity, long downloadId, OnDownloadListener listener) {
        DownloadManager downloader =
                (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloader == null) {
            Logger.d("updateProgress", "兄弟 没有下载器啊");
            return;
        }

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloader.query(query);
        // If no row matches the id, for example after the download was removed, the call returns
        // without calling the listener.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }

        cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        // DownloadManager returns a null Uri unless the download has finished successfully, so
        // this value is only used in the STATUS_SUCCESSFUL case.
        Uri downloadUri = downloader.getUriForDownloadedFile(downloadId);
        long bytesSoFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        long totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        cursor.close();
        System.out.println("下载进度: " + bytesSoFar + "/" + totalSize);

        float percent;
        // default is grouped with STATUS_RUNNING, so any status not listed is reported as running
        // with a progress percentage.
        switch (status) {
            case DownloadManager.STATUS_PAUSED:
                if(notify){
                    notify = false;
                    listener.onStatusPaused();
                }
                break;
            case DownloadManager.STATUS_PENDING:
                if(notify){
                    notify = false;
                    listener.onStatusPending();
                }
                break;
            case DownloadManager.STATUS_RUNNING:
            default:
                notify = true;
                //把当前下载的百分比传出去, 总大小未知时为0
                percent = totalSize > 0 ? (bytesSoFar * 1.0f) / totalSize * 100 : 0;
                // For example, 512000 of 2048000 bytes gives 512000/2048000*100 = 25.0.
                listener.onStatusRunning(percent);
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                Logger.d("下载成功, 打开文件, 文件路径Uri: " + downloadUri.toString());
                listener.onStatusSuccessful(downloadUri);
                break;
            case DownloadManager.STATUS_FAILED:
                listener.onStatusFailed();
                break;
        }
    }

    /**
     * Returns true when at least one installed activity can handle the intent.
     */
    public static boolean judge(Context context,Intent intent){
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return resolveInfo != null && resolveInfo.size() > 0;
    }

    public static Intent getIntent(Context context) {
        // Builds a market: link to the details page of this app's own package.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        return new Intent(Intent.ACTION_VIEW, uri);
    }
    public static void toMarket(Context context) {
        Intent intent =getIntent(context);
        boolean canOpen = judge(context,intent);
        // Checks that some activity can handle the link first, so most devices without a store get
        // a toast. The catch still covers a start that fails anyway.
        if (canOpen) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                ToastUtils.show("打开出错, 请联系客服");
            }
        } else {
            ToastUtils.show("找不到应用商店, 请联系客服");
        }
    }

}
