/*
 * Response shape for a paged bidding list: data is a ListData of Data entries, one per bidding
 * item, read through getters only. Gson, which NetBase registers with Retrofit, fills fields by
 * name, so a rename such as product_name breaks the mapping.
 */
package com.melnevia.app.net;

/***
 * 竞拍列表返回
 */
public class BiddingListRespon extends BaseResponse {
    private ListData<Data> data;

    public ListData<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String product_name;
        /**
         * Price, unit and bid count are kept as text, so callers convert them before doing
         * arithmetic.
         */
        private String latestPrice;
        private String unit;
        private String auctionPriceCount;
        private String picPath;
        private String receiver_address;
        /**
         * The only primitive here; when the key is absent it stays 0 rather than null.
         */
        private int activityStatus;
        /**
         * Begin and end times are kept as text; turning them into a Date or timestamp is left to
         * callers, for example through TimeUtil.
         */
        private String beginTime;
        private String endTime;

        public String getId() {
            return id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getLatestPrice() {
            return latestPrice;
        }

        public String getUnit() {
            return unit;
        }

        public String getAuctionPriceCount() {
            return auctionPriceCount;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getReceiver_address() {
            return receiver_address;
        }

        public int getActivityStatus() {
            return activityStatus;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
