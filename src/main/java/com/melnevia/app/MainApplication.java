/*
 * Sets up the application process: the React Native host that picks the JavaScript bundle and
 * lists the native packages, followed by startup of the push, analytics and sharing SDKs, a custom
 * OkHttp client and SoLoader. getJSBundleFile prefers a non-empty bundle at
 * FileConstant.JS_BUNDLE_LOCAL_PATH, the same path MainActivity.reStart loads, and otherwise asks
 * UpdateContext. The application instance and one shared UcaReactPackage are kept in static fields
 * so code outside the React packages list can reach them.
 */
package com.melnevia.app;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.reactnativejpush.JPushPackage;
import cn.reactnative.modules.update.UpdateContext;
import cn.reactnative.modules.update.UpdatePackage;

import com.BV.LinearGradient.LinearGradientPackage;
import com.RNFetchBlob.RNFetchBlobPackage;
import com.baidu.mobstat.StatService;
import com.baidu.reactnativemobstat.RNBaiduMobStatPackage;
import com.brentvatne.react.ReactVideoPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.github.alinz.reactnativewebviewbridge.WebViewBridgePackage;
import com.horcrux.svg.SvgPackage;
import com.imagepicker.ImagePickerPackage;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.melnevia.app.constants.FileConstant;
import com.melnevia.app.fileopener.FileOpenerPackage;
import com.melnevia.app.nativemodules.UcaReactPackage;

import io.realm.react.RealmReactPackage;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

public class MainApplication extends Application implements ReactApplication {
    private static MainApplication instance;
    /**
     * A single instance is created with the class and both registered with React and returned by
     * getUcaReactPackage, so native code reaches the same package the bridge uses.
     */
    private static final UcaReactPackage ucaReactPackage = new UcaReactPackage();
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Nullable
        @Override
        protected String getJSBundleFile() {
            // 本地已有非空的bundle文件就用它，否则用UpdateContext提供的bundle
            File file = new File(FileConstant.JS_BUNDLE_LOCAL_PATH);
            String bundleUrlFromStore = null;
            // A zero-length local file counts as absent, so the UpdateContext bundle URL is used
            // in that case.
            if (file != null && file.exists() && file.length() > 0) {
                bundleUrlFromStore = FileConstant.JS_BUNDLE_LOCAL_PATH;
            } else {
                bundleUrlFromStore = UpdateContext.getBundleUrl(MainApplication.this);
            }
            return bundleUrlFromStore;
        }

        @Override
        public boolean getUseDeveloperSupport() {
            // With developer support off, React loads the bundle from getJSBundleFile rather than
            // from a development server.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // Each listed package exposes its native modules and views to the JavaScript side;
            // removing one breaks any script code that calls into it.
            return Arrays.<ReactPackage>asList(
                    new MainReactPackage(),
                    new ReactVideoPackage(),
                    new RNBaiduMobStatPackage(),
                    new WebViewBridgePackage(),
                    new LinearGradientPackage(),
                    new UpdatePackage(),
                    new SvgPackage(),
                    new RNFetchBlobPackage(),
                    new JPushPackage(true, true),
                    new ImagePickerPackage(),
                    new RealmReactPackage(),
                    ucaReactPackage,
                    new FileOpenerPackage()
            );
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        MobclickAgent.setScenarioType(MainApplication.this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMShareAPI.get(MainApplication.this);
        //分享
        Config.DEBUG = true;
        //极光
        JPushInterface.init(this);
        //百度
        StatService.start(this);
        // init 友盟sdk
        UMShareAPI.get(this);
        // 添加微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        //在 SoLoader 初始化 之前
        OkHttpClientProvider.replaceOkHttpClient(HttpsOkHttpClient.initCustomOkHttpClient());
        // SoLoader must be initialized before React loads its native libraries, which happens once
        // the host creates its instance manager.
        SoLoader.init(this, /* native exopackage */ false);
    }

    public String getAppPackageName() {
        return getPackageName();
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static UcaReactPackage getUcaReactPackage() {
        return ucaReactPackage;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

}
