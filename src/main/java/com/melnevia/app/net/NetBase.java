/*
 * Builds Retrofit instances with Gson conversion and RxJava call adapters, by default against
 * UrlContent.URL, and offers a connectivity check that only warns the user. Every getRetrofit call
 * builds a new Retrofit.
 */
package com.melnevia.app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.melnevia.app.MainApplication;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

/**
 * 网络请求基类，接口地址基于 UrlContent.URL
 */
public class NetBase {

    /**
     * Static, so NetBase2 hides this method rather than overriding it: the base URL depends on the
     * class named at the call site.
     */
    protected static Retrofit getRetrofit() {
        return getRetrofit(UrlContent.URL);
    }

    static Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * 检查网络，没有网络时提示用户
     */
    protected static void checkNetStatus() {
        MainApplication application = MainApplication.getInstance();
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A missing or unconnected network only triggers the toast; the caller is not stopped and
        // may still send its request.
        if (info == null || !info.isConnected()) {
            Toast.makeText(application, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }
}
