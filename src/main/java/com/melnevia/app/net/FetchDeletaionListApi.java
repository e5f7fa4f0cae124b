/*
 * Holds one Retrofit proxy, built at class initialization from NetBase2's getRetrofit, that POSTs
 * a BaseListReq to GET_ENTRUST_LIST and emits a DelegationListRespon; each getService call runs
 * checkNetStatus, then returns that same proxy.
 */
package com.melnevia.app.net;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/***
 *委托
 */
public class FetchDeletaionListApi extends NetBase2 {
    protected static final FetchDelegationList service = getRetrofit().create(FetchDelegationList.class);

    public interface FetchDelegationList {
        @POST(UrlContent.GET_ENTRUST_LIST)//接口地址
        Observable<DelegationListRespon> toDo(@Body BaseListReq request);

    }

    public static FetchDelegationList getService() {
        checkNetStatus();
        return service;
    }

}
