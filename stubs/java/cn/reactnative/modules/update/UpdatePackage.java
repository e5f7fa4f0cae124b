// Stand-in for the hot-update React Native plug-in's package: its native part can't run here, so it adds no module.
package cn.reactnative.modules.update;

import com.facebook.react.shell.MainReactPackage;

public class UpdatePackage extends MainReactPackage {
}
