/*
 * A native module named "SendModule". Its sendEvent pushes a named event with a map payload to
 * JavaScript through RCTDeviceEventEmitter. sendEvent has no @ReactMethod annotation, so only Java
 * code holding the instance can call it.
 */
package com.melnevia.app.nativemodules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * 向 rn 发送事件
 */
public class SendModule extends ReactContextBaseJavaModule {

    public SendModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SendModule";
    }

    /**
     * JavaScript listeners subscribe by eventName and receive params as the event payload.
     */
    public void sendEvent(String eventName, WritableMap params) {
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
}
