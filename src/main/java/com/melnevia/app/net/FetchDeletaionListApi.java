package com.melnevia.app.net;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/***
 *委托
 */
public class FetchDeletaionListApi extends NetBase2 {
    /**
     * Declares its own nested FetchAuctionList. It has the same simple name as the other APIs but
     * is a separate type.
     */
    protected static final FetchAuctionList service = getRetrofit().create(FetchAuctionList.class);

    public interface FetchAuctionList {
        @POST(UrlContent.GET_ENTRUST_LIST)//接口地址
        Observable<DelegationListRespon> toDo(@Body BaseListReq platform);

    }

    /**
     * Checks network status first, then returns the shared proxy.
     */
    public static FetchAuctionList getService() {
        checkNetStatus();
        return service;
    }

}
