package com.drabelio.ddlesdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes one plugin call: method name, class name, version, and parameters kept as JSON text.
 */
public class PluginBean {

	/** 调用函数名 */
	private String callName;
	/** 调用的类名*/
	private String clazz;
	/** 要调用类的版本号*/
	private int version;
	/** 给调用的方法传的参数*/
	private String params;
	
	public PluginBean() {
		
	}
	
	/**
	 * params must not be null; only its JSON text is kept.
	 */
	public PluginBean(String callName, String clazz, int version, JSONObject params) {
		this.callName = callName;
		this.clazz = clazz;
		this.version = version;
		this.params = params.toString();
	}
	
	public PluginBean(String callName, String clazz, int version, String params) {
		this.callName = callName;
		this.clazz = clazz;
		this.version = version;
		setParams(params);
	}
	
	/**
	 * 获得调用的函数名
	 * @return
	 */
	public String getCallName() {
		return callName;
	}
	
	/** 
	 * 设置要调用的函数名
	 * @param _callName
	 */
	public void setCallName(String _callName){
		this.callName = _callName;
	}
	
	/** 
	 * 获得要调用的Jar包名
	 * @return
	 */
	public String getJarName(){
		// The jar name is the class name plus ".jar", e.g. "a.b.C" gives "a.b.C.jar".
		return clazz + ".jar";
	}
	
	/**
	 * 获得调用的类名， 包名 + 类名
	 * @return
	 */
	public String getClazz() {
		return clazz;
	}
	
	/**
	 * 设置调用的类名， 包名 + 类名
	 * @param _className
	 */
	public void setClazz(String _className) {
		this.clazz = _className;
	}
	
	/**
	 * Parses the stored text on every call, so each caller gets a new object. Text that fails to
	 * parse prints a stack trace and yields an empty object.
	 */
	public JSONObject getParams() {
		JSONObject jParams = null;
		try {
			jParams = new JSONObject(params);
		} catch (JSONException e) {
			e.printStackTrace();
			jParams = new JSONObject();
		}
		return jParams;
	}
	
	/**
	 * 设置 params
	 * @param params
	 */
	public void setParams(String params) {
		this.params = params;
	}
	
	/**
	 * 设置 params
	 * @param params
	 */
	public void setParams(JSONObject params) {
		this.params = params.toString();
	}
	
	public int getVersion() {
		return version;
	}
	
	/**
	 * 设置版本号
	 * @param version
	 */
	public void setVersion(int version) {
		this.version = version;
	}
	
	/**
	 * Every field, params included, is followed by ", ", so the text ends with a separator.
	 */
	@Override
	public String toString() {
		StringBuilder sbBuilder = new StringBuilder();
		
		sbBuilder.append("callName = ").append(callName).append(", ");
		sbBuilder.append("clazz = ").append(clazz).append(", ");
		sbBuilder.append("version = ").append(version).append(", ");
		sbBuilder.append("params = ").append(params).append(", ");
		
		return sbBuilder.toString();
	}
	
}
