// Stand-in for React Native's OkHttpClientProvider: holds the client React Native's requests use.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

public class OkHttpClientProvider {
    private static OkHttpClient sClient;

    public static void replaceOkHttpClient(OkHttpClient client) {
        sClient = client;
    }
}
