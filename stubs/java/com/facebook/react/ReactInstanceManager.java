// Stand-in for React Native's ReactInstanceManager. No JS engine runs here: creating the React
// context asks every package for its native modules and view managers, as the bridge would, and
// notes which bundle was loaded.
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final Context mApplicationContext;
    private final List<ReactPackage> mPackages;
    private JSBundleLoader mBundleLoader;
    private ReactApplicationContext mCurrentReactContext;
    private final List<NativeModule> mNativeModules = new ArrayList<>();
    private final List<ViewManager> mViewManagers = new ArrayList<>();
    private String mLoadedBundle;

    ReactInstanceManager(Context applicationContext, JSBundleLoader bundleLoader, List<ReactPackage> packages) {
        mApplicationContext = applicationContext;
        mBundleLoader = bundleLoader;
        mPackages = packages;
    }

    public boolean hasStartedCreatingInitialContext() {
        return mCurrentReactContext != null;
    }

    public void createReactContextInBackground() {
        recreateReactContextInBackground();
    }

    /**
     * This stub builds the context on the calling thread and loads no JS bundle. Real React Native
     * builds the context on a background thread and runs the bundle.
     */
    public void recreateReactContextInBackground() {
        ReactApplicationContext context = new ReactApplicationContext(mApplicationContext);
        mNativeModules.clear();
        mViewManagers.clear();
        for (ReactPackage reactPackage : mPackages) {
            mNativeModules.addAll(reactPackage.createNativeModules(context));
            mViewManagers.addAll(reactPackage.createViewManagers(context));
        }
        mLoadedBundle = mBundleLoader == null ? null : mBundleLoader.getSourceUrl();
        mCurrentReactContext = context;
    }

    public ReactApplicationContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public List<NativeModule> getNativeModules() {
        return mNativeModules;
    }

    public List<ViewManager> getViewManagers() {
        return mViewManagers;
    }

    public String getLoadedBundle() {
        return mLoadedBundle;
    }
}
