package com.drabelio.ddlesdk.bean;

/**
 * The plugins entry of the settings: where plugins are downloaded from.
 */
public class PluginsBean {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "url = " + url;
	}
}
