package com.drabelio.ddle_plugins.impl;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.drabelio.ddlesdk.plugins.LoadListener;

import org.json.JSONObject;

/**
 * What the SDK offers the plugins it runs.
 */
public interface SDKImpl {

	Context getContext();

	Activity getSDKActivity();

	void openWindow(Context context, String url, boolean inBG, String color,
			int width, int height, boolean showTitle, boolean newView, String params);

	void invokeMethod(String jarName, String classFullName, JSONObject methodParams, int version, LoadListener loadListener);

	WebView getWebView();
}
