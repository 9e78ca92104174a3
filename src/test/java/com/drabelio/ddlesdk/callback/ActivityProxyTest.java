package com.drabelio.ddlesdk.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityProxyTest {

	private final List<Object> calls = new ArrayList<Object>();

	@After
	public void clearCallback() {
		ActivityProxy.activityProxy = null;
	}

	@Test
	public void startResultAndDestroyReachTheCallback() {
		ActivityProxy.activityProxy = new ActivityProxyCallback2() {
			public void onActivityStart(Activity activity) {
				calls.add(activity);
			}

			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				calls.add(requestCode + "/" + resultCode + "/" + data.getStringExtra("pay_result"));
			}

			public void onActivityDestroy() {
				calls.add("destroy");
			}
		};
		ActivityController<ActivityProxy> controller = Robolectric.buildActivity(ActivityProxy.class).create();
		Intent request = new Intent("pay");
		controller.get().startActivityForResult(request, 7);
		shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("pay_result", "ok"));
		controller.destroy();

		assertSame(controller.get(), calls.get(0));
		assertEquals("7/-1/ok", calls.get(1));
		assertEquals("destroy", calls.get(2));
	}

	@Test
	public void aCallbackWithoutDestroyIsNotToldOfIt() {
		ActivityProxy.activityProxy = new ActivityProxyCallback() {
			public void onActivityStart(Activity activity) {
				calls.add("start");
			}

			public void onActivityResult(int requestCode, int resultCode, Intent data) {
			}
		};
		Robolectric.buildActivity(ActivityProxy.class).create().destroy();

		assertEquals(1, calls.size());
	}
}
