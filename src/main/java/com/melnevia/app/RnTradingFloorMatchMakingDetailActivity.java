/*
 * Opens the React root component directly on the TradingFloorMatchMakingDetail route, forwarding
 * the intent's id extra to the script as params.id.
 */
package com.melnevia.app;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

/**
 *          交易广场撮合原生跳转页面
 */
public class RnTradingFloorMatchMakingDetailActivity extends ReactActivity {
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
    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {
                Bundle params = new Bundle();
                 String id = getIntent().getStringExtra("id");

                params.putString("id",id);

                Bundle initialProps = new Bundle();
                // The launch options always hold routeId and a params bundle; a missing id extra
                // becomes a null entry inside params.
                initialProps.putString("routeId", "TradingFloorMatchMakingDetail");
                initialProps.putBundle("params",params);
                return initialProps;
            }
        };
    }

}
