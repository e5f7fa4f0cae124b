/*
 * Common base that holds the result code text for every response.
 */
package com.melnevia.app.net;

/***
 * 返回基类，code 为 "200" 时成功
 */
public class BaseResponse {
    private String code;

    public String getCode() {
        return code;
    }
}
