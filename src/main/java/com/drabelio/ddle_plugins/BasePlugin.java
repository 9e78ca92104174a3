package com.drabelio.ddle_plugins;

import com.drabelio.ddle_plugins.impl.SDKImpl;

import org.json.JSONObject;

/**
 * Base of the plugins that the SDK runs; each is created with the SDK's bridge.
 */
public abstract class BasePlugin {

	protected SDKImpl sdkImpl;

	public BasePlugin(SDKImpl sdkImpl) {
		this.sdkImpl = sdkImpl;
	}

	public abstract Object exec(JSONObject object);

	public abstract int getVersion();

	public abstract void destory();
}
