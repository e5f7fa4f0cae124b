package com.melnevia.app.net;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/***
 * 求购列表
 */
public class FetchMatchListApi extends NetBase2 {
    /**
     * Its nested interface is local to this class, even though other APIs reuse the
     * FetchAuctionList name.
     */
    protected static final FetchAuctionList service = getRetrofit().create(FetchAuctionList.class);

    public interface FetchAuctionList {
        @POST(UrlContent.GET_MATCHMAKING_LIST)//接口地址
        Observable<MatchListRespon> toDo(@Body BaseListReq platform);

    }

    /**
     * Checks network status before returning the shared service.
     */
    public static FetchAuctionList getService() {
        checkNetStatus();
        return service;
    }

}
