/*
 * Order-list request that sends className1 as its only parameter.
 */
package com.melnevia.app.net;

/***
 * 订单列表请求
 */
public class FetchOrderListReq extends BaseRequest {
    private String className1;

    public void setClassName1(String className1) {
        this.className1 = className1;
    }
}
