package com.drabelio.ddlesdk.webview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * An ad window: a dialog holding a WebView with JavaScript on.
 */
public class AdWindow extends Dialog {

	private WebView adWebView;

	/**
	 * width and height are in pixels, 0 for the whole screen; color, when given, is the background.
	 */
	public AdWindow(Context context, String color, int width, int height, boolean showTitle) {
		super(context);
		if (!showTitle) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		adWebView = new WebView(context);
		adWebView.getSettings().setJavaScriptEnabled(true);
		adWebView.setWebViewClient(new WebViewClient());
		if (color != null && color.length() > 0) {
			adWebView.setBackgroundColor(Color.parseColor(color));
		}
		setContentView(adWebView);
		getWindow().setLayout(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
				height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Loads the url, with params added to its query when they are not empty.
	 */
	public void load(String url, String params) {
		if (params != null && params.length() > 0) {
			url += (url.indexOf('?') == -1 ? "?" : "&") + params;
		}
		adWebView.loadUrl(url);
	}

	public WebView getAdWebView() {
		return adWebView;
	}
}
