package com.drabelio.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.bx.pay.PayActivity;
import com.drabelio.ddlesdk.DDleSDK;
import com.drabelio.ddlesdk.R;
import com.drabelio.platform.PlatformServer;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A short game on the SDK, run under Robolectric by: mvn -B test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	@Test
	public void play() throws Exception {
		// The host: the platform stand-in and a location fix.
		PlatformServer platform = new PlatformServer(PlatformServer.PORT);
		platform.start();
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.9);
		fix.setLongitude(116.4);

		// Android opens the pay screen, and the player presses its button.
		PayActivity payActivity = Robolectric.setupActivity(PayActivity.class);
		payActivity.findViewById(R.id.btn).performClick();

		// The game starts the SDK, pays one order and ends.
		Activity game = Robolectric.setupActivity(Activity.class);
		shadowOf(game.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		DDleSDK.getInstance().init(game);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		System.out.println("game: located at " + DDleSDK.getInstance().mPhoneInfoReport.latlong);
		DDleSDK.getInstance().pay("{\"amount\":\"6\",\"orderno\":\"game-0001\"}",
				result -> System.out.println("game: payment answered " + result));
		DDleSDK.getInstance().exit();

		// The platform has the order and its result before the host stops it.
		platform.orders.poll(5, TimeUnit.SECONDS);
		platform.orders.poll(5, TimeUnit.SECONDS);
		platform.stop();
	}
}
