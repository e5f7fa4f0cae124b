/*
 * A single proxy, created once from NetBase2's getRetrofit, POSTs a FetchBannerListRequest to
 * GET_BANNER and emits a FetchBannerListResponse; getService runs checkNetStatus before returning
 * it.
 */
package com.melnevia.app.net;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public class FetchBannerListApi extends NetBase2{
	protected static final FetchBannerList service = getRetrofit().create(
			FetchBannerList.class);

	public interface FetchBannerList {
		@POST(UrlContent.GET_BANNER)
		Observable<FetchBannerListResponse> toDo(
				@Body FetchBannerListRequest request);
	}

	public static FetchBannerList getService() {
		checkNetStatus();
		return service;
	}

}
