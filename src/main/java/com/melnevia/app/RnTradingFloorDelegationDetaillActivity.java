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
                Bundle temp = new Bundle();
                String id = getIntent().getStringExtra("id");
                String entrustString = getIntent().getStringExtra("entrustString");
                String statusString = getIntent().getStringExtra("statusString");
                String createTime = getIntent().getStringExtra("createTime");
                String otherSexpain = getIntent().getStringExtra("otherSexpain");
                String title = getIntent().getStringExtra("title");

                temp.putString("id",id);
                temp.putString("title",title);
                temp.putString("entrustString",entrustString);
                temp.putString("statusString",statusString);
                temp.putString("createTime",createTime);
                temp.putString("otherSexpain",otherSexpain);
                Bundle initialProps = new Bundle();
                initialProps.putString("routeId", "TradingFloorDelegationDetail");
                initialProps.putBundle("params",temp);
                return initialProps;
            }
        };
    }

}
