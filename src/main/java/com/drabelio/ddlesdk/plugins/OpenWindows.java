/*
 * Plugin that reads window options from its JSON argument and passes them to
 * AdWindowManager.openWindow together with the SDK context. Absent options keep their defaults:
 * empty url and params, inbg false, color null, showtitle false and newview true. It always
 * returns null.
 */
package com.drabelio.ddlesdk.plugins;

import com.drabelio.ddle_plugins.BasePlugin;
import com.drabelio.ddle_plugins.impl.SDKImpl;
import com.drabelio.ddlesdk.DDleCall;
import com.drabelio.ddlesdk.webview.AdWindowManager;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenWindows extends BasePlugin {

	private static final String URL_KEY = "url";
	private static final String INBG_KEY = "inbg";
	private static final String COLOR_KEY = "color";
	private static final String SHOW_TITLE_KEY = "showtitle";
	private static final String NEW_VIEW_KEY = "newview";
	private static final String PARAMS_KEY = "params";
	
	public OpenWindows(SDKImpl sdkImpl) {
		super(sdkImpl);
	}

	@Override
	public Object exec(JSONObject object) {
		if(object != null){
			try{
				String url = "";
				boolean inbg = false;
				String color = null;
				boolean showtitle = false;
				boolean newview = true;
				String params = "";
				// isNull covers both absent keys and JSON nulls, so both keep the defaults above.
				if(!object.isNull(URL_KEY)){
					url = object.getString(URL_KEY);
				}
				if(!object.isNull(INBG_KEY)){
					// getBoolean accepts a boolean or the strings "true"/"false"; any other value
					// throws JSONException, which skips opening the window.
					inbg = object.getBoolean(INBG_KEY);
				}
				if(!object.isNull(COLOR_KEY)){
					color = object.getString(COLOR_KEY);
				}
				if(!object.isNull(SHOW_TITLE_KEY)){
					showtitle = object.getBoolean(SHOW_TITLE_KEY);
				}
				if(!object.isNull(NEW_VIEW_KEY)){
					newview = object.getBoolean(NEW_VIEW_KEY);
				}
				if(!object.isNull(PARAMS_KEY)){
					params = object.getString(PARAMS_KEY);
				}
				// Every field is read before this call, so one malformed field means no window
				// opens at all.
				AdWindowManager.getInstance().openWindow(
						DDleCall.getInstance().getContext(), url, inbg,
						color, 0, 0, showtitle, newview, params);
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		
		return null;
	}

	@Override
	public int getVersion() {
		return Integer.MAX_VALUE;
	}

	@Override
	public void destory() {
		
	}

}
