package com.drabelio.ddlesdk.utils;

import android.content.Context;

import com.drabelio.ddlesdk.SDKSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device and app ids sent as "s" with each order. AdLocation fills latlong.
 */
public class PhoneInfoReport {

	/** "lat,long#province,city,street" once located */
	public String latlong = "";

	private Context context;

	public PhoneInfoReport(Context context) {
		this.context = context;
	}

	public JSONObject getReportParameters() {
		JSONObject parameters = new JSONObject();
		try {
			parameters.put("uuid", AppUtils.getMyUUID(context));
			parameters.put("appid", AppUtils.getAppId(context));
			parameters.put("cid", AppUtils.getChannelId(context));
			parameters.put("sdkid", AppUtils.getSdkId(context));
			parameters.put("isp", AppUtils.getISP(context));
			parameters.put("version", SDKSettings.ExtVersion);
			parameters.put("latlong", latlong);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return parameters;
	}
}
