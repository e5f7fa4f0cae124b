// Stand-in for the Baidu Mobile Stat React Native plug-in's package: its native part can't run here, so it adds no module.
package com.baidu.reactnativemobstat;

import com.facebook.react.shell.MainReactPackage;

public class RNBaiduMobStatPackage extends MainReactPackage {
}
