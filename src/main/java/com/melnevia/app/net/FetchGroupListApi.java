/*
 * One shared proxy from NetBase2's getRetrofit POSTs a BaseListReq to GET_GROUP_BUYLIST and emits
 * a GroupBuyListRespon; getService calls checkNetStatus and then returns the proxy created at
 * class initialization.
 */
package com.melnevia.app.net;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/***
 * 团购列表
 */
public class FetchGroupListApi extends NetBase2 {
    protected static final FetchGroupList service = getRetrofit().create(FetchGroupList.class);

    public interface FetchGroupList {
        @POST(UrlContent.GET_GROUP_BUYLIST)//接口地址
        Observable<GroupBuyListRespon> toDo(@Body BaseListReq request);

    }

    public static FetchGroupList getService() {
        checkNetStatus();
        return service;
    }

}
