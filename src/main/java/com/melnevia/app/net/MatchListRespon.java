/*
 * Response shape for a paged purchase-request list: data is a ListData of Data entries, and each
 * entry gives its location as three nested Region objects rather than flat text.
 */
package com.melnevia.app.net;

/***
 * 求购列表返回
 */
public class MatchListRespon extends BaseResponse {
    private ListData<Data> data;

    public ListData<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String product_name;
        /**
         * Price and quantity are boxed Doubles, so check them for null before unboxing.
         */
        private Double exp_price;
        private Double quantity;
        private String unit;
        /**
         * Each level is a separate object holding only a name; an absent key leaves it null, so
         * getProvince().getName() needs a null check.
         */
        private Region province;
        private Region city;
        private Region area;
        private String createTime;
        private String status;

        public String getId() {
            return id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public Double getExp_price() {
            return exp_price;
        }

        public Double getQuantity() {
            return quantity;
        }

        public String getUnit() {
            return unit;
        }

        public Region getProvince() {
            return province;
        }

        public Region getCity() {
            return city;
        }

        public Region getArea() {
            return area;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * Shared by province, city and area; only the name is kept.
     */
    public static class Region {
        private String name;

        public String getName() {
            return name;
        }
    }
}
