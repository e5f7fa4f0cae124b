/*
 * Update-check request carrying a numeric type and the current version text, each set through its
 * setter.
 */
package com.melnevia.app.net;

/***
 *版本更新请求
 */
public class CheckUpdateRequest extends BaseRequest {
    private int type;
    private String version;

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
