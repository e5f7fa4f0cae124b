/*
 * Exposes one Retrofit proxy, built once at class initialization from getRetrofit, that POSTs a
 * CheckUpdateRequest to VERSION_UPDATE and emits a CheckUpdateRosponse.
 */
package com.melnevia.app.net;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/***
 *版本更新
 */
public class CheckUpdateApi extends NetBase {
    protected static final CheckUpdate service = getRetrofit().create(CheckUpdate.class);

    public interface CheckUpdate {
        @POST(UrlContent.VERSION_UPDATE)//接口地址
        Observable<CheckUpdateRosponse> toDo(@Body CheckUpdateRequest request);

    }

    public static CheckUpdate getService() {
        // Runs on every call, before the single shared proxy is handed back.
        checkNetStatus();
        return service;
    }

}
