/*
 * Builds file paths for JS bundles, patches and patch images, mostly under the app's internal
 * files directory. The zip paths sit under external storage in a folder named after the package.
 * All values are computed once, when the class is first loaded, and that loading calls
 * MainApplication.getInstance(). So no field may be read before the application instance is
 * available.
 */
package com.melnevia.app.constants;

import android.os.Environment;

import com.melnevia.app.MainApplication;

import java.io.File;

/**
 * 文件路径常量类
 *
 */
public class FileConstant {
    // 本地jspatch补丁文件夹路径
    public static final String JS_PATCH_LOCAL_FOLDER = MainApplication.getInstance().getFilesDir().getAbsolutePath();

    /**
     * This is the internal files directory plus "/Uca", the same text as ZIP_NAME.
     */
    public static final String LOCAL_FOLDER = JS_PATCH_LOCAL_FOLDER + "/Uca" ;

    public static final String DRAWABLE_PATH = JS_PATCH_LOCAL_FOLDER + "/drawable-mdpi/";  // 图片补丁存放路径

    // 存放下一个版本的补丁
    public static final String FUTURE_JS_PATCH_LOCAL_FOLDER = JS_PATCH_LOCAL_FOLDER + "/future";

    // 存放下一个版本的图片补丁
    public static final String FUTURE_DRAWABLE_PATH = FUTURE_JS_PATCH_LOCAL_FOLDER + "/drawable-mdpi/";

    /* 存放下一个版本补丁的绝对路径 */
    public static final String FUTURE_PAT_PATH = FUTURE_JS_PATCH_LOCAL_FOLDER + "/index.android.bundle.diff";

    /* JS补丁文件路径 */
    public static final String JS_PATCH_LOCAL_FILE = JS_PATCH_LOCAL_FOLDER + "/index.android.bundle.diff";

    // 本地jspatch压缩文件路径
    public static final String JS_PATCH_LOCAL_PATH = Environment.getExternalStorageDirectory().toString() + File.separator + MainApplication.getInstance().getAppPackageName() + File.separator + FileConstant.ZIP_NAME + ".zip";

    /**
     * ZIP_NAME is a compile-time constant, so JS_PATCH_LOCAL_PATH above gets "Uca" even though it
     * is declared earlier. It never sees null.
     */
    public static final String ZIP_NAME = "Uca";

    // 本地bundle压缩文件所在目录
    public static final String JS_ZIP_PATH = Environment.getExternalStorageDirectory().toString() + File.separator + MainApplication.getInstance().getAppPackageName();

    // JS bundle文件路径
    public static final String JS_BUNDLE_LOCAL_PATH = JS_PATCH_LOCAL_FOLDER + "/index.android.bundle";

    // 补丁图片名称列表文件名
    public static final String PATCH_IMG_FILE = "patch_imgs.txt";

    /**
     * This resolves to LOCAL_FOLDER + "/" + PATCH_IMG_FILE, which means the image-name list lives
     * inside the Uca folder.
     */
    public static final String PATCH_IMG_NAMES_PATH = JS_PATCH_LOCAL_FOLDER + "/Uca/" + PATCH_IMG_FILE;



    /* JS bundle文件名称 */
    public static final String JS_BUNDLE_LOCAL_FILE = "index.android.bundle";

}
