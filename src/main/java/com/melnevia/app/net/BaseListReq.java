/*
 * Request base for paged list calls that adds the page number to send.
 */
package com.melnevia.app.net;

/***
 * 分页列表请求
 */
public class BaseListReq extends BaseRequest {
    private int pageNo;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
