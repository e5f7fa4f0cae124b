/*
 * A shared proxy, built once from NetBase2's getRetrofit, POSTs a GetDKeyRequest to the dictionary
 * path GET_DKEY and emits a GetDKeyResponse; getService calls checkNetStatus first.
 */
package com.melnevia.app.net;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/***
 * 通用查询接口（连接到整个基础数据的大池）
 */
public class GetDKeyApi extends NetBase2 {
    protected static final GetDKey service = getRetrofit().create(GetDKey.class);

    public interface GetDKey {
        @POST(UrlContent.GET_DKEY)//接口地址
        Observable<GetDKeyResponse> toDo(@Body GetDKeyRequest request);

    }

    public static GetDKey getService() {
        checkNetStatus();
        return service;
    }

}
