/*
 * Receives WeChat SDK responses through the Umeng callback activity and, for payment responses
 * only, forwards a success or fail result to React Native as a "WeChatCallBack" event. The event
 * sender is reached through the package instance held by MainApplication, so an event goes out
 * only when both that package and its sendModule exist; otherwise the case is just logged.
 */
package com.melnevia.app.wxapi;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.melnevia.app.MainApplication;
import com.melnevia.app.nativemodules.SendModule;
import com.melnevia.app.nativemodules.UcaReactPackage;

public class WXEntryActivity extends WXCallbackActivity {
    private static final String TAG = "WXEntryActivity";

    public WXEntryActivity() {
        super();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The parent handling runs first, for every response type, before the payment check below.
        super.onResp(baseResp);

        Log.d(TAG, "onPayFinish, errCode = " + baseResp.errCode);
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            UcaReactPackage ucaReactPackage = MainApplication.getUcaReactPackage();
            if(ucaReactPackage == null){
                Log.i("---->","ucaReactPackage为空");
            }else{
                //获取发送模块以进行向rn的事件发送
                SendModule sendModule = ucaReactPackage.sendModule;
                if (sendModule == null) {
                    Log.i("---->","sendModule为空");
                } else {
                    // Any errCode other than ERR_OK, cancellation included, becomes "fail"; the
                    // code itself is only logged above, never sent to JS.
                    if(baseResp.errCode == BaseResp.ErrCode.ERR_OK){
                        WritableMap params = Arguments.createMap();
                        params.putString("result", "success");
                        sendModule.sendEvent("WeChatCallBack", params);
                    }else{
                        WritableMap params = Arguments.createMap();
                        params.putString("result", "fail");
                        sendModule.sendEvent("WeChatCallBack", params);
                    }
                }
            }
        }
    }
}
