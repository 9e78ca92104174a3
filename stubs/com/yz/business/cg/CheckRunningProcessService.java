/*
 * Stand-in for the SMS billing SDK's service, which no registry serves: it only answers a bind.
 */
package com.yz.business.cg;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class CheckRunningProcessService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new Binder();
	}
}
