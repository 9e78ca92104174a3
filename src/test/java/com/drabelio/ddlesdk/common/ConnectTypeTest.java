package com.drabelio.ddlesdk.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ConnectTypeTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private void activeNetwork(int type, String typeName, String extraInfo) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, type, 0, true, State.CONNECTED);
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		shadowOf(info).setExtraInfo(extraInfo);
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	@Test
	public void theUrlGoesThroughTheOperatorsProxyAndKeepsItsHost() {
		assertArrayEquals(new String[] {"http://10.0.0.172:80/a/b?c=1", "host.test:81"},
				ConnectType.getWap("http://host.test:81/a/b?c=1", ConnectType.cmwapYL));
		assertNull(ConnectType.getWap("http://host.test", ConnectType.cmwapYL));
	}

	@Test
	public void theProxyFollowsTheActiveNetwork() {
		activeNetwork(ConnectivityManager.TYPE_MOBILE, "MOBILE", "cmwap");
		assertArrayEquals(new String[] {"http://10.0.0.172:80/x", "h"}, ConnectType.getWapUrl(context, "http://h/x"));
		activeNetwork(ConnectivityManager.TYPE_MOBILE, "MOBILE", "CTWAP");
		assertArrayEquals(new String[] {"http://10.0.0.200:80/x", "h"}, ConnectType.getWapUrl(context, "http://h/x"));
		activeNetwork(ConnectivityManager.TYPE_MOBILE, "MOBILE", "cmnet");
		assertNull(ConnectType.getWapUrl(context, "http://h/x"));
		activeNetwork(ConnectivityManager.TYPE_WIFI, "WIFI", "cmwap");
		assertNull(ConnectType.getWapUrl(context, "http://h/x"));
		activeNetwork(ConnectivityManager.TYPE_MOBILE, "MOBILE", null);
		assertNull(ConnectType.getWapUrl(context, "http://h/x"));
	}
}
