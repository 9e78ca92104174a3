package com.drabelio.ddlesdk.bean.singlepay;

/**
 * One paycode entry: the pay code configured for an amount of money.
 */
public class PayCodeBean {

	private String money;
	private String code;

	public PayCodeBean(String money, String code) {
		this.money = money;
		this.code = code;
	}

	public String getMoney() {
		return money;
	}

	public String getCode() {
		return code;
	}
}
