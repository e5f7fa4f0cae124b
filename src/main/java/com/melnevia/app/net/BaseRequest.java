package com.melnevia.app.net;

/***
 * 请求基类
 */
public class BaseRequest {
}
