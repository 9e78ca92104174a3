package com.drabelio.ddlesdk.plugins;

import com.drabelio.ddle_plugins.BasePlugin;
import com.drabelio.ddle_plugins.impl.SDKImpl;
import com.drabelio.ddlesdk.DDleCall;
import com.drabelio.ddlesdk.bean.PluginBean;

import org.json.JSONObject;

/**
 * A plugin call that can be run: the class is loaded from the SDK's own class loader.
 */
public class CallPluginBean extends PluginBean {

	public CallPluginBean(String jarName, String classFullName, int version, JSONObject params) {
		super(jarName, classFullName, version, params);
	}

	/**
	 * Creates the plugin with the SDK's bridge and runs its exec with the params; the listener,
	 * when given, gets the result.
	 */
	public void run(LoadListener loadListener) throws Exception {
		Class<?> pluginClass = CallPluginBean.class.getClassLoader().loadClass(getClazz());
		BasePlugin plugin = (BasePlugin) pluginClass.getConstructor(SDKImpl.class).newInstance(DDleCall.getInstance());
		Object result = plugin.exec(getParams());
		if (loadListener != null) {
			loadListener.onLoadFinish(result);
		}
	}
}
