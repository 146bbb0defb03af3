/*
 * Maps any failure from a request to a ResponseException that carries a number code and a Chinese
 * text for the screen, with the original throwable kept as its cause. handleException tests the
 * types in a fixed order. An existing ResponseException passes through unchanged. HTTP failures
 * keep their status, and ServerException keeps the code and text reported inside a reply. Parse,
 * timeout, connection and SSL failures get the constants declared here, and anything else becomes
 * UNKNOWN.
 */
package com.syvotix.foreignteacher.net;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * 统一异常处理: turns any failure of a request into a ResponseException with a code and a text
 * the screens can show.
 */
public class ExceptionHandle {
    /** 未知错误 */
    public static final int UNKNOWN = 1000;
    /** 解析错误 */
    public static final int PARSE_ERROR = 1001;
    /** 网络错误 */
    public static final int NETWORK_ERROR = 1002;
    /** 协议错误 (HTTP status other than 2xx) */
    public static final int HTTP_ERROR = 1003;
    /** 证书错误 */
    public static final int SSL_ERROR = 1005;
    /** 连接超时 */
    public static final int TIMEOUT_ERROR = 1006;

    /**
     * Builds a new wrapper for every input except a ResponseException, which is returned as the
     * same object, so calling this twice never nests wrappers.
     */
    public static ResponseException handleException(Throwable e) {
        if (e instanceof ResponseException) {
            return (ResponseException) e;
        } else if (e instanceof HttpException) {
            // The HTTP status itself, e.g. 404 or 500, becomes the code instead of one of the
            // constants above, with the general network text.
            return new ResponseException(e, ((HttpException) e).code(), "网络错误");
        } else if (e instanceof ServerException) {
            ServerException se = (ServerException) e;
            return new ResponseException(e, se.code, se.message);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            // The ParseException matched here is android.net's, as imported, not java.text's.
            return new ResponseException(e, PARSE_ERROR, "解析错误");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponseException(e, TIMEOUT_ERROR, "连接超时");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            // A refused connection and a host name that can't be resolved both give the same
            // connection-failed code.
            return new ResponseException(e, NETWORK_ERROR, "连接失败");
        } else if (e instanceof SSLException) {
            return new ResponseException(e, SSL_ERROR, "证书验证失败");
        } else {
            // Any throwable not matched above lands here, runtime errors raised inside the chain
            // included.
            return new ResponseException(e, UNKNOWN, "未知错误");
        }
    }

    /**
     * 请求失败; the original failure is the cause.
     */
    public static class ResponseException extends Exception {
        public int code;

        public ResponseException(Throwable throwable, int code, String message) {
            // The message becomes what getMessage returns, and the wrapped failure stays reachable
            // through getCause.
            super(message, throwable);
            this.code = code;
        }
    }

    /**
     * 服务器返回的错误 (a reply whose own code says it failed).
     */
    public static class ServerException extends RuntimeException {
        public int code;
        public String message;

        public ServerException(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }
}
