package com.melnevia.app.net;

/***
 * 竞拍列表请求
 */
public class BiddingListReq extends BaseListReq {
}
