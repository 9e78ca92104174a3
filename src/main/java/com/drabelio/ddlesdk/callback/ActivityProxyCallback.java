package com.drabelio.ddlesdk.callback;

import android.app.Activity;
import android.content.Intent;

/**
 * Set by a plugin on ActivityProxy.activityProxy to follow the proxy activity.
 */
public interface ActivityProxyCallback {

	void onActivityStart(Activity activity);

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
