package com.drabelio.ddlesdk.bean.singlepay;

import java.util.ArrayList;
import java.util.List;

/**
 * One payplugin entry: a payment's name and its pay codes.
 */
public class PayPluginBean {

	private String name;
	private List<PayCodeBean> payCodeBeans = new ArrayList<PayCodeBean>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void addPayCodeBeans(PayCodeBean payCodeBean) {
		this.payCodeBeans.add(payCodeBean);
	}

	public List<PayCodeBean> getPayCodeBeans() {
		return payCodeBeans;
	}
}
