/*
 * Stand-in for the BXPay billing SDK, which no registry serves. It charges nothing and answers
 * every payment unpaid: the result map's "result" is "fail".
 */
package com.bx.pay;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class BXPay {

	public interface PayCallback {
		void pay(Map<String, String> result);
	}

	private Map<String, String> devPrivate = new HashMap<String, String>();

	public BXPay(Activity activity) {
	}

	public BXPay(Activity activity, String key, String id) {
	}

	/** The developer's own fields, which the billing service would hand back with the order. */
	public void setDevPrivate(Map<String, String> devPrivate) {
		this.devPrivate = devPrivate;
	}

	public void pay(String code, PayCallback callback) {
		Map<String, String> result = new HashMap<String, String>(devPrivate);
		result.put("result", "fail");
		System.out.println("BXPay stand-in: pay code " + code + " not paid " + devPrivate);
		callback.pay(result);
	}
}
