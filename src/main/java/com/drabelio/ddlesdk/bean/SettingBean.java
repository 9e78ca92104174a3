package com.drabelio.ddlesdk.bean;

import com.drabelio.ddlesdk.bean.singlepay.PayPluginBean;
import com.drabelio.ddlesdk.bean.singlepay.PaySingleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsed SDK settings: version; update, report, channel and online-report addresses; plugin
 * configuration; single-play payment setup; and lists of start-up, shutdown, plugin and
 * payment-plugin entries.
 */
public class SettingBean {

	/** 版本号 */
	private int version;
	/** 更新地址 */
	private String updateUrl;
	/** 上报地址 */
	private String reportUrl;
	/** 渠道号地址 */
	private String channelUrl;
	/** 在线上报地址*/
	private String onlineReportUrl;
	/** 插件的配置 */
	private PluginsBean pluginsBean;

	/** 支付单机 */
	private PaySingleBean paySingleBean;
	
	private List<BeginExecBean> beginExecBeans;
	
	private List<EndExecBean> endExecBeans;
	
	private List<PluginBean> pluginBeans;
	
	private List<PayPluginBean> payPluginBeans;

	/**
	 * The four lists start empty, so the add methods and getters never meet a null list. The other
	 * fields stay null or 0 until set.
	 */
	public SettingBean() {
		this.beginExecBeans = new ArrayList<BeginExecBean>();
		this.endExecBeans = new ArrayList<EndExecBean>();
		this.pluginBeans = new ArrayList<PluginBean>();
		this.payPluginBeans = new ArrayList<PayPluginBean>();
	}
	
	public String getOnlineReportUrl() {
		return onlineReportUrl;
	}

	public void setOnlineReportUrl(String onlineReportUrl) {
		this.onlineReportUrl = onlineReportUrl;
	}
	
	public int getVersion() {
		return this.version;
	}

	public String getUpdateUrl() {
		return this.updateUrl;
	}

	public String getReportUrl() {
		return this.reportUrl;
	}

	public String getChannelUrl() {
		return this.channelUrl;
	}

	public void setChannelUrl(String _channelUrl) {
		this.channelUrl = _channelUrl;
	}
	
	/**
	 * 获取插件配置
	 * @return
	 */
	public PluginsBean getPluginsBean() {
		return pluginsBean;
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

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public void setReportUrl(String reportUrl) {
		this.reportUrl = reportUrl;
	}

	/**
	 * Sets the object that getPluginsBean returns.
	 */
	public void setPlugins(PluginsBean pluginsBean) {
		this.pluginsBean = pluginsBean;
	}

	public void addBeginExec(BeginExecBean beginExecBean) {
		this.beginExecBeans.add(beginExecBean);
	}
	
	/**
	 * Returns the live list, not a copy, so changes made by the caller show up here. The other
	 * list getters behave the same way.
	 */
	public List<BeginExecBean> getBeginExecBeans() {
		return beginExecBeans;
	}
	
	public void addEndExec(EndExecBean endExecBean) {
		this.endExecBeans.add(endExecBean);
	}
	
	public List<EndExecBean> getEndExecBeans() {
		return endExecBeans;
	}

	public void addPlugin(PluginBean plugBean) {
		this.pluginBeans.add(plugBean);
	}
	
	public List<PluginBean> getPluginBeans() {
		return pluginBeans;
	}
	
	public void addPayPluginBean(PayPluginBean payPluginBean) {
		this.payPluginBeans.add(payPluginBean);
	}
	
	/**
	 * The name is singular, but it returns the whole payment-plugin list.
	 */
	public List<PayPluginBean> getPayPluginBean() {
		return payPluginBeans;
	}

	/**
	 * Covers version, the update and report addresses, the start-up, shutdown and plugin lists,
	 * and pluginsBean. Channel, online-report and payment fields are not included.
	 */
	@Override
	public String toString() {
		StringBuilder sbBuilder = new StringBuilder();

		sbBuilder.append("{");
		sbBuilder.append("version = ").append(version).append(", ");
		sbBuilder.append("updateUrl = ").append(updateUrl).append(", ");
		sbBuilder.append("reportUrl = ").append(reportUrl).append(", ");
		
		sbBuilder.append("beginExecBeans = [");
		for (BeginExecBean beginExecBean : beginExecBeans ) {
			sbBuilder.append("beginExecBean = {").append(beginExecBean).append("}, ");
		}
		sbBuilder.append("]");
		
		sbBuilder.append("endExecBeans = [");
		for (EndExecBean endExecBean : endExecBeans) {
			sbBuilder.append("endExecBean = {").append(endExecBean).append("}, ");
		}
		sbBuilder.append("]");
		
		sbBuilder.append("plugin = [");
		for (PluginBean pluginBean : pluginBeans) {
			sbBuilder.append("info = {").append(pluginBean).append("}, ");
		}
		sbBuilder.append("]");
		
		sbBuilder.append("plugin = [");
		for (PluginBean pluginBean : pluginBeans) {
			sbBuilder.append("info = {").append(pluginBean).append("}, ");
		}
		sbBuilder.append("]");
		
		sbBuilder.append("pluginsBean = {").append(pluginsBean).append("}, ");
		sbBuilder.append("requestOpenBean = [");		

		
		return sbBuilder.toString();
	}

}
