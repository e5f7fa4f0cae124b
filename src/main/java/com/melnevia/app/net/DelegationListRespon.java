/*
 * Response shape for a paged delegation list, where data wraps a ListData of Data entries.
 */
package com.melnevia.app.net;

/***
 * 委托列表返回
 */
public class DelegationListRespon extends BaseResponse {
    private ListData<Data> data;

    public ListData<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * The code of each entry, separate from the response code the outer object inherits from
         * BaseResponse.
         */
        private String code;
        private String content;
        private String remark;
        /**
         * type and status are kept as text, unlike the int activityStatus in the bidding list.
         */
        private String type;
        private String status;
        private String createTime;

        public String getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        public String getRemark() {
            return remark;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
