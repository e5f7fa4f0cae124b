/*
 * Builds a new OkHttpClient on each call with connect, read and write timeouts all set to 0, which
 * OkHttp treats as no timeout, so a stalled request waits without limit.
 */
package com.melnevia.app;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * React Native 网络请求使用的 OkHttpClient
 */
public class HttpsOkHttpClient {

    public static OkHttpClient initCustomOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(0, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .writeTimeout(0, TimeUnit.MILLISECONDS)
                .build();
    }
}
