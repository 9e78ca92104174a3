package com.drabelio.ddlesdk.webview;

import android.content.Context;

/**
 * Opens the ad windows and keeps the current one.
 */
public class AdWindowManager {

	private static AdWindowManager adWindowManager;

	private AdWindow currentWindow;

	public static AdWindowManager getInstance() {
		if (adWindowManager == null) {
			adWindowManager = new AdWindowManager();
		}
		return adWindowManager;
	}

	/**
	 * newView false loads the url in the current window where there is one; otherwise a new window
	 * opens and becomes current. The window is shown unless inBG.
	 */
	public void openWindow(Context context, String url, boolean inBG, String color,
			int width, int height, boolean showTitle, boolean newView, String params) {
		if (newView || currentWindow == null) {
			currentWindow = new AdWindow(context, color, width, height, showTitle);
		}
		currentWindow.load(url, params);
		if (!inBG) {
			currentWindow.show();
		}
	}

	/**
	 * Null until a window has been opened.
	 */
	public AdWindow getCurrentWindow() {
		return currentWindow;
	}
}
