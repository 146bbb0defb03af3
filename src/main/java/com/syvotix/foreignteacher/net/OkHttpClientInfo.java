/*
 * Builds OkHttp clients for the app's network layer. Each call makes a fresh client with a 10 MiB
 * disk cache in the "app_cache" folder under the app cache directory, CacheInterceptor as a
 * network interceptor, and 20-second connect and write timeouts. The two overloads differ only in
 * their application interceptors: the flag version can add ParameterInterceptor and always adds a
 * body-level logging interceptor, while the no-argument version adds CustomInterceptor.
 */
package com.syvotix.foreignteacher.net;

import android.util.Log;

import com.syvotix.foreignteacher.app.App;
import com.blankj.utilcode.util.AppUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientInfo {
    public static OkHttpClient getSyvotixClient(boolean needParam) {
        //创建一个Cache对象
        File httpCacheDirectory = new File(App.sContext.getCacheDir(), "app_cache");
        // 10 * 1024 * 1024 = 10,485,760 bytes is the most the cache may hold on disk before OkHttp
        // evicts entries.
        Cache cache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        //创建一个新OKhttpClient并设置缓存对象
        if (needParam){
            // Added before the logging interceptor, and application interceptors run in the order
            // they were added, so the log shows the request after this interceptor has handled it.
            okHttpClientBuilder
                    .addInterceptor(new ParameterInterceptor());
        }
        okHttpClientBuilder
                .cache(cache)
                .addInterceptor(new HttpLoggingInterceptor(message -> {
                                    // At BODY level the interceptor reads and formats bodies in
                                    // every build, but the output is dropped here unless the app
                                    // is a debug build.
                                    if (AppUtils.isAppDebug()) {
                                        // A line that starts with "{" and ends with "}", such as a
                                        // JSON object body, goes to Logger's pretty-printed json
                                        // output. Every other line goes to Logcat under the
                                        // "SCHOOL_LOG-Request" tag, including headers and bodies
                                        // that are JSON arrays.
                                        if (message.startsWith("{") && message.endsWith("}")) {
                                            Logger.t("Request").json(message);
                                        } else {
                                            Log.i("SCHOOL_LOG-" + "Request", message);
                                        }
                                    }
                                })
                                .setLevel(HttpLoggingInterceptor.Level.BODY))
                .addNetworkInterceptor(new CacheInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
        return okHttpClientBuilder.build();
    }

    public static OkHttpClient getSyvotixClient() {
        //创建一个Cache对象
        File httpCacheDirectory = new File(App.sContext.getCacheDir(), "app_cache");
        Cache cache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        //创建一个新OKhttpClient并设置缓存对象
        okHttpClientBuilder
                .cache(cache)
                .addInterceptor(new CustomInterceptor())
                .addNetworkInterceptor(new CacheInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
        return okHttpClientBuilder.build();
    }

}
