/*
 * Call NetBase2.getRetrofit() by that class name to use UrlContent.URL_2; static methods are not
 * chosen at runtime.
 */
package com.melnevia.app.net;

import retrofit.Retrofit;

/**
 * 网络请求基类，接口地址基于 UrlContent.URL_2
 */
public class NetBase2 extends NetBase {

    protected static Retrofit getRetrofit() {
        return getRetrofit(UrlContent.URL_2);
    }
}
