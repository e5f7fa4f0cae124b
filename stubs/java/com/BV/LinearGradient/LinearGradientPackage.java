// Stand-in for react-native-linear-gradient's package: its native part can't run here, so it adds no module.
package com.BV.LinearGradient;

import com.facebook.react.shell.MainReactPackage;

public class LinearGradientPackage extends MainReactPackage {
}
