/*
 * Request body for the dictionary lookup, adding a parent dkey to the fields of BaseRequest.
 */
package com.melnevia.app.net;

public class GetDKeyRequest extends BaseRequest {
    private String parentDkey;

    public String getParentDkey() {
        return parentDkey;
    }

    public void setParentDkey(String parentDkey) {
        this.parentDkey = parentDkey;
    }
}
