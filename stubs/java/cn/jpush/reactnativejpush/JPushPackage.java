// Stand-in for JPush's React Native package: its native part can't run here, so it adds no module.
package cn.jpush.reactnativejpush;

import com.facebook.react.shell.MainReactPackage;

public class JPushPackage extends MainReactPackage {
    public JPushPackage(boolean shutdownToast, boolean shutdownLog) {
    }
}
