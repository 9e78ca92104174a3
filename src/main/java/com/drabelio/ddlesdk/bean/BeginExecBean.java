package com.drabelio.ddlesdk.bean;

/**
 * One begin_exec entry of the settings: the name of the plugin to run.
 */
public class BeginExecBean {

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
