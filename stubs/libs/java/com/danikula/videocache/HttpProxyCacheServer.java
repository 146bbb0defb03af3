/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (not served by any registry).
 * Own code written from the app's callers (App.getProxy → getProxyUrl, and the GSY stand-in's
 * setUp(url, cacheWithPlay=true, cacheDir, …)): getProxyUrl(url) gives the local copy of a remote
 * file (a file:// url) once it is completely cached, else the url itself and the file is fetched
 * into the cache in the background for the next time. Unlike the real library it runs no local
 * HTTP proxy: the first play streams from the url.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    private static final String TAG = "HttpProxyCacheServer";
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "video-cache");
        t.setDaemon(true);
        return t;
    });
    /** files being fetched now */
    private static final Set<String> LOADING = Collections.synchronizedSet(new HashSet<>());

    private final File mCacheDir;

    public HttpProxyCacheServer(Context context) {
        this(new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "video-cache"));
    }

    /** a cache kept in the given folder */
    public HttpProxyCacheServer(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) return url;
        File file = new File(mCacheDir, cacheName(url));
        if (file.isFile() && file.length() > 0) return Uri.fromFile(file).toString();
        if (LOADING.add(file.getAbsolutePath())) {
            LOADER.execute(() -> {
                try {
                    fetch(url, file);
                } finally {
                    LOADING.remove(file.getAbsolutePath());
                }
            });
        }
        return url;
    }

    /** downloads into a temporary file that becomes the cache file only when complete */
    private static void fetch(String url, File file) {
        File tmp = new File(file.getPath() + ".download");
        HttpURLConnection conn = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) return;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setInstanceFollowRedirects(true);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return;
            long expected = conn.getContentLengthLong();
            long written = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    written += n;
                }
            }
            if (written > 0 && (expected < 0 || expected == written) && tmp.renameTo(file)) return;
        } catch (Exception e) {
            Log.w(TAG, "caching " + url + " failed: " + e);
        } finally {
            if (conn != null) conn.disconnect();
            if (tmp.exists() && !tmp.delete()) Log.w(TAG, "could not delete " + tmp);
        }
    }

    /** md5 of the url plus the url's file extension */
    private static String cacheName(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        String ext = "";
        if (path != null) {
            int dot = path.lastIndexOf('.');
            if (dot >= 0 && path.length() - dot <= 5) ext = path.substring(dot);
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb + ext;
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode()) + ext;
        }
    }
}
