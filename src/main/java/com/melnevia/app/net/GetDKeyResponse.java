/*
 * Dictionary response: data is a plain list of dkey/name pairs, not wrapped in ListData, so it has
 * no record count.
 */
package com.melnevia.app.net;

import java.util.List;

/***
 * 字典返回
 */
public class GetDKeyResponse extends BaseResponse {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String dkey;
        private String name;

        public String getDkey() {
            return dkey;
        }

        public String getName() {
            return name;
        }
    }
}
