package com.drabelio.ddlesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.drabelio.ddlesdk.plugins.LoadListener;
import com.drabelio.ddlesdk.plugins.OpenBrowser;
import com.drabelio.ddlesdk.plugins.OpenWindows;
import com.drabelio.ddlesdk.webview.AdWindowManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DDleCallTest {

	private final DDleCall call = DDleCall.getInstance();
	private final List<Object> results = new ArrayList<Object>();
	private final LoadListener listener = results::add;
	private Activity activity;

	@Before
	public void startSdk() {
		activity = Robolectric.setupActivity(Activity.class);
		DDleSDK.getInstance().init(activity);
	}

	private void openWindow(String params) throws Exception {
		call.invokeMethod("windows.jar", OpenWindows.class.getName(), new JSONObject(params), 1, listener);
	}

	@Test
	public void openBrowserStartsAViewIntentForTheUrl() throws Exception {
		call.invokeMethod("browser.jar", OpenBrowser.class.getName(), new JSONObject("{\"url\":\"http://127.0.0.1/ad\"}"), 1, listener);

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://127.0.0.1/ad", started.getDataString());
		assertEquals(1, results.size());
	}

	@Test
	public void openWindowsLoadsTheUrlWithItsParamsInTheCurrentWindow() throws Exception {
		openWindow("{\"url\":\"http://127.0.0.1/w\",\"params\":\"a=1\",\"color\":\"#102030\",\"showtitle\":true}");

		WebView webView = call.getWebView();
		assertSame(AdWindowManager.getInstance().getCurrentWindow().getAdWebView(), webView);
		assertEquals("http://127.0.0.1/w?a=1", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(AdWindowManager.getInstance().getCurrentWindow().isShowing());
		assertEquals(1, results.size());
	}

	@Test
	public void newViewFalseReusesTheCurrentWindowAndTrueOpensAnother() throws Exception {
		openWindow("{\"url\":\"http://127.0.0.1/1\"}");
		WebView first = call.getWebView();
		openWindow("{\"url\":\"http://127.0.0.1/2?x=0\",\"params\":\"b=2\",\"newview\":false,\"inbg\":true}");
		assertSame(first, call.getWebView());
		assertEquals("http://127.0.0.1/2?x=0&b=2", shadowOf(first).getLastLoadedUrl());

		openWindow("{\"url\":\"http://127.0.0.1/3\",\"inbg\":true}");
		assertNotSame(first, call.getWebView());
		assertFalse(AdWindowManager.getInstance().getCurrentWindow().isShowing());
	}

	@Test
	public void aPluginClassThatDoesNotExistIsPrintedNotThrown() throws Exception {
		call.invokeMethod("none.jar", "com.drabelio.none.Plugin", new JSONObject(), 1, listener);
		assertTrue(results.isEmpty());
	}
}
