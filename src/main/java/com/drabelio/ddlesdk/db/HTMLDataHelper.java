/*
 * Opens the SQLite database url_db.db, which has one table url_data of key/value text rows. It
 * also manages a properties file, cache.dat, under ddle/caches on external storage as a second
 * store. loadConfig and saveConfig read and fully rewrite such a file.
 */
package com.drabelio.ddlesdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class HTMLDataHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "url_db.db";
	 /**
	  * Worked out once, when the class loads, from the external storage directory.
	  */
	 public static final String DATA_PATH = Environment
		.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/ddle/caches";
	 public static final String CACHE_PATH = DATA_PATH + File.separator
				+ "cache.dat";
	File publicDataFile = new File(CACHE_PATH);
	/**
	 * Storage state is checked once per instance, during construction.
	 */
	boolean hasSdcard = Environment.getExternalStorageState().equals(
			Environment.MEDIA_MOUNTED);
	public HTMLDataHelper(Context context) {
		super(context, DB_NAME, null, 1);
		try {
			if (hasSdcard) {
				// cache.dat is only created together with its missing directory; if the directory
				// already exists, the file first appears when saveConfig writes it.
				if (!publicDataFile.getParentFile().exists()) {
					publicDataFile.getParentFile().mkdirs();
					if (!publicDataFile.exists()) {
						publicDataFile.createNewFile();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// k has no unique constraint, so duplicates are kept out only by callers that check before
		// inserting.
		StringBuilder sql = new StringBuilder("create table url_data");
		sql.append("(_id integer primary key autoincrement,")
		.append("k varchar,")
		.append("v varchar)");
		db.execSQL(sql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	

	/**
	 * Any failure, including a missing file, gives an empty Properties, so callers never get null.
	 */
	public Properties loadConfig(String file) {
		Properties properties = new Properties();
		try (FileInputStream s = new FileInputStream(file)) {
			properties.load(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return properties;
	}
	
	public boolean saveConfig(String file, Properties properties) {
		// append is false, so each save replaces the whole file; the method returns true only once
		// store finishes.
		try (FileOutputStream s = new FileOutputStream(file, false)) {
			properties.store(s, "");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
