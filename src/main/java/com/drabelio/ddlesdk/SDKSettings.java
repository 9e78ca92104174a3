package com.drabelio.ddlesdk;

public class SDKSettings {

	public final static int LOGGER_LEVEL = 3;
	
	/** 日志打印开关 */
	public static final boolean DEBUG = false;
	
	/** log的TAG */
	public static final String LOG_TAG = "ddleSDK";
	
	/** ddle平台的渠道Id配置的key */
	public final static String ChannelIdKey = "DDleChannelId";
	
	/** ddle平台的游戏Id配置的key */
	public final static String AppIdKey = "DDleAppId";
	
	/**
	 * Key for the SDK Id in the platform configuration, next to the channel and app Id keys.
	 */
	public final static String SdkIdKey = "DDleSdkId";
	
	public final static String ExtVersion = "2.220131224";
	
	/**
	 * Not final, so it can be replaced at run time; it starts empty.
	 */
	public static String UrlReport = "";
	
	public static final String ASSETS_DIR = "ddlesdk/";
}
