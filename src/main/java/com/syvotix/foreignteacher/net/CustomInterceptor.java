/*
 * OkHttp interceptor that adds a bearer token, logs each request and response, and reports calls
 * to one API host to Umeng analytics. The Authorization header is added before logging, so the log
 * shows the final headers with the token masked. A short tag taken from the URL names both log
 * entries. For the reporting host, network failures, non-2xx codes, non-JSON bodies and nonzero
 * error codes are sent as error events. A TokenFailed code is turned into a RuntimeException whose
 * message SyvotixObserver matches.
 */
package com.syvotix.foreignteacher.net;

import android.text.TextUtils;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.App;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 过滤请求, 添加header添加token
 */

public class CustomInterceptor implements Interceptor {
    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        final String tokenValue = getTokenValue();
        // With no stored token the request goes out unchanged; header() replaces any existing
        // Authorization value rather than adding a second one.
        if (!TextUtils.isEmpty(tokenValue)) {
            Request.Builder builder = request.newBuilder();
            //添加头部
            builder.header("Authorization", "Bearer " + tokenValue);
            request = builder.build();
        }

        //打印请求url
        HttpUrl url = request.url();
        StringBuilder printUrl = new StringBuilder().
                append("Url:\n")
                .append(url)
                .append("\n")
                .append("\n");
        String reqUrl = url.toString();
        // The tag is the action query value if there is one, otherwise the last path segment
        // without its query; e.g. .../user/info?id=3 gives "/info", and ...?Action=login&x=1 gives
        // "/login".
        String tag = "";
        try {
            if (reqUrl.matches(".*(?:(?i)action)=.*")) {
                Pattern pattern = Pattern.compile("(?:\\?|&)(?i)action=([^&]*)");
                Matcher matcher = pattern.matcher(reqUrl);
                if (matcher.find()){
                    tag = "/"+matcher.group(1);
                }
            } else {
                tag = reqUrl.substring(reqUrl.lastIndexOf('/')).replaceAll("\\?.*","");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //打印请求header
        printUrl.append("Header:\n");
        for (int i = 0; i < request.headers().size(); i++) {
            String name = request.headers().name(i);
            // token 不写入日志
            String value = "Authorization".equalsIgnoreCase(name) ? "***" : request.headers().value(i);
            printUrl.append(name).append("=").append(value).append("\n");

        }
        printUrl.append("\n");

        //打印请求参数
        if (request.body() != null) {
            printUrl.append("Body:\n");
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            String rawBody = buffer.readUtf8();
            buffer.close();
            // Form bodies are logged one field per line by turning each & into a newline, so
            // a=1&b=2 prints as a=1 and b=2 on separate lines.
            String body = rawBody.replace("&", "\n");
            // A part with a binary-looking Content-Type marks a multipart file upload, whose raw
            // bytes are kept out of the log.
            boolean isFileRequest = body.contains("Content-Type: application") || body.contains("Content-Type: image") || body.contains("Content-Type: audio") || body.contains("Content-Type: video");
            if (isFileRequest) {
                // Group 3 captures the content of the first such part, from the blank line after
                // Content-Length to the next boundary; only that first part's content is replaced
                // with [FILE].
                Matcher m = Pattern.compile("Content-Type: (application|image|audio|video)([\\s\\S]*?)Content-Length: \\d+\r?\n\r?\n([\\s\\S]*?)\r?\n--").matcher(body);
                body = m.find() ? body.replace(m.group(3), "[FILE]") : body;
                printUrl.append(body).append("\n");
            } else {
                // For plain bodies the log also prints the URL with the raw body appended after
                // "?", ready to paste into a REST client.
                printUrl.append(body).append("\n");
                printUrl
                        .append("\nYou can copy the URL to Postman\ud83d\udc47, then manually add the Header\n")
                        .append(reqUrl).append("?")
                        .append(rawBody).append("\n");
            }
        }

        Logger.t("Request" + tag).d(printUrl.toString().trim());
        // The scheme is stripped from the host constant, so the check matches http and https URLs
        // of that host, and any URL that merely contains it.
        boolean needDataReporting = reqUrl.contains("https://api.service.example".replace("http://", "").replace("https://", ""));
        if (needDataReporting) {
            Map<String, String> map = new HashMap<>();
            map.put("msg", "接口调用");
            map.put("url", reqUrl);
            // Reported before the call proceeds, so every attempt is counted even when it then
            // fails.
            MobclickAgent.onEvent(App.sContext, "IESAPIRequest", map);
        }
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // Reporting is best effort: any exception it throws is swallowed, so the original
            // IOException is rethrown unchanged.
            if (needDataReporting) {
                try {
                    Map<String, String> map = new HashMap<>();
                    String errorMessage  = "网络错误" + '+' + reqUrl;
                    map.put("msg", errorMessage);
                    MobclickAgent.onEvent(App.sContext, "IESAPIRequestError", map);
                } catch (Exception ignored) {
                }
            }
            throw e;
        }
        // A non-2xx response is reported but still passed through, so the caller sees its status.
        if (needDataReporting && !response.isSuccessful()) {
                try {
                    int code = response.code();
                    Map<String, String> map = new HashMap<>();
                    map.put("msg", "网络错误" + '+' + reqUrl);
                    map.put("code", code +"");
                    MobclickAgent.onEvent(App.sContext, "IESAPIRequestError", map);
                } catch (Exception ignored) {
                }
        }
        ResponseBody responseBody = response.body();
        String resBody = "";
        String contentType = "";
        if (responseBody != null) {
            final MediaType mediaType = responseBody.contentType();
            if (mediaType != null) {
                contentType = mediaType.toString();
            }
            BufferedSource source = responseBody.source();
            // Buffers the whole body and reads a clone of the buffer, so the body stays unread for
            // the converter downstream.
            source.request(Long.MAX_VALUE);
            resBody = source.buffer().clone().readUtf8();
        }
        String responseTag = "Response" + tag;
        // A body counts as JSON if its content type mentions json or it is wrapped in braces; e.g.
        // a text/plain body {"a":1} is still logged as JSON.
        if (!contentType.contains("json") && !(resBody.startsWith("{") && resBody.endsWith("}"))) {
            String errorMessage = "返回contentType = " + contentType + " + " + reqUrl;
            Logger.t(responseTag).d(errorMessage);
            if (needDataReporting) {
                Map<String, String> map = new HashMap<>();
                map.put("msg", errorMessage);
                MobclickAgent.onEvent(App.sContext, "IESAPIRequestError", map);
            }
        } else {
            Logger.t(responseTag).json(resBody);
            if (needDataReporting) {
                try {
                    BaseBean baseBean = new Gson().fromJson(resBody, BaseBean.class);
                    // A null parse result counts as success and triggers no report.
                    int code = baseBean == null ? SyvotixErrorCode.Suceess : baseBean.getErrorCode();
                    if (code != SyvotixErrorCode.Suceess) {
                        String msg = baseBean.getMsg();
                        // Messages longer than 256 characters are cut to their first 233 (256
                        // minus 23) before the URL is appended.
                        if (msg != null && msg.length() > 256) {
                            msg = msg.substring(0, 256-23);
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("msg", msg + "+" + reqUrl);
                        map.put("code", code +"");
                        MobclickAgent.onEvent(App.sContext, "IESAPIRequestError", map);
                    }
                    // Only TokenFailed throws here; that RuntimeException is not a
                    // JsonSyntaxException, so it escapes the catch below and aborts the call
                    // instead of returning the response.
                    switch (code) {
                        case SyvotixErrorCode.TokenFailed:
                            // Thrown only for the reporting host. SyvotixObserver.onError matches
                            // this message text to show the toast and log out.
                            throw new RuntimeException(StringUtils.getString(R.string.token_error));// token error说明该账号已在别处登录
                    }
                } catch (JsonSyntaxException ignored) {
                }
            }
        }
        return response;
    }

    /**
     * The token is read on every request, so a login or logout takes effect on the next call.
     */
    private String getTokenValue() {
        return AppUserInfo.getToken();
    }
}
