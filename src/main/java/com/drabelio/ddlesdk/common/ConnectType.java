/*
 * Works out whether a request must go through a carrier WAP gateway and, if so, rewrites its URL.
 * Off wifi, the network's extra info picks the gateway, and getWap puts that gateway in place of
 * the host.
 */
package com.drabelio.ddlesdk.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectType {
    protected static final String cmwapTelecom = "10.0.0.200:80";
    protected static final String cmwapYL = "10.0.0.172:80";

    public static String[] getWapUrl(Context context, String url) {
        String[] result = null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing active network or missing extra info throws a NullPointerException that the
        // catch absorbs, so those cases return null, as do wifi and any other access point.
        try {
            NetworkInfo info = cm.getActiveNetworkInfo();
            String typeName = info.getTypeName().toLowerCase();
            if (!"wifi".equals(typeName)) {
                String extraInfo = info.getExtraInfo().toLowerCase();
                if ("cmwap".equalsIgnoreCase(extraInfo) || "uniwap".equalsIgnoreCase(extraInfo)) {
                    result = getWap(url, cmwapYL);
                } else if ("ctwap".equalsIgnoreCase(extraInfo)) {
                    result = getWap(url, cmwapTelecom);
                }
            }
        } catch (Exception e) {
            // no usable network info: no wap proxy
        }
        return result;
    }

    public static String[] getWap(String src, String cmwapType) {
        int protocol_end = src.indexOf("//") + 2;
        int begin_index = src.indexOf('/', protocol_end);
        String[] result = null;
        if (begin_index != -1) {
            result = new String[2];
            result[0] = src.substring(0, protocol_end) + cmwapType + src.substring(begin_index);
            result[1] = src.substring(protocol_end, begin_index);
        }
        if (result != null) {
            Log.d("push", protocol_end + begin_index + src + cmwapType + result[0] + result[1]);
        }
        return result;
    }
}
