package com.melnevia.app.fileopener;

import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;

/**
 * 按路径和文件类型用系统应用打开文件（file:// 由 MainApplication 里的 VmPolicy 放行）
 */
public class FileOpener extends ReactContextBaseJavaModule {

    public FileOpener(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "FileOpener";
    }

    @ReactMethod
    public void open(String fileArg, String contentType, Promise promise) {
        File file = new File(fileArg);
        // A missing path rejects with FILE_NOT_FOUND and returns before any intent is built, so
        // the promise is settled only once.
        if (!file.exists()) {
            promise.reject("FILE_NOT_FOUND", "File not found: " + fileArg);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), contentType);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
        // Resolves with true once the intent is handed to the system; it does not report whether a
        // viewer actually opened the file.
        promise.resolve(true);
    }
}
