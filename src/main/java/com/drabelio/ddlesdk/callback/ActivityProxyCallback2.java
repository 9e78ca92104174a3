package com.drabelio.ddlesdk.callback;

/**
 * An ActivityProxyCallback that is also told when the proxy activity is destroyed.
 */
public interface ActivityProxyCallback2 extends ActivityProxyCallback {

	void onActivityDestroy();
}
