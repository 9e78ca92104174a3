package com.drabelio.ddlesdk.bean;

import com.drabelio.ddlesdk.bean.singlepay.PayPluginBean;
import com.drabelio.ddlesdk.bean.singlepay.PaySingleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reduced settings for single-play payment: version, report address, payment setup and
 * payment-plugin list.
 */
public class SingleSettingBean {

	/** 版本号 */
	private int version;

	/** 上报地址 */
	private String reportUrl;

	/** 支付单机 */
	private PaySingleBean paySingleBean;
	
	private List<PayPluginBean> payPluginBeans;

	/**
	 * Only the list is created here; paySingleBean and reportUrl stay null until set.
	 */
	public SingleSettingBean() {
		this.payPluginBeans = new ArrayList<PayPluginBean>();
	}
	
	public int getVersion() {
		return this.version;
	}

	public String getReportUrl() {
		return this.reportUrl;
	}

	public PaySingleBean getPaySingleBean() {
		return paySingleBean;
	}

	public void setPaySingleBean(PaySingleBean paySingleBean) {
		this.paySingleBean = paySingleBean;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setReportUrl(String reportUrl) {
		this.reportUrl = reportUrl;
	}

	public void addPayPluginBean(PayPluginBean payPluginBean) {
		this.payPluginBeans.add(payPluginBean);
	}
	
	public List<PayPluginBean> getPayPluginBean() {
		return payPluginBeans;
	}

	/**
	 * Prints only version and reportUrl, each followed by ", ".
	 */
	@Override
	public String toString() {
		StringBuilder sbBuilder = new StringBuilder();

		sbBuilder.append("{");
		sbBuilder.append("version = ").append(version).append(", ");
		sbBuilder.append("reportUrl = ").append(reportUrl).append(", ");
		
		return sbBuilder.toString();
	}

}
