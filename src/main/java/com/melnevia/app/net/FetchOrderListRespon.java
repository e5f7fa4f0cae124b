/*
 * Response shape for a paged order list; each Data entry gives product, unit, quantity, order time
 * and city.
 */
package com.melnevia.app.net;

/***
 * 订单列表返回
 */
public class FetchOrderListRespon extends BaseResponse {
    private ListData<Data> data;

    public ListData<Data> getData() {
        return data;
    }

    public static class Data {
        private String productName;
        private String productUnit;
        /**
         * Quantity is a primitive double, so an absent value reads 0.0 rather than null, unlike
         * the boxed Double fields of the group-buy and match lists.
         */
        private double productQty;
        private String orderTime;
        private String recipientCityName;

        public String getProductName() {
            return productName;
        }

        public String getProductUnit() {
            return productUnit;
        }

        public double getProductQty() {
            return productQty;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getRecipientCityName() {
            return recipientCityName;
        }
    }
}
