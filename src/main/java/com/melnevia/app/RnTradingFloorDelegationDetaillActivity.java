/*
 * Opens the React root component directly on the TradingFloorDelegationDetail route. Six string
 * extras from the intent (id, title, entrustString, statusString, createTime and otherSexpain) are
 * copied into the params bundle.
 */
package com.melnevia.app;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

/**
 *          交易广场委托详情原生跳转页面
 */
public class RnTradingFloorDelegationDetaillActivity extends ReactActivity {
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
                String entrustString = getIntent().getStringExtra("entrustString");
                String statusString = getIntent().getStringExtra("statusString");
                String createTime = getIntent().getStringExtra("createTime");
                String otherSexpain = getIntent().getStringExtra("otherSexpain");
                String title = getIntent().getStringExtra("title");

                // Values keep the same keys they had in the intent, so the caller and the
                // JavaScript screen must agree on them; absent extras become null entries.
                params.putString("id",id);
                params.putString("title",title);
                params.putString("entrustString",entrustString);
                params.putString("statusString",statusString);
                params.putString("createTime",createTime);
                params.putString("otherSexpain",otherSexpain);
                Bundle initialProps = new Bundle();
                // routeId selects the screen and sits beside params, not inside it.
                initialProps.putString("routeId", "TradingFloorDelegationDetail");
                initialProps.putBundle("params",params);
                return initialProps;
            }
        };
    }

}
