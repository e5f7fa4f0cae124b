/*
 * Robolectric tests of the Java side that serves React Native. They cover which JS bundle loads,
 * the registered modules and views, the update and reload dialogs, the props each React screen
 * receives, WeChat result events and FileOpener. Each test starts the backend. tearDown clears the
 * data override that Fixtures.useData sets and deletes any local bundle, so no state carries into
 * the next test. The helpers reach the ReactInstanceManager through the application, start
 * MainActivity, click the newest alert dialog and read emitted device events.
 */
package com.melnevia.app;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.graphics.drawable.TransitionDrawable;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.melnevia.app.constants.FileConstant;
import com.melnevia.app.fileopener.FileOpener;
import com.melnevia.app.net.UrlContent;
import com.melnevia.app.start.Backend;
import com.melnevia.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import static com.melnevia.app.Fixtures.useData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReactNativeJobsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        // Restores the default data file, so a response changed through useData does not reach the
        // next test.
        System.clearProperty("backend.data");
        // A local bundle left behind would change which bundle the next start loads.
        new File(FileConstant.JS_BUNDLE_LOCAL_PATH).delete();
    }

    private static ReactInstanceManager manager() {
        // Taken from the application's ReactNativeHost, so every step of a test reaches the same
        // manager whichever activity it built.
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    private static Bundle launchProps(Class<? extends android.app.Activity> type, Intent intent) {
        android.app.Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Expects the ReactRootView as the content frame's first child and returns the launch
        // props it was given.
        return ((ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getAppProperties();
    }

    private static MainActivity startMain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs Backend.idle after setup; the tests that assert on the update dialog start
        // MainActivity through this helper.
        Backend.idle();
        return activity;
    }

    private static AlertDialog clickDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idling the main looper runs anything the click posted, so the assertions that follow see
        // its results.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static List<Object[]> events() {
        // Each entry is an array holding the event name at index 0 and the payload map at index 1.
        return manager().getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).getEvents();
    }

    private static NativeModule module(String name) {
        for (NativeModule module : manager().getNativeModules()) {
            if (name.equals(module.getName())) {
                return module;
            }
        }
        // Fails with the missing module's name instead of returning null.
        throw new AssertionError(name);
    }

    @Test
    public void appStartHandsThePackageListToTheReactContext() throws Exception {
        startMain();
        // With no local bundle present, the bundle packaged in assets is loaded.
        assertEquals("assets://index.android.bundle", manager().getLoadedBundle());
        boolean imageView = false;
        for (ViewManager viewManager : manager().getViewManagers()) {
            // The OR accumulates, so the flag ends true if any manager has this name.
            imageView |= "UcaImageView".equals(viewManager.getName());
        }
        assertTrue(imageView);
        // Checks that the very SendModule held by the application's UcaReactPackage was
        // registered, since that is the instance Java code emits through.
        assertTrue(manager().getNativeModules().contains(MainApplication.getUcaReactPackage().sendModule));
        assertEquals("FileOpener", module("FileOpener").getName());
    }

    @Test
    public void aNonEmptyLocalBundleIsLoaded() throws Exception {
        File bundle = new File(FileConstant.JS_BUNDLE_LOCAL_PATH);
        // Parent directories are created first because the local bundle path may not exist yet in
        // a fresh test environment.
        bundle.getParentFile().mkdirs();
        // Any non-empty content works; only the chosen path is checked, not whether the bundle
        // runs.
        Files.write(bundle.toPath(), "bundle".getBytes());
        startMain();
        assertEquals(FileConstant.JS_BUNDLE_LOCAL_PATH, manager().getLoadedBundle());
    }

    @Test
    public void anEmptyLocalBundleIsPassedOver() throws Exception {
        File bundle = new File(FileConstant.JS_BUNDLE_LOCAL_PATH);
        bundle.getParentFile().mkdirs();
        // A zero-byte file at the local path must not win over the asset bundle.
        bundle.createNewFile();
        startMain();
        assertEquals("assets://index.android.bundle", manager().getLoadedBundle());
    }

    @Test
    public void newerReleaseDownloadsWithPermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting storage permission first lets the positive button start the download without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startMain();
        assertEquals("是否下载新版本？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // The download id comes from the "appId" preference; the default of -1 applies only if the
        // app never stored one.
        long id = PreferenceManager.getDefaultSharedPreferences(app).getLong("appId", -1);
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        // The expected URL is built on UrlContent.URL, the base that NetBase uses by default.
        assertEquals(UrlContent.URL + "uploadFile/apk/ucca_2208010.apk", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("Download/ucca/ucca_release.apk"));
        // No toast at all means neither the refusal nor the waiting message appeared.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionToastsAndForcedUpdateToastsWaiting() throws Exception {
        // No permission is granted here, so the positive click leads to a permission request
        // instead of a download.
        MainActivity activity = startMain();
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // Replays a denial for the last requested permission with its own request code, so the
        // activity treats it as the answer to that request.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有该权限不能升级", ShadowToast.getTextOfLatestToast());

        // Changes IS_LEVELUP from 0 to 1 for this release only; the search text includes the APK
        // path so that no other entry matches.
        useData("\"/apk/ucca_2208010.apk\",\n   \"IS_LEVELUP\": 0", "\"/apk/ucca_2208010.apk\",\n   \"IS_LEVELUP\": 1");
        // A second MainActivity in the same test reads the changed data.
        startMain();
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("安装包下载中请等待！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noDialogForAReleaseNotNewerOrNoRelease() throws Exception {
        // Swapping "2208010" for the smaller "2207001" must suppress the update dialog.
        useData("\"2208010\"", "\"2207001\"");
        startMain();
        // Null means no alert dialog has been shown at all in this test so far.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // useData always starts from the original file, so this call undoes the version change and
        // alters only the type.
        useData("\"type\": 0", "\"type\": 2");
        startMain();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void reloadAfterHotUpdateReloadsTheLocalBundleAndRecreates() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = main.get();
        // DialogActivity is started directly; the test performs no update of its own before the
        // restart prompt.
        DialogActivity dialogActivity = Robolectric.buildActivity(DialogActivity.class).setup().get();
        assertEquals("版本更新成功是否重新启动？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // Confirming finishes the prompt screen and starts MainActivity.
        assertTrue(dialogActivity.isFinishing());
        Intent reload = shadowOf(dialogActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reload.getComponent().getClassName());

        // Delivers the reload intent to the running MainActivity through onNewIntent, between
        // pause and resume, as the system does for an existing activity.
        main.pause().newIntent(reload).resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After the reload the manager must have switched to the local bundle path.
        assertEquals(FileConstant.JS_BUNDLE_LOCAL_PATH, manager().getLoadedBundle());
        // assertNotSame shows that the activity was recreated rather than reused.
        assertNotSame(first, main.get());
    }

    @Test
    public void cancelOnTheReloadDialogFinishes() {
        DialogActivity dialogActivity = Robolectric.buildActivity(DialogActivity.class).setup().get();
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(dialogActivity.isFinishing());
        // Cancel only finishes the prompt screen; no activity is started.
        assertNull(shadowOf(dialogActivity).getNextStartedActivity());
    }

    @Test
    public void messageScreenGetsItsRouteAndParams() {
        // data is a JSON string: its msgPushId ends up in params, while productId is copied both
        // to the top level and into params.
        Intent intent = new Intent().putExtra("productId", "p7").putExtra("data", "{\"msgPushId\":\"42\",\"msgType\":1}");
        Bundle props = launchProps(RnMessageManeActivity.class, intent);
        assertEquals("MessageManage", props.getString("routeId"));
        assertEquals("p7", props.getString("productId"));
        Bundle params = props.getBundle("params");
        // No extra supplies "000", so this title comes from the activity itself.
        assertEquals("000", params.getString("title"));
        assertEquals("p7", params.getString("productId"));
        assertEquals("42", params.getString("msgPushId"));
    }

    @Test
    public void tradingFloorDetailScreensGetTheirRoutesAndParams() {
        // One intent serves all four screens; the extra fields are added to it just before the
        // delegation screen is launched.
        Intent intent = new Intent().putExtra("id", "x1");
        assertEquals("TradingFloorBiddingDetail", launchProps(RnTradingFloorBiddingDetailActivity.class, intent).getString("routeId"));
        assertEquals("TradingFloorGroupBuyDetail", launchProps(RnTradingFloorGroupBuyDetailActivity.class, intent).getString("routeId"));
        Bundle match = launchProps(RnTradingFloorMatchMakingDetailActivity.class, intent);
        assertEquals("TradingFloorMatchMakingDetail", match.getString("routeId"));
        // Only the match-making and delegation screens get their params checked; the other two are
        // checked for routeId alone.
        assertEquals("x1", match.getBundle("params").getString("id"));
        intent.putExtra("title", "代办物流").putExtra("entrustString", "物流委托").putExtra("statusString", "完成")
                .putExtra("createTime", "2022-07-03 11:00:00").putExtra("otherSexpain", "天津至郑州");
        Bundle delegation = launchProps(RnTradingFloorDelegationDetaillActivity.class, intent);
        assertEquals("TradingFloorDelegationDetail", delegation.getString("routeId"));
        Bundle params = delegation.getBundle("params");
        assertEquals("x1", params.getString("id"));
        assertEquals("代办物流", params.getString("title"));
        assertEquals("物流委托", params.getString("entrustString"));
        assertEquals("完成", params.getString("statusString"));
        assertEquals("2022-07-03 11:00:00", params.getString("createTime"));
        assertEquals("天津至郑州", params.getString("otherSexpain"));
    }

    @Test
    public void weChatPaySuccessReachesReactNative() throws Exception {
        startMain();
        PayResp resp = new PayResp();
        // In the WeChat SDK an errCode of 0 means success.
        resp.errCode = 0;
        // The activity is built but never set up; onResp is called on it directly.
        Robolectric.buildActivity(WXEntryActivity.class).get().onResp(resp);
        // Exactly one event, named "WeChatCallBack", must arrive, with the result "success".
        assertEquals(1, events().size());
        assertEquals("WeChatCallBack", events().get(0)[0]);
        assertEquals("success", ((WritableMap) events().get(0)[1]).getString("result"));
    }

    @Test
    public void weChatPayFailureSendsFailAndOtherResponsesNothing() throws Exception {
        startMain();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).get();
        PayResp cancelled = new PayResp();
        // -2 is the SDK's user-cancel code, which must be reported as "fail".
        cancelled.errCode = -2;
        entry.onResp(cancelled);
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = 0;
        // A successful login response is not a payment result, so it must emit nothing and the
        // count stays at one.
        entry.onResp(auth);
        assertEquals(1, events().size());
        assertEquals("fail", ((WritableMap) events().get(0)[1]).getString("result"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void imageViewLoadsItsUrlProp() throws Exception {
        startMain();
        ViewManager<ImageView> image = null;
        for (ViewManager viewManager : manager().getViewManagers()) {
            if ("UcaImageView".equals(viewManager.getName())) {
                image = viewManager;
            }
        }
        // A fresh view must already be 180 wide and FIT_XY before any prop is set.
        ImageView view = image.createView(new ThemedReactContext(RuntimeEnvironment.getApplication()));
        assertEquals(180, view.getLayoutParams().width);
        assertEquals(ImageView.ScaleType.FIT_XY, view.getScaleType());
        // Setting the "url" prop to a local file path starts the image load.
        image.updateProperties(view, Collections.<String, Object>singletonMap("url",
                new File("src/main/res/drawable/energy.png").getAbsolutePath()));
        // Polls up to 100 times at 50 ms, about 5 s in total, and idles the main looper each round
        // so load callbacks can run, until a TransitionDrawable appears.
        for (int i = 0; i < 100 && !(view.getDrawable() instanceof TransitionDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Glide fades from the placeholder to the image it loaded.
        assertTrue(((TransitionDrawable) view.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable);
    }

    @Test
    public void fileOpenerViewsAnExistingFileAndRejectsAMissingOne() throws Exception {
        startMain();
        FileOpener opener = (FileOpener) module("FileOpener");
        // A one-slot array lets the anonymous Promise record the outcome, because captured locals
        // must be effectively final.
        final String[] answer = new String[1];
        Promise promise = new Promise() {
            @Override
            public void resolve(Object value) {
                answer[0] = "resolved";
            }

            @Override
            public void reject(String code, String message) {
                answer[0] = code;
            }
        };
        // createTempFile makes a real file, so the exists check in open passes.
        File file = File.createTempFile("report", ".pdf");
        opener.open(file.getPath(), "application/pdf", promise);
        assertEquals("resolved", answer[0]);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("file://" + file.getPath(), view.getData().toString());
        assertEquals("application/pdf", view.getType());

        opener.open(file.getPath() + ".missing", "application/pdf", promise);
        assertEquals("FILE_NOT_FOUND", answer[0]);
        // The rejected call must start nothing; the earlier intent was already taken by the
        // getNextStartedActivity call above.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
