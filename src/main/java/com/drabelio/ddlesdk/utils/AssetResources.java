package com.drabelio.ddlesdk.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.drabelio.ddlesdk.SDKSettings;

import java.io.IOException;
import java.io.InputStream;

public class AssetResources {
	
	/**
	 * 0 means the density has not been read yet.
	 */
	private static int densityDpi = 0;
	
	private static String ASSET_FOLDER = SDKSettings.ASSETS_DIR;
	
	public static Drawable loadDrawable(Context context, String filename){
            Drawable d;
            // try-with-resources closes the stream on both paths; an open or read failure makes
            // the method return null.
            try (InputStream in = context.getAssets().open(ASSET_FOLDER+filename)) {
                    d = Drawable.createFromStream(in, filename);
                    d = adjustDensityDpi(context, d);
                    return d;
            } catch (IOException e) {
                    e.printStackTrace();
            }
            return null;
    }
	
	public static String getAssetUrl(String filename){
		return "file:///android_asset/"+ASSET_FOLDER+filename;
	}
	
	@SuppressWarnings("deprecation")
	private static int getDensityDpi(Context context) {
        if ( densityDpi == 0 ){            
            densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        }
        return densityDpi;
    }
	
	private static Drawable adjustDensityDpi(Context context, Drawable d){
		// Called only to fill densityDpi before it is read below; a drawable of any other type, or
		// null, passes through unchanged.
		getDensityDpi(context);
		if (d instanceof BitmapDrawable){
			((BitmapDrawable) d).setTargetDensity(densityDpi);
		}else if (d instanceof NinePatchDrawable){
			((NinePatchDrawable) d).setTargetDensity(densityDpi);
		}
		return d;
	}
	
	public static Drawable getBannerDrawable(Context context, String path) {
        Drawable d = loadDrawable(context, path);
        if (d == null)
            d = bitmap2Drawable(context, Bitmap.createBitmap(480, 50, Bitmap.Config.RGB_565));
		return d;
	}
	
	
	public static Drawable bitmap2Drawable(Context context, Bitmap bitmap){
		BitmapDrawable d =  new BitmapDrawable(context.getResources(), bitmap);
		return adjustDensityDpi(context, d);
	}
	
	public static XmlResourceParser getXMLFromAsset(Context mContext, String fileName){
        XmlResourceParser parser = null;
        try {
                // This parser path needs the "assets/" prefix inside the APK, which the
                // AssetManager.open call in loadDrawable does not; a missing file gives null.
                parser = mContext.getAssets().openXmlResourceParser("assets/"+ASSET_FOLDER+fileName);
        } catch (IOException e) {
                // missing asset: return null
        }            
        return parser;
	}
}
