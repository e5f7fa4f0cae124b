/*
 * Callback contract: an implementer applies its own settings to the WebView it receives.
 */
package com.melnevia.app.nativeview.monitorwebview;

import android.webkit.WebView;

public interface WebViewConfig {
	public void configWebView(WebView webView);
}
