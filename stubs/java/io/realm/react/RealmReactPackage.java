// Stand-in for Realm's React Native plug-in's package: its native part can't run here, so it adds no module.
package io.realm.react;

import com.facebook.react.shell.MainReactPackage;

public class RealmReactPackage extends MainReactPackage {
}
