/*
 * Response shape for a paged group-buy list: data is a ListData of Data entries. Each entry
 * describes one group buy with its price, quantity, location, status, time window and picture.
 */
package com.melnevia.app.net;

/***
 * 团购列表返回
 */
public class GroupBuyListRespon extends BaseResponse {
    private ListData<Data> data;

    public ListData<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String product_name;
        /**
         * Price and quantity are boxed Doubles: a missing value reads null, and unboxing it into a
         * double throws NullPointerException.
         */
        private Double group_buy_price;
        private Double group_buy_num;
        private String unit;
        private String group_buy_local;
        /**
         * Status is text here, while the bidding list uses an int activityStatus.
         */
        private String status;
        /**
         * These snake_case names differ from beginTime/endTime in the bidding list; they must
         * match the keys as sent.
         */
        private String start_time;
        private String end_time;
        private String picPath;

        public String getId() {
            return id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public Double getGroup_buy_price() {
            return group_buy_price;
        }

        public Double getGroup_buy_num() {
            return group_buy_num;
        }

        public String getUnit() {
            return unit;
        }

        public String getGroup_buy_local() {
            return group_buy_local;
        }

        public String getStatus() {
            return status;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getPicPath() {
            return picPath;
        }
    }
}
