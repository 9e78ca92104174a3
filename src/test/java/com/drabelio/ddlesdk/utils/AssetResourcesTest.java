package com.drabelio.ddlesdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetResourcesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void assetsAreFoundUnderTheSdkFolder() {
		assertEquals("file:///android_asset/ddlesdk/banner.png", AssetResources.getAssetUrl("banner.png"));
	}

	@Test
	public void aMissingAssetGivesNullOrABlankBanner() {
		assertNull(AssetResources.loadDrawable(context, "missing.png"));
		assertNull(AssetResources.getXMLFromAsset(context, "missing.xml"));
		BitmapDrawable banner = (BitmapDrawable) AssetResources.getBannerDrawable(context, "missing.png");
		assertEquals(480, banner.getBitmap().getWidth());
		assertEquals(50, banner.getBitmap().getHeight());
	}
}
