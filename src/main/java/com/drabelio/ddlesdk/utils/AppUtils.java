/*
 * Supplies the identifiers the SDK reports: a device UUID, the app, SDK and channel ids from
 * manifest meta-data, a SIM operator class and the app label. Each id is cached in a static field
 * after its first lookup. The UUID and the channel id are also stored in the "UUID"
 * SharedPreferences file, the UUID under "uuid" and the channel id keyed by the app id. getCID
 * reconciles the manifest channel id with that stored value. When it must ask the channel server,
 * it calls sendCIDRequest, which builds the body with createCidJson and DES-encrypts the request
 * and decrypts the reply.
 */
package com.drabelio.ddlesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.drabelio.ddlesdk.DDleSDK;
import com.drabelio.ddlesdk.SDKSettings;
import com.drabelio.ddlesdk.crypt.DES;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
	
	private static final String UUID = "uuid";
	private static final String APPID = "appid";
	private static final String CID = "cid";
	private static final String VERSION = "version";
	private static final String TAG = "AppUtils";
	private static final String CODE = "code";
	private static final String UUIDKEY = "uuid";
	private static final String SP_ID_UUID = "UUID";
	private static final String CHANNEL_RESULT_SUCCESS = "10000";
	 
	/**
	 * Caches for the getters below; null means the value has not been looked up yet.
	 */
	private static String uniqueId = null;
	private static String appId = null;
	private static String channelId = null;
	private static String sdkId = null;
	
	/**
	 * Looks first at the in-memory value, then the stored one, and only then derives a new id, so
	 * once the id is stored the same value comes back after restarts.
	 */
	public static String getMyUUID(Context context) {
				
		if (!TextUtils.isEmpty(uniqueId)){
			return uniqueId;
		}
		SharedPreferences mShare = context.getSharedPreferences(SP_ID_UUID, Context.MODE_PRIVATE);
		String ret = mShare.getString(UUIDKEY, "");
		if (TextUtils.isEmpty(ret)){
			
		    final String androidId = DeviceUtils.getAndroidId(context);
		    final String macId = DeviceUtils.getMacAddress(context);
		    final String deviceId = DeviceUtils.getTelImei(context);
		    
		    // The high 64 bits come from the Android id's hash; the low 64 bits combine the MAC
		    // hash, shifted into the upper 32 bits, with the IMEI hash by OR.
		    UUID deviceUuid = new UUID(androidId.hashCode(), ((long) macId.hashCode() << 32) | deviceId.hashCode());
			uniqueId = deviceUuid.toString();
			
			// commit() writes synchronously, so the id is stored before it is returned.
			mShare.edit().putString(UUIDKEY, uniqueId).commit();
			
		}else{
			uniqueId = ret;
		}
		Log.i(TAG, "UUID--->"+uniqueId);
		return uniqueId;
	}
	
	/**
	 * Maps the SIM operator code to 1, 2 or 3 as the comments below note; a null or unlisted code
	 * gives -1.
	 */
	public static int getISP(Context context){
		
        TelephonyManager telManager = 
                        (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = telManager.getSimOperator();
        if (simOperator != null){
                if (simOperator.equals("46000") || simOperator.equals("46002")){
                        // 中国移动
                        return 1;
                }else if (simOperator.equals("46001")){
                        // 中国联通
                        return 2;
                }else if (simOperator.equals("46003")){
                        // 中国电信
                        return 3;
                }
        }
        return -1;
}
	
	/**
	 * Returns the channel id and also stores it through setChannelId. If the stored id equals the
	 * manifest id (ignoring case), it is used without a request. If the manifest has no id, the
	 * stored one is used. Otherwise the server is asked, and only a reply whose code is "10000" is
	 * stored. A failed request or bad JSON leaves the manifest value, or "" if there is none.
	 */
	public static String getCID(Context context){
		
		String cidURL = DDleSDK.getInstance().getSettingBean().getChannelUrl();
		String realCID = "";
		
		String appId = getAppId(context);
		String cID = getStringMetaData(context, SDKSettings.ChannelIdKey);
		// Turning null into "" lets the equals checks below run without null checks.
		if ( cID == null ) cID = "";
		
		realCID = cID;
		
		SharedPreferences mShare = context.getSharedPreferences(SP_ID_UUID, 
        		Context.MODE_PRIVATE);
		
		String appDataCID = mShare.getString(appId, "");
		String responseData = null;
		JSONObject obj = null;
		// 这里判断是否有缓存的CID
		if ( appDataCID.equals("") ){
			// 没有缓存的CID , 第一次请求
			if ( cID.equals("") ){
				// 原始包也没有取到 CID , 直接发送请求去服务器拿				
				responseData = sendCIDRequest(context, cidURL,  appId,  cID);
				if (responseData != null && !responseData.equals("")){
					try {
						obj = new JSONObject(responseData);
						String code = obj.getString(CODE);
						// The cid field is read before the code is checked, so a reply without cid
						// throws and nothing is stored.
						String cid = obj.getString(CID);
						if ( code.equalsIgnoreCase(CHANNEL_RESULT_SUCCESS) ){
							// 请求渠道接口返回正确代码 ,  赋值给realCID , 并且保存本地
							realCID = cid;
							mShare.edit().putString(appId, realCID).commit();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}							
			}else{
				// 原始包已经拿到了CID , 不更新realCID , 只把CID发给服务器
				responseData = sendCIDRequest(context, cidURL,  appId,  cID);
				if (responseData != null && !responseData.equals("")){
					try {
						obj = new JSONObject(responseData);
						String code = obj.getString(CODE);
						if ( code.equalsIgnoreCase(CHANNEL_RESULT_SUCCESS) ){
							// 请求渠道接口返回正确代码 ,  realCID保持从原始包获取到的CID , 保存本地.
							mShare.edit().putString(appId, cID).commit();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			
		}else{
			// 有缓存的CID , 这里要看是否与原始包中获取的CID一致
			if ( cID.equalsIgnoreCase(appDataCID) ){
				// cid一致 , realCID保持不变 , 不再请求服务器	
			}else{
				// cid不一致 , 分两种情况 , 1.原始包里面没有CID .
				if ( cID.equals("") ){
					realCID = appDataCID;
				}else{
					//2.原始包与缓存的CID都有值 , 这种情况要把原始包中取到的CID发给服务端进行校对
					responseData = sendCIDRequest(context, cidURL,  appId,  cID);
					if (responseData != null && !responseData.equals("")){
						try {
							obj = new JSONObject(responseData);
							String code = obj.getString(CODE);
							String cid = obj.getString(CID);
							if ( code.equalsIgnoreCase(CHANNEL_RESULT_SUCCESS) ){
								// 请求渠道接口返回正确代码 ,  赋值给realCID , 并且保存本地
								realCID = cid;
								mShare.edit().putString(appId, realCID).commit();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}			
			}
		}
		setChannelId(realCID);
		return realCID;
	}
	
	/**
	 * Serialises the request JSON, encrypts it and strips spaces. It then sends it to cidURL
	 * through SDKHttp.synConntion and decrypts any non-empty reply with the same key. Any
	 * exception is printed and the value reached so far is returned, so a failed send gives null.
	 */
	private static String sendCIDRequest(Context context, String cidURL, String appId, String cID){		
		SDKHttp http = new SDKHttp();
		String responseData = null;
		try{
			JSONObject jsonObj = createCidJson(context, appId, cID, SDKSettings.ExtVersion);
			String postJson = jsonObj.toString();
			postJson = DES.encryptDES(postJson,DES.DECIPHERING_KEY);
			postJson = postJson.replace(" ", "");
			responseData = http.synConntion(postJson, cidURL);
			if ( responseData != null && !responseData.equals("") ){
				responseData = DES.decryptDES(responseData, DES.DECIPHERING_KEY);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return responseData;
	}
	
	/**
	 * Puts uuid (from getMyUUID), appid, cid and version; if a put fails, the object keeps only
	 * the fields added before it.
	 */
	private static JSONObject createCidJson(Context context,String appID, String cID, String version){
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put(UUID, getMyUUID(context));
			jsonObj.put(APPID, appID);
			jsonObj.put(CID, cID);
			jsonObj.put(VERSION, version);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/**
	 * Reads a meta-data value with Bundle.getString, which gives null for a value that is not a
	 * String. Any exception, including a missing meta-data bundle, is logged and gives null.
	 */
	private static String getMetaData(Context context, String key) {		
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai != null){
				return ai.metaData.getString(key);
			}
		} catch (Exception e) {
			Log.e(SDKSettings.LOG_TAG, "Could not read " + key + " meta-data from AndroidManifest.xml.", e);
		}
		
		return null;
	}
	
	
	/**
	 * Unlike getMetaData, this converts a value of any type with toString, so a numeric value such
	 * as 1001 comes back as "1001".
	 */
	private static String getStringMetaData(Context context, String key){
		String res = null;
        try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if(ai != null) {
                        Object obj = ai.metaData.get(key);
                        if (obj != null){
                                res = obj.toString();
                        }
                }
        } catch(Exception e) {
                e.printStackTrace();
        }

        return res;
}
	
	public static String getAppId(Context context) {
		// A missing meta-data entry leaves appId null, so the manifest is read again on every
		// call.
		if ( appId==null ){
			String id = getStringMetaData(context, SDKSettings.AppIdKey);
			setAppId(id);
		}
		return appId;
	}

	public static void setAppId(String appId) {
		AppUtils.appId = appId;
	}

	public static String getChannelId(Context context) {
		// The first call runs the whole getCID reconciliation; later calls return the stored
		// value, even when that value is an empty string.
		if ( channelId==null ){
			String cid = getCID(context);
			setChannelId(cid);
		}
		return channelId;
	}

	public static void setChannelId(String channelId) {
		AppUtils.channelId = channelId;
	}
	
	public static String getSdkId(Context context) {
		if ( sdkId==null ){
			// The SDK id is read with getMetaData, so only a string-typed meta-data value is
			// found.
			String id =  getMetaData(context, SDKSettings.SdkIdKey);
			setSdkId(id);
		}
		return sdkId;
	}

	public static void setSdkId(String sdkId) {
		AppUtils.sdkId = sdkId;
	}

	public static String getAppName(Context context){
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
