/*
 * Creates one proxy at class initialization from NetBase2's getRetrofit that POSTs a
 * FetchOrderListReq to GET_ORDERLIST and emits a FetchOrderListRespon; getService calls
 * checkNetStatus first, then returns the shared proxy.
 */
package com.melnevia.app.net;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/***
 * 购物车
 */
public class FetchOrderListApi extends NetBase2 {
    protected static final FetchOrderList service = getRetrofit().create(FetchOrderList.class);

    public interface FetchOrderList {
        @POST(UrlContent.GET_ORDERLIST)//接口地址
        Observable<FetchOrderListRespon> toDo(@Body FetchOrderListReq request);

    }

    public static FetchOrderList getService() {
        checkNetStatus();
        return service;
    }

}
