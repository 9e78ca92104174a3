/*
 * Pays through BXPay. doPay maps the order amount to a pay code, using "9999" when no code
 * matches. It posts the init notification, then pay hands BXPay the code and order data. pay turns
 * BXPay's result into payCallback.
 */
package com.drabelio.ddlesdk.singlepay;

import com.bx.pay.BXPay;
import com.drabelio.ddlesdk.DDleSDK;
import com.drabelio.ddlesdk.bean.singlepay.PayCodeBean;
import com.drabelio.ddlesdk.crypt.MD5;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WpaySingle extends SuperPay {

	BXPay bxPay;

	public WpaySingle(String payment, String payOrder,List<PayCodeBean> payCodeBeans,
			String notificationInit, String notificationResult,PayResultListener payResultListener) {
		super(payment, payOrder, payCodeBeans, notificationInit, notificationResult, payResultListener);
	}

	@Override
	public void doPay() {
		try {
			String payMoney = getPayMoney();
			if (payMoney==null||payMoney.equals("")) {
				payCallback("error");
			} else {
				String payCode = getPayCodeByMoney(payMoney);
				if (payCode == null || payCode.equals("")) {
					payCode = "9999";
				}
				
				// Must come before pay, whose devPrivate hashes the payTime this sets.
				notificationInit();
				pay(payCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void pay(String codeString) {
		
		bxPay = new BXPay(DDleSDK.getActivity(), "YOUR_BXPAY_APP_KEY","YOUR_BXPAY_APP_ID");

		Map<String, String> devPrivate = new HashMap<String, String>();
		devPrivate.put(PAY_CODE, codeString);
		// The whole order JSON goes in under orderno, with the same ddleorderno as the
		// notifications.
		devPrivate.put(ORDER_NO, gameOrder);
		devPrivate.put(DDLE_ORDER_NO,MD5.md5(payTime));
		bxPay.setDevPrivate(devPrivate);

		bxPay.pay(codeString, new BXPay.PayCallback() {

			@Override
			public void pay(Map<String, String> payResult) {

				// Any result text other than "success" is reported as "error".
				if (payResult.get(RESULT).equals("success")) {
					// WAP支付成功 通知服务器自己的订单支付成功

					payCallback("success");
				} else {
					payCallback("error");
				}
			}
		});
		
	}
	
}
