/*
 * Plugin that reads a "url" field from its JSON argument and opens it with an implicit ACTION_VIEW
 * intent, started from the SDK's current activity. It always returns null. Errors, such as a URL
 * no app can handle, are printed and swallowed.
 */
package com.drabelio.ddlesdk.plugins;

import android.content.Intent;
import android.net.Uri;

import com.drabelio.ddle_plugins.BasePlugin;
import com.drabelio.ddle_plugins.impl.SDKImpl;
import com.drabelio.ddlesdk.DDleSDK;

import org.json.JSONObject;

public class OpenBrowser extends BasePlugin {

	private static final String URL = "url";

	public OpenBrowser(SDKImpl sdkImpl) {
		super(sdkImpl);
	}

	@Override
	public void destory() {

	}

	@Override
	public Object exec(JSONObject object) {
		if(object != null){
			// isNull is true for an absent key or a JSON null, so in either case nothing is
			// launched.
			if(!object.isNull(URL)){
				try {
					String url = object.getString(URL);
					Intent intent= new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					DDleSDK.getActivity().startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	@Override
	public int getVersion() {
		return Integer.MAX_VALUE;
	}

}
