/*
 * One shared Retrofit proxy from NetBase2's getRetrofit POSTs a FetchReq to FETCH and emits a
 * FechResponse; getService calls checkNetStatus before returning it.
 */
package com.melnevia.app.net;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/***
 *获取数据
 */
public class FetchApi extends NetBase2 {
    protected static final Fetch service = getRetrofit().create(Fetch.class);

    public interface Fetch {
        @POST(UrlContent.FETCH)//接口地址
        Observable<FechResponse> toDo(@Body FetchReq request);

    }

    public static Fetch getService() {
        checkNetStatus();
        return service;
    }

}
