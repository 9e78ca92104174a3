package com.drabelio.ddlesdk.plugins;

/**
 * Receives what a plugin's exec gave back.
 */
public interface LoadListener {

	void onLoadFinish(Object result);
}
