// Stand-in for react-native-image-picker's package: its native part can't run here, so it adds no module.
package com.imagepicker;

import com.facebook.react.shell.MainReactPackage;

public class ImagePickerPackage extends MainReactPackage {
}
