/*
 * Fetch request that sends a single name parameter.
 */
package com.melnevia.app.net;

/***
 * 获取数据请求
 */
public class FetchReq extends BaseRequest {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
