/*
 * Opens the React root component directly on the MessageManage route, carrying a product id and
 * the push message id from the launching intent. The intent's data extra is JSON that Gson parses
 * into MessageData, and only its msgPushId is forwarded to the script.
 */
package com.melnevia.app;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.google.gson.Gson;

/**
 *          消息管理原生跳转页面
 */
public class RnMessageManeActivity extends ReactActivity {
    private String jumpWhere;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        jumpWhere = getIntent().getStringExtra("jumpWhere");


    }
    @Override
    protected String getMainComponentName() {
        return "Ucacc";
    }

    /**
     * Gson fills these private fields by matching the JSON keys msgPushId and msgType; msgType is
     * parsed but never placed in the launch options.
     */
    private class MessageData {
        private String msgPushId;
        private int msgType;
        public String getMsgPushId() {
            return msgPushId;
        }
        public void setMsgPushId(String msgPushId) {
            this.msgPushId = msgPushId;
        }
        public int getMsgType() {
            return msgType;
        }
        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }
    }
    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {
                Bundle params = new Bundle();
                params.putString("title","000");
                // getStringExtra returns null for a missing extra, and that null is stored as it
                // is.
                String id = getIntent().getStringExtra("productId");
                String data = getIntent().getStringExtra("data");
                params.putString("productId",id);
                Gson gson = new Gson();
                // The data extra is required: Gson returns null for null input, so without that
                // extra the next line throws NullPointerException.
                MessageData obj  = gson.fromJson(data, MessageData.class);
                params.putString("msgPushId",obj.getMsgPushId());
                // productId is sent twice, at top level beside routeId and inside params, next to
                // the title "000" and msgPushId.
                Bundle initialProps = new Bundle();
                initialProps.putString("routeId", "MessageManage");
                initialProps.putString("productId",id);
                initialProps.putBundle("params",params);
                return initialProps;
            }
        };
    }
}
