// Stand-in for react-native-video's package: its native part can't run here, so it adds no module.
package com.brentvatne.react;

import com.facebook.react.shell.MainReactPackage;

public class ReactVideoPackage extends MainReactPackage {
}
