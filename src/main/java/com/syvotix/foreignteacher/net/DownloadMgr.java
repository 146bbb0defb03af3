/*
 * Writes an OkHttp response body to a file and reports the absolute path or the error to a
 * Callback on the main thread. getInstance keeps one shared instance and replaces it whenever a
 * different callback is passed. With no file name, a name is built from a timestamp and a suffix
 * chosen by exact content-type match, and an empty directory falls back to Constants.FILES_DIR.
 * The copy blocks the calling thread, and only the callbacks are posted to the main looper.
 */
package com.syvotix.foreignteacher.net;

import android.os.Handler;
import android.os.Looper;

import com.syvotix.foreignteacher.app.Constants;
import com.syvotix.foreignteacher.util.TimeUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class DownloadMgr {

    /**
     * Content types are compared with equals against their full text, so a value with parameters
     * such as image/png; charset=x falls through to .unknow.
     */
    private static String WTF_CONTENTTYPE= "application/octet-stream";
    private static String APK_CONTENTTYPE = "application/vnd.android.package-archive";
    private static String PNG_CONTENTTYPE = "image/png";
    private static String JPG_CONTENTTYPE = "image/jpeg";
    private static String MP4_CONTENTTYPE = "video/mpeg4";
    private static String PDF_CONTENTTYPE = "application/pdf";
    /**
     * Static, so it is shared by all instances; it is written only when a name has to be
     * generated.
     */
    private static String fileSuffix = "";
    private Handler handler;
    private Callback mCallback;

    public DownloadMgr(Callback callback) {
        mCallback = callback;
    }

    private static DownloadMgr sInstance;

    /**
     * A call with another callback gets a new instance, so each download reports to its own caller.
     */
    public static synchronized DownloadMgr getInstance(Callback callback) {
        // Comparison is by identity: passing the same callback object reuses the instance, and any
        // other object replaces it.
        if (sInstance == null || sInstance.mCallback != callback) {
            sInstance = new DownloadMgr(callback);
        }
        return sInstance;
    }

    public boolean writeResponseBodyToDisk(String directory, String fileName, ResponseBody body) {

        // A new main-looper handler is made on each call, so every callback runs on the main
        // thread whatever thread writes the file.
        handler = new Handler(Looper.getMainLooper());
        // String.valueOf turns a missing content type into "null", which matches none of the known
        // types.
        final String contentType = String.valueOf(body.contentType());
        if (fileName == null || fileName.isEmpty()) {
            if (contentType.equals(APK_CONTENTTYPE))
                fileSuffix = ".apk";
            else if (contentType.equals(PNG_CONTENTTYPE))
                fileSuffix = ".png";
            else if (contentType.equals(JPG_CONTENTTYPE))
                fileSuffix = ".jpg";
            else if (contentType.equals(MP4_CONTENTTYPE))
                fileSuffix = ".mp4";
            else if (contentType.equals(PDF_CONTENTTYPE))
                fileSuffix = ".pdf";
            else if (contentType.equals(WTF_CONTENTTYPE))
                fileSuffix = ".wtf";
            else
                fileSuffix = ".unknow";
            // e.g. an application/pdf body with no name gets a millisecond timestamp name ending
            // in .pdf.
            fileName = TimeUtils.getDate("yyyyMMddHHmmssSSS") + fileSuffix;
        }
        if (directory == null || directory.isEmpty()) {
            directory = Constants.FILES_DIR;
        }
        // The mkdirs result is not checked; a directory that cannot be created shows up as an
        // IOException when the FileOutputStream opens.
        new File(directory).mkdirs();

        File filePath = new File(directory, fileName);
        Logger.d("path:>>>>" + filePath.getAbsolutePath() + "\ncontentType:>>>" + contentType);
        try {
            // An existing file is deleted first, so each download replaces it.
            if (filePath.exists())
                filePath.delete();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(filePath);
                while (true) {
                    // Copies in chunks of up to 4096 bytes until read returns -1 at the end of the
                    // stream.
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();

                // Success is posted only after the flush, and true is returned at once, before the
                // posted callback runs.
                if (mCallback != null) {
                    String absolutePath = filePath.getAbsolutePath();
                    Logger.d(absolutePath);
                    handler.post(() -> {
                        mCallback.onSucess(absolutePath);
                    });
                }
                return true;
            } catch (IOException e) {
                // Any open, read or write failure is posted to the callback here and returns
                // false.
                if (mCallback != null) {
                    handler.post(() -> {
                        mCallback.onError(e);
                    });
                }
                return false;
            } finally {
                // Both streams are closed on success and on failure; an error from close reaches
                // the outer catch, which yields false.
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            }
        } catch (IOException e) {
            if (mCallback != null)
                handler.post(() -> {
                    mCallback.onError(e);
                });
            return false;
        }
    }
}
