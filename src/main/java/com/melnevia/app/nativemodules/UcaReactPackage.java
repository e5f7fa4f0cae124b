/*
 * Adds SendModule and the AndroidImage view manager to React Native, keeping the created
 * SendModule where Java code can reach it to emit events.
 */
package com.melnevia.app.nativemodules;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.melnevia.app.nativeview.AndroidImage;

import java.util.Collections;
import java.util.List;

/**
 * 自定义 RN 包：向 rn 发送事件的 SendModule 和原生图片 view
 */
public class UcaReactPackage implements ReactPackage {
    /**
     * Null until React calls createNativeModules, and replaced by a new instance on each later
     * call with a new context.
     */
    public SendModule sendModule;

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        sendModule = new SendModule(reactContext);
        return Collections.<NativeModule>singletonList(sendModule);
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.<ViewManager>singletonList(new AndroidImage());
    }
}
