/*
 * Response whose data object carries one double, read as getData().getValue().
 */
package com.melnevia.app.net;

/***
 * 获取数据返回
 */
public class FechResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private double value;

        public double getValue() {
            return value;
        }
    }
}
