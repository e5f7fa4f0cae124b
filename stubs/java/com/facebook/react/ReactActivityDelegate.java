// Stand-in for React Native's ReactActivityDelegate: puts a ReactRootView on the activity and
// starts the named JS app on it with the launch options.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
    private final Activity mActivity;
    private final String mMainComponentName;
    private ReactRootView mReactRootView;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    protected void onCreate(Bundle savedInstanceState) {
        mReactRootView = new ReactRootView(mActivity);
        ReactInstanceManager manager = ((ReactApplication) mActivity.getApplication())
                .getReactNativeHost().getReactInstanceManager();
        mReactRootView.startReactApplication(manager, mMainComponentName, getLaunchOptions());
        mActivity.setContentView(mReactRootView);
    }
}
