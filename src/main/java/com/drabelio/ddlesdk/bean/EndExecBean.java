package com.drabelio.ddlesdk.bean;

/**
 * One end_exec entry of the settings: the name of the plugin to run.
 */
public class EndExecBean {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "name = " + name;
	}
}
