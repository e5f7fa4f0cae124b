/*
 * Builds one Retrofit proxy at class initialization from NetBase2's getRetrofit; it POSTs a
 * BiddingListReq to GET_BIDDINGLIST and emits a BiddingListRespon, and getService calls
 * checkNetStatus first.
 */
package com.melnevia.app.net;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/***
 *竞拍列表
 */
public class FetchAuctionListApi extends NetBase2 {
    protected static final FetchAuctionList service = getRetrofit().create(FetchAuctionList.class);

    public interface FetchAuctionList {
        @POST(UrlContent.GET_BIDDINGLIST)//接口地址
        Observable<BiddingListRespon> toDo(@Body BiddingListReq request);

    }

    public static FetchAuctionList getService() {
        checkNetStatus();
        return service;
    }

}
