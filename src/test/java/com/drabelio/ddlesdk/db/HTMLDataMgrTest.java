package com.drabelio.ddlesdk.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HTMLDataMgrTest {

	@Test
	public void valuesAreKeptInTheUrlDataTable() {
		HTMLDataMgr mgr = new HTMLDataMgr(RuntimeEnvironment.getApplication());

		assertEquals(-1, mgr.update("k", "v"));
		mgr.insert("k", "v1");
		assertEquals("v1", mgr.find("k"));
		assertEquals(1, mgr.insert("k", "v2"));
		assertEquals("v2", mgr.find("k"));
		assertEquals(1, mgr.update("k", "v3"));
		assertEquals("v3", mgr.find("k"));
		assertEquals(-1, mgr.insert("k", null));
		assertEquals(1, mgr.delete("k"));
		assertNull(mgr.find("k"));
		assertEquals(-1, mgr.delete("k"));

		mgr.insert("k", "v4", "false");
		assertEquals("v4", mgr.find("k", "false"));
		assertEquals(1, mgr.update("k", "v5", "false"));
		assertEquals(1, mgr.delete("k", "false"));
	}

	@Test
	public void valuesAreKeptInTheCachePropertiesWhenTheLastArgumentIsTrue() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		HTMLDataMgr mgr = new HTMLDataMgr(RuntimeEnvironment.getApplication());

		assertEquals(1, mgr.insert("k", "v1", "TRUE"));
		assertEquals("v1", mgr.find("k", "true"));
		assertNull(mgr.find("k"));
		assertNull(mgr.find("k", "false"));
		mgr.update("k", "v2", "true");
		assertEquals("v2", new HTMLDataMgr(RuntimeEnvironment.getApplication()).find("k", "true"));
		assertEquals(1, mgr.delete("k", "true"));
		assertNull(mgr.find("k", "true"));
	}
}
