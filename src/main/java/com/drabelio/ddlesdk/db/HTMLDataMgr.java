/*
 * Key/value store that sends each call to one of two backends kept by HTMLDataHelper. By default
 * the url_data table is used; when the optional trailing argument's first element is "true" in any
 * case, the properties file is used instead. Each database operation opens and closes its own
 * connection. Each properties change reloads the whole file and writes it back.
 */
package com.drabelio.ddlesdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.FileOutputStream;
import java.util.Properties;

public class HTMLDataMgr {
	HTMLDataHelper htmlDataHelper;
	public HTMLDataMgr(Context context) {
		this.htmlDataHelper = new HTMLDataHelper(context);
	}
	/**
	 * Example: find("a") and find("a","false") query the table, while find("a","TRUE") reads the
	 * properties file; both give null for an absent key.
	 */
	public String find(String k, String...isDirect){
		String v = null;
		// getBooleanFromString reads element 0, so the null and length checks must come first.
		if (htmlDataHelper != null && isDirect != null && isDirect.length > 0 && getBooleanFromString(isDirect)) {
			boolean isUseProperties = getBooleanFromString(isDirect);
			if (isUseProperties) {	//使用直接存在配置文件里
				v = getProperteValueByKey(k);
			}
		} else {
			SQLiteDatabase sd = htmlDataHelper.getReadableDatabase();
			Cursor c = sd.query("url_data", new String[] { "k","v"}, "k=?",
					new String[] { k }, null, null, null);
			// Only the first matching row is used, since k is not unique.
			if (c.moveToNext()) {
				v = c.getString(c.getColumnIndex("v"));
			}
			c.close();
			sd.close();
		}
		return v;
	}
	
	/**
	 * Returns -1 for a null value. The property path returns 1 or -1. The table path returns the
	 * update count when the key exists, or otherwise the new row id from SQLiteDatabase.insert,
	 * which is -1 on error.
	 */
	public int insert(String k, String v,String...isDirect) {
		if (v == null) {
			return -1;
		}
		if (htmlDataHelper != null && isDirect != null && isDirect.length > 0 && getBooleanFromString(isDirect)) {
			boolean isUseProperties = getBooleanFromString(isDirect);
			if (isUseProperties) {	//使用直接存在配置文件里
				return insertProperty(k, v) ? 1 : -1;
			}
		} else {
			// Called without a flag, so this checks only the table; an existing key turns the
			// insert into an update.
			String result = find(k);
			if (result != null) {
				return update(k, v);
			}
			SQLiteDatabase sd = htmlDataHelper.getWritableDatabase();
			long resultVal = sd.insert("url_data", null, getValues(k, v));
			sd.close();
			return (int) resultVal;
		}
		return -1;
	}

	private boolean insertProperty(String k, String v) {
		Properties properties = htmlDataHelper.loadConfig(HTMLDataHelper.CACHE_PATH);
		properties.put(k, v);
		return htmlDataHelper.saveConfig(HTMLDataHelper.CACHE_PATH, properties);
	}

	/**
	 * Null when the key is absent or the file can't be read.
	 */
	public String getProperteValueByKey(String key) {
		Properties properties = htmlDataHelper.loadConfig(HTMLDataHelper.CACHE_PATH);
		Object v = properties.get(key);
		if (v != null) {
			return v.toString();
		}
		return null;
	}

	public boolean removeProperteValueByKey(String key) {
		Properties properties = htmlDataHelper.loadConfig(HTMLDataHelper.CACHE_PATH);
		properties.remove(key);
		return htmlDataHelper.saveConfig(HTMLDataHelper.CACHE_PATH, properties);
	}
	/**
	 * Failures are only printed, so the caller can't tell whether the write happened.
	 */
	public void saveConfig(String file, Properties properties) {
		try (FileOutputStream s = new FileOutputStream(file, false)) {
			properties.store(s, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * In the table, only existing keys are changed, and the number of changed rows is returned (-1
	 * if the key is absent). In the properties file, the key is put even when it is absent, just
	 * as insert does.
	 */
	public int update(String k, String v,String...isDirect) {

		if (htmlDataHelper != null && isDirect != null && isDirect.length > 0 && getBooleanFromString(isDirect)) {
			boolean isUseProperties = getBooleanFromString(isDirect);
			if (isUseProperties) {	//使用直接存在配置文件里
				return insertProperty(k, v) ? 1 : -1;
			}
		} else {
			if (find(k) != null) {
				SQLiteDatabase sd = htmlDataHelper.getWritableDatabase();
				int result = sd.update("url_data", getValues(k, v), "k=?",
						new String[] { k });
				sd.close();
				return result;
			}
		}
		return -1;
	}

	/**
	 * The properties path removes only a present key, giving 1 or -1. The table path returns the
	 * rows deleted, which can be more than one if duplicate keys exist.
	 */
	public int delete(String k, String...isDirect) {

		if (htmlDataHelper != null && isDirect != null && isDirect.length > 0 && getBooleanFromString(isDirect)) {
			boolean isUseProperties = getBooleanFromString(isDirect);
			if (isUseProperties) {	//使用直接存在配置文件里
				String v = getProperteValueByKey(k);
				if (v != null) {
					return removeProperteValueByKey(k) ? 1 : -1;
				}
			}
		} else {
			if (find(k) != null) {
				SQLiteDatabase sd = htmlDataHelper.getWritableDatabase();
				int result = sd.delete("url_data", "k=?", new String[] { k });
				sd.close();
				return result;
			}
		}
		return -1;
	}

	private ContentValues getValues(String k, String v) {
		ContentValues cv = new ContentValues();
		cv.put("k", k);
		cv.put("v", v);
		return cv;
	}
	
	private boolean getBooleanFromString(String[] isDirect) {
		boolean isUseProperties = false;
		// Only the first element counts: "true", "True" or "TRUE" select properties, anything else
		// selects the table, and a null element throws NullPointerException.
		if (isDirect[0].toLowerCase().equalsIgnoreCase("true")) {
			isUseProperties = true;
		}
		return isUseProperties;
	}
}
