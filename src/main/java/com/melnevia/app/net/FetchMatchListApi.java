/*
 * A Retrofit proxy built once from NetBase2's getRetrofit POSTs a BaseListReq to
 * GET_MATCHMAKING_LIST and emits a MatchListRespon; getService calls checkNetStatus on every call
 * before returning that same instance.
 */
package com.melnevia.app.net;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/***
 * 求购列表
 */
public class FetchMatchListApi extends NetBase2 {
    protected static final FetchMatchList service = getRetrofit().create(FetchMatchList.class);

    public interface FetchMatchList {
        @POST(UrlContent.GET_MATCHMAKING_LIST)//接口地址
        Observable<MatchListRespon> toDo(@Body BaseListReq request);

    }

    public static FetchMatchList getService() {
        checkNetStatus();
        return service;
    }

}
