/*
 * OkHttp interceptor that appends three fixed query parameters to every request's URL before
 * passing the request on: platform, a product number and the app's version name.
 */
package com.syvotix.foreignteacher.net;

import com.blankj.utilcode.util.AppUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 公共参数拦截器: adds the public parameters (platform, product, app version) to the URL.
 */
public class ParameterInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // addQueryParameter appends, so a URL that already has one of these names ends up with it
        // twice.
        HttpUrl url = chain.request().url().newBuilder()
                .addQueryParameter("Platform_type", "Android")
                .addQueryParameter("use_name", "8")
                .addQueryParameter("AppVersion", AppUtils.getAppVersionName())
                .build();
        // Only the URL is replaced; newBuilder keeps the method, headers and body.
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}
