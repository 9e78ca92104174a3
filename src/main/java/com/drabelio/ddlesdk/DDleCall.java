package com.drabelio.ddlesdk;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.drabelio.ddle_plugins.impl.SDKImpl;
import com.drabelio.ddlesdk.plugins.CallPluginBean;
import com.drabelio.ddlesdk.plugins.LoadListener;
import com.drabelio.ddlesdk.webview.AdWindow;
import com.drabelio.ddlesdk.webview.AdWindowManager;

import org.json.JSONObject;

/**
 * Bridge handed to plugins. Context and activity come from DDleSDK, and windows and the web view
 * come from AdWindowManager.
 */
public class DDleCall implements SDKImpl {

	private static DDleCall ddleCall;
	
	/**
	 * Created lazily on the first call; the same instance is returned afterwards.
	 */
	public static DDleCall getInstance() {
		
		if (ddleCall == null) {
			ddleCall = new DDleCall();
		}
		
		return ddleCall;
	}
	
	@Override
	public Context getContext() {
		return DDleSDK.getInstance().getContext();
	}

	@Override
	public Activity getSDKActivity() {
		return DDleSDK.getActivity();
	}

	@Override
	public void openWindow(Context context, String url, boolean inBG, String color,
			int width, int height, boolean showTitle, boolean newView, String params) {
		AdWindowManager.getInstance().openWindow(context, url, inBG, color, width, height, showTitle, newView, params);
	}
	
	/**
	 * Builds a call for the given jar and class with version 1 and runs it; the listener, when
	 * given, gets the result. Any exception is printed, not passed back to the caller.
	 */
	@Override
	public void invokeMethod(String jarName, String classFullName, JSONObject methodParams, int version, LoadListener loadListener) {
		try {
			CallPluginBean info = new CallPluginBean(jarName, classFullName, 1, methodParams);
			info.run(loadListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null when no ad window is current.
	 */
	@Override
	public WebView getWebView() {
		AdWindow adWindow = AdWindowManager.getInstance().getCurrentWindow();
		return adWindow != null ? adWindow.getAdWebView() : null;
	}
	
}
