package com.drabelio.ddlesdk.bean.singlepay;

/**
 * The paysingle entry: the payment to use and where orders are reported before and after paying.
 */
public class PaySingleBean {

	/** 支付方式 */
	private String payment;
	/** 支付通知地址（支付前） */
	private String notificationInit;
	/** 支付结果通知地址（支付后） */
	private String notificationResult;

	public String getPayment() {
		return payment;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public String getNotificationInit() {
		return notificationInit;
	}

	public void setNotificationInit(String notificationInit) {
		this.notificationInit = notificationInit;
	}

	public String getNotificationResult() {
		return notificationResult;
	}

	public void setNotificationResult(String notificationResult) {
		this.notificationResult = notificationResult;
	}
}
