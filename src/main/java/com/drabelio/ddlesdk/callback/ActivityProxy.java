/*
 * Forwards the lifecycle of a host activity to the callback held in the static activityProxy
 * field: onCreate passes the activity itself, onActivityResult passes the result on after logging
 * it, and onDestroy is reported only when the callback also implements ActivityProxyCallback2. The
 * field has to be set before the activity starts, or nothing is forwarded.
 */
package com.drabelio.ddlesdk.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityProxy extends Activity {
    /**
     * One callback is shared by every instance, and onDestroy does not clear it, so it stays set
     * for the next launch.
     */
    public static ActivityProxyCallback activityProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityProxy != null) {
            activityProxy.onActivityStart(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("==ActivityProxy==onActivityResult==");
        System.out.println("==ActivityProxy==requestCode==" + requestCode);
        System.out.println("==ActivityProxy==resultCode==" + resultCode);
        if (data != null && data.getExtras() != null) {
            String str = data.getExtras().getString("pay_result");
            System.out.println("==ActivityProxy==str==" + str);
        }
        // The superclass runs first, so the callback sees the result only after the activity's own
        // handling.
        super.onActivityResult(requestCode, resultCode, data);
        if (activityProxy != null) {
            activityProxy.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (activityProxy instanceof ActivityProxyCallback2) {
            ((ActivityProxyCallback2) activityProxy).onActivityDestroy();
        }
        super.onDestroy();
    }
}
