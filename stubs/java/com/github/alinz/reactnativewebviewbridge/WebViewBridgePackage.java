// Stand-in for react-native-webview-bridge's package: its native part can't run here, so it adds no module.
package com.github.alinz.reactnativewebviewbridge;

import com.facebook.react.shell.MainReactPackage;

public class WebViewBridgePackage extends MainReactPackage {
}
