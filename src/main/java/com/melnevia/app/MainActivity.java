/*
 * Hosts the main React Native screen and runs a native update check each time it is created.
 * checkUpDate sends the installed version code to the update service on an IO thread. On a 200
 * reply, upDate compares the server VERSION with that code and offers a download. The APK path is
 * kept in the url field so the storage-permission callback can still start DownloadManager later.
 * Separately, an isReLoad extra delivered through onNewIntent sets isRelaod, and the next onResume
 * sends message 1 to the handler, whose reStart points the React instance manager at the local
 * bundle file and recreates both the context and the activity.
 */
package com.melnevia.app;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JSBundleLoader;
import com.melnevia.app.constants.FileConstant;
import com.melnevia.app.net.AppUtil;
import com.melnevia.app.net.CheckUpdateApi;
import com.melnevia.app.net.CheckUpdateRequest;
import com.melnevia.app.net.CheckUpdateRosponse;
import com.melnevia.app.net.UrlContent;
import com.melnevia.app.util.CustomerUtil;
import com.melnevia.app.util.DialogOnclick;
import com.melnevia.app.util.PreferencesUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends ReactActivity {

    /**
     * Request code that links the storage-permission requests in getpermission and
     * onlyGetPermission to their result in onRequestPermissionsResult; any other code is passed on
     * to the superclass.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Set only by onNewIntent and cleared by onResume before the reload starts, so each such
     * intent leads to at most one restart.
     */
    private boolean isRelaod = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        //检查更新
        checkUpDate();
    }


    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        // onNewIntent runs before onResume when an existing instance receives an intent, so the
        // flag is already set here; clearing it first keeps a later resume from reloading again.
        if (isRelaod) {
            isRelaod = false;
            handler.sendEmptyMessage(1);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //isReLoad 是否需要重新加载
        isRelaod = intent.getBooleanExtra("isReLoad", false);
    }

    @Override
    protected String getMainComponentName() {
        // Must match the name the JavaScript side registers its root component under; the
        // Rn*Activity screens return the same name and choose their screen through launch options
        // instead.
        return "Ucacc";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {
                // Passes no initial props, unlike the Rn* activities, which pass a routeId and a
                // params bundle.
                return new Bundle();
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {

        super.onPause();
        JPushInterface.onPause(this);
    }

    private void downLoadBundle() {
    }

    //检查更新
    private void checkUpDate() {
        // The request body is type 0 plus the installed version code as a decimal string, for
        // example "2207061".
        final CheckUpdateRequest checkUpDate = new CheckUpdateRequest();
        checkUpDate.setType(0);
        checkUpDate.setVersion(AppUtil.getVersionCode(this) + "");
        // The call runs on the IO scheduler and results arrive on the main thread, which the
        // dialog shown from upDate needs.
        CheckUpdateApi.getService().toDo(checkUpDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckUpdateRosponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures are only logged; no dialog appears and the
                        // check is not retried.
                        Log.i("Throwable", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(CheckUpdateRosponse checkUpdateRosponse) {
                        // Only a non-null response whose code string equals "200" continues; every
                        // other response is ignored silently.
                        if (checkUpdateRosponse != null && "200".equals(checkUpdateRosponse.getCode())) {
                            upDate(checkUpdateRosponse);
                        }
                    }
                });
    }

    /**
     * APK path from the latest update response, kept in a field because onRequestPermissionsResult
     * needs it after the permission dialog returns.
     */
    private String url;

    private void upDate(final CheckUpdateRosponse checkUpdateRosponse) {
        if (checkUpdateRosponse.getData() == null) {
            return;
        }
        url = checkUpdateRosponse.getData().getFILE_PATH();
        // The update is offered only when the server VERSION parses to a larger number than the
        // installed code. With installed 2207061, VERSION "2207070" shows the dialog and "2207061"
        // does not. A non-numeric VERSION makes Integer.parseInt throw NumberFormatException.
        if (checkUpdateRosponse.getData() != null && checkUpdateRosponse.getData().getVERSION() != null
                && AppUtil.getVersionCode(this) < Integer.parseInt(checkUpdateRosponse.getData().getVERSION())) {
            new CustomerUtil().showSureDialog(this, "是否下载新版本？", new DialogOnclick() {
                @Override
                public void onClick(int position) {
                    onKeyDown(KeyEvent.KEYCODE_BACK, null);
                }

                @Override
                public void onSureClick(String content) {
                    // An empty FILE_PATH means nothing is downloaded, even after the user
                    // confirms.
                    if (!AppUtil.isEmpty(url)) {
                        // From Android 6.0 on, write storage is a runtime permission, so
                        // getpermission either downloads at once or waits for the user's answer;
                        // older versions download directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            getpermission();
                        } else {
                            intoDownloadManager(url);
                        }
                        // IS_LEVELUP 1 shows a waiting toast right after the download is queued or
                        // the permission request is shown; 0 and other values show nothing.
                        if (1 == checkUpdateRosponse.getData().getIS_LEVELUP()) {
                            Toast.makeText(MainActivity.this, "安装包下载中请等待！", Toast.LENGTH_SHORT).show();
                        } else if (0 == checkUpdateRosponse.getData().getIS_LEVELUP()) {

                        }
                    }
                }

                @Override
                public void onCancleClick() {
                    if (1 == checkUpdateRosponse.getData().getIS_LEVELUP()) {

                    } else if (0 == checkUpdateRosponse.getData().getIS_LEVELUP()) {

                    }
                }
            });
        }
    }

    /**
     * Asks for write-storage permission without starting a download itself; if the user grants it,
     * onRequestPermissionsResult still downloads from url.
     */
    private void onlyGetPermission() {
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    /**
     * If the permission is already granted, the download starts now; otherwise the answer arrives
     * in onRequestPermissionsResult with REQUEST_CODE_ASK_PERMISSIONS.
     */
    private void getpermission() {
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            intoDownloadManager(url);
        }
    }

    private void intoDownloadManager(String url) {
        // The parameter shadows the field. The server path is appended to the base URL, so the
        // path "/apk/a.apk" becomes UrlContent.URL + "uploadFile/apk/a.apk".
        url = UrlContent.URL + "uploadFile" + url;
        DownloadManager dManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The file is saved as ucca/ucca_release.apk under the public Downloads folder, with a
        // notification that stays visible after completion.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "ucca/ucca_release.apk");
        request.setDescription("ucacc");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        // 设置为可被媒体扫描器找到
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        long refernece = dManager.enqueue(request);
        // The id returned by enqueue is stored under "appId" so the finished download can be
        // looked up later by that id.
        PreferencesUtils.putLong(this, "appId", refernece);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only one permission is requested, so grantResults[0] is its answer. An empty
                // array, which Android delivers when the request is interrupted, counts as denied
                // and shows the toast saying the upgrade cannot proceed.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    intoDownloadManager(url);
                } else {
                    Toast.makeText(this, "没有该权限不能升级", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Created during field initialization on the main thread, so messages are handled on the UI
     * thread; only what == 1 has an effect.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                reStart();
            }
        }
    };

    public void reStart() {
        try {
            ReactApplication application = (ReactApplication) getApplication();
            ReactInstanceManager instanceManager = application.getReactNativeHost().getReactInstanceManager();
            JSBundleLoader jsBundleLoader = JSBundleLoader.createFileLoader(FileConstant.JS_BUNDLE_LOCAL_PATH);
            // Sets the private mJSBundleFile field by reflection. If the instance manager has no
            // such field, getDeclaredField throws and the catch sets mBundleLoader to a file
            // loader for the same path instead.
            try {
                //reload bundle
                Field mJSBundleFileField = instanceManager.getClass().getDeclaredField("mJSBundleFile");
                mJSBundleFileField.setAccessible(true);
                mJSBundleFileField.set(instanceManager, FileConstant.JS_BUNDLE_LOCAL_PATH);
            } catch (Throwable e) {
                Field mBundleLoaderField = instanceManager.getClass().getDeclaredField("mBundleLoader");
                mBundleLoaderField.setAccessible(true);
                mBundleLoaderField.set(instanceManager, jsBundleLoader);
            }
            //recreate reactContext
            Method recreateMethod = instanceManager.getClass().getMethod("recreateReactContextInBackground");
            // Invoking recreateReactContextInBackground loads the new bundle, and recreate() then
            // rebuilds this activity around it.
            recreateMethod.invoke(instanceManager);
            recreate();//重启
        } catch (Throwable t) {
            // Any cast or reflection failure ends here and is only logged; nothing retries the
            // restart.
            Log.e("pushy", "Failed to restart application", t);
        }
    }
}
