/*
 * Adds the version-update payload to BaseResponse: a file path, an upgrade flag and a version
 * string, held in a nested Data object that getData and setData reach.
 */
package com.melnevia.app.net;

/***
 *版本更新接口返回
 */
public class CheckUpdateRosponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each Data instance belongs to an enclosing response object.
     */
    public class Data{
        private String FILE_PATH;
        /**
         * Stays 0 unless set, since an int field defaults to zero.
         */
        private int IS_LEVELUP;
        private String VERSION;

        public int getIS_LEVELUP() {
            return IS_LEVELUP;
        }

        public void setIS_LEVELUP(int IS_LEVELUP) {
            this.IS_LEVELUP = IS_LEVELUP;
        }

        public String getFILE_PATH() {
            return FILE_PATH;
        }

        public void setFILE_PATH(String FILE_PATH) {
            this.FILE_PATH = FILE_PATH;
        }

        public String getVERSION() {
            return VERSION;
        }

        public void setVERSION(String VERSION) {
            this.VERSION = VERSION;
        }
    }

}
