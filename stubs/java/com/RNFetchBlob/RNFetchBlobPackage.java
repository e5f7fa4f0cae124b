// Stand-in for react-native-fetch-blob's package: its native part can't run here, so it adds no module.
package com.RNFetchBlob;

import com.facebook.react.shell.MainReactPackage;

public class RNFetchBlobPackage extends MainReactPackage {
}
