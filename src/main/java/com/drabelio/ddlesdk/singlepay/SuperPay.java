/*
 * Base for payment channels, holding the order JSON, the amount-to-code table, two notification
 * URLs and the result listener. notificationInit posts the order with device data, the payment
 * name and an order number hashed from a new timestamp. payCallback tells the listener and then
 * posts the result notification, which reuses that same timestamp. So a subclass calls
 * notificationInit before any payCallback, leaving payTime set.
 */
package com.drabelio.ddlesdk.singlepay;

import com.drabelio.ddlesdk.DDleSDK;
import com.drabelio.ddlesdk.bean.singlepay.PayCodeBean;
import com.drabelio.ddlesdk.crypt.MD5;
import com.drabelio.ddlesdk.utils.HttpTools;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperPay implements ISMSpay {

	protected String payment;//支付方式
	protected String gameOrder;//游戏支付订单信息
	protected String payTime;
	protected List<PayCodeBean> payCodeBeans;//配置的计费代码
	protected String notificationInit;//支付通知地址（支付前）
	protected String notificationResult;//支付结果通知地址（支付后）
	protected PayResultListener payResultListener;//支付结果回调接口
	
	protected static final String DDLE_ORDER_NO = "ddleorderno";
	protected static final String PAYMENT = "payment";
	protected static final String AMOUNT = "amount";
	protected static final String RESULT = "result";
	protected static final String ORDER_NO = "orderno";
	protected static final String PAY_CODE = "paycode";
	protected static final String S = "s";
	
	public SuperPay(String payment, String gameOrder,List<PayCodeBean> payCodeBeans,
			String notificationInit, String notificationResult,PayResultListener payResultListener) {
		this.payment = payment;
		this.gameOrder = gameOrder;
		this.payCodeBeans = payCodeBeans;
		this.notificationInit = notificationInit;
		this.notificationResult = notificationResult;
		this.payResultListener = payResultListener;
	}

	/**
	 * Compares as doubles, so "6" matches "6.0". Returns the first matching code, or null when the
	 * list is null or nothing matches. Non-numeric text throws NumberFormatException.
	 */
	public String getPayCodeByMoney(String money) {
		String ret = null;
		double orderMoney = Double.parseDouble(money);
		if (payCodeBeans != null) {
			for (PayCodeBean payCodeBean : payCodeBeans) {
				String moneyStr = payCodeBean.getMoney();
				double xmlMoney = Double.parseDouble(moneyStr);
				if (orderMoney == xmlMoney) {
					ret = payCodeBean.getCode();
					break;
				}
			}
		}
		return ret;
	}

	@Override
	public void onDestroy() {
		
	}
	
	@Override
	public void doPay() {
		
	}

	public void destory() {
		
	}
	
	/**
	 * 获取订单金额
	 * @return
	 */
	protected String getPayMoney(){
		try {
			JSONObject jsonObject = new JSONObject(gameOrder);
			// A missing key, a JSON null or unparsable order text all lead to null.
			if (!jsonObject.isNull(AMOUNT)) {
				return jsonObject.getString(AMOUNT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	protected String getTimestamp() {
		// The millisecond time is kept in payTime so notificationResult can hash the same value.
		payTime = String.valueOf(System.currentTimeMillis());
		return payTime;
	}
	
	protected void notificationInit() {
		// A null URL skips the notification entirely.
		if (notificationInit!=null) {
			try {
				HttpTools httpTools = new HttpTools(notificationInit, null, null);
				JSONObject orderObject = new JSONObject(gameOrder);
				orderObject.put(S, DDleSDK.getInstance().mPhoneInfoReport.getReportParameters());
				// The order number is the MD5 of the new timestamp, shared with the result
				// notification and WpaySingle's devPrivate.
				orderObject.put(DDLE_ORDER_NO, MD5.md5(getTimestamp()));
				orderObject.put(PAYMENT, payment);
				
				httpTools.Base64Entity(orderObject.toString());
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
		}
	}
	
	protected void notificationResult(String result) {
		if (notificationResult!=null) {
			try {
				HttpTools httpTools = new HttpTools(notificationResult, null, null);
				JSONObject orderObject = new JSONObject(gameOrder);
				orderObject.put(S, DDleSDK.getInstance().mPhoneInfoReport.getReportParameters());
				orderObject.put(DDLE_ORDER_NO, MD5.md5(payTime));
				orderObject.put(PAYMENT, payment);
				
				orderObject.put(RESULT, result);
				httpTools.Base64Entity(orderObject.toString());
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
		}
	}
	
	protected void payCallback(String result) {
		// The listener is optional; the result notification is still attempted without it.
		if (payResultListener!=null) {
			payResultListener.pay(result);
		}
		notificationResult(result);
	}

}
