// Stand-in for react-native-svg's package: its native part can't run here, so it adds no module.
package com.horcrux.svg;

import com.facebook.react.shell.MainReactPackage;

public class SvgPackage extends MainReactPackage {
}
