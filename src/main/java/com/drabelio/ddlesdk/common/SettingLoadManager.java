/*
 * Loads the SDK's settings and single settings from files under the app path's settings folder,
 * first copying the bundled asset there if the file is missing. A handle is kept for each, and the
 * getters read from it, returning null, or 0 for the version, while nothing has loaded. Content
 * can also be parsed from a string, which replaces the stored handle, or written to a named file
 * in the same folder.
 */
package com.drabelio.ddlesdk.common;

import android.content.Context;

import com.drabelio.ddlesdk.DDleSDK;
import com.drabelio.ddlesdk.SDKSettings;
import com.drabelio.ddlesdk.bean.SettingBean;
import com.drabelio.ddlesdk.bean.SingleSettingBean;
import com.drabelio.ddlesdk.utils.Logger;
import com.drabelio.ddlesdk.utils.Utilities;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SettingLoadManager {
    private static final String LOG_TAG = "SettingLoadManager";
    public static final String SETTING_FILENAME = "settings";
    private static final String SETTING_PATH = "settings/";
    public static final String SINGLE_SETTING_FILENAME = "singlesetting";
    private SettingHandle settingHandle;
    private SingleSettingHandle singleSettingHandle;
    DDleSDK ddleSDK = null;

    public SettingLoadManager(DDleSDK ddleSDK) throws Exception {
        this.ddleSDK = ddleSDK;
    }

    /**
     * Must run before getSettings or getCurrentVersion give data. Any failure, including a missing
     * settings folder or a file that fails to decrypt or parse, is printed and leaves the previous
     * handle in place.
     */
    public void init(Context context) {
        String settingPath = DDleSDK.getInstance().getAppPath() + SETTING_PATH + SETTING_FILENAME;
        InputStream in = null;
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(settingPath);
            if (!file.exists()) {
                // first run: copy the bundled settings out of the assets
                in = context.getAssets().open(SDKSettings.ASSETS_DIR + SETTING_FILENAME);
                fileOutputStream = new FileOutputStream(file);
                if (!Utilities.copyFile(fileOutputStream, in)) {
                    Logger.d(LOG_TAG, "Copy file to sdcard error!");
                }
            }
            // The one-argument constructor decrypts, so the stored file is expected to hold the
            // encrypted form, the same as the asset it was copied from.
            this.settingHandle = new SettingHandle(file);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void initSingleSetting(Context context) {
        String settingPath = DDleSDK.getInstance().getAppPath() + SETTING_PATH + SINGLE_SETTING_FILENAME;
        InputStream in = null;
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(settingPath);
            if (!file.exists()) {
                // first run: copy the bundled single settings out of the assets
                in = context.getAssets().open(SDKSettings.ASSETS_DIR + SINGLE_SETTING_FILENAME);
                fileOutputStream = new FileOutputStream(file);
                if (!Utilities.copyFile(fileOutputStream, in)) {
                    Logger.d(LOG_TAG, "Copy file to sdcard error!");
                }
            }
            // Loaded the same way as the main settings, only from a separate file name.
            this.singleSettingHandle = new SingleSettingHandle(file);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 0 also comes back when init failed, so callers cannot tell a missing file apart from version
     * 0.
     */
    public int getCurrentVersion() {
        if (this.settingHandle != null) {
            return this.settingHandle.getSettingBean().getVersion();
        }
        return 0;
    }

    public SingleSettingBean getSingleSettings() {
        if (this.singleSettingHandle != null) {
            return this.singleSettingHandle.getSingleSettingBean();
        }
        return null;
    }

    public SingleSettingBean getSingleSettings(String content) {
        SingleSettingBean singleSettingBean = null;
        try {
            // The handle is replaced only if parsing succeeds; on failure the earlier handle stays
            // and null is returned.
            this.singleSettingHandle = new SingleSettingHandle(content);
            singleSettingBean = this.singleSettingHandle.getSingleSettingBean();
            return singleSettingBean;
        } catch (Exception e) {
            e.printStackTrace();
            return singleSettingBean;
        }
    }

    public SettingBean getSettings() {
        if (this.settingHandle != null) {
            return this.settingHandle.getSettingBean();
        }
        return null;
    }

    public SettingBean getSettings(String content) {
        SettingBean settingBean = null;
        try {
            // The string is decrypted before parsing, so content must be in the encrypted form.
            this.settingHandle = new SettingHandle(content);
            settingBean = this.settingHandle.getSettingBean();
            return settingBean;
        } catch (Exception e) {
            e.printStackTrace();
            return settingBean;
        }
    }

    /**
     * Writes content under settings/ with the given name, overwriting any existing file. It
     * returns true only when copyFile reports success, and false when the copy fails or the file
     * cannot be opened, for example when the folder does not exist.
     */
    public boolean saveSetting(String content, String name) {
        String settingPath = DDleSDK.getInstance().getAppPath() + SETTING_PATH + name;
        try {
            File file = new File(settingPath);
            InputStream in = new ByteArrayInputStream(content.getBytes());
            FileOutputStream outputStream = new FileOutputStream(file);
            if (Utilities.copyFile(outputStream, in)) {
                Logger.d(LOG_TAG, "Copy file to sdcard error!");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
