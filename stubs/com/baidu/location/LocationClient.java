/*
 * Stand-in for the location SDK's client, a device service that no registry serves. It answers
 * from Android's last known location and the Geocoder's first address for it, a second after
 * each getLocation, on the main looper. Coordinates stay as Android gives them, and the address
 * always has province, city and street.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private static final long ANSWER_DELAY_MS = 1000;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<ReceiveListener> listeners = new ArrayList<ReceiveListener>();
	private String provider = LocationManager.GPS_PROVIDER;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	/** Locates through the network instead of GPS. */
	public void closeGPS() {
		provider = LocationManager.NETWORK_PROVIDER;
	}

	public void setCoorType(String coorType) {
	}

	public void setServiceMode(LocServiceMode mode) {
	}

	public void setAddrType(String addrType) {
	}

	public void addRecerveListener(ReceiveListener listener) {
		listeners.add(listener);
	}

	public void removeReceiveListeners() {
		listeners.clear();
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	/** Answers each listener once, later; nothing while stopped. */
	public void getLocation() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (started) {
					String msg = locate();
					for (ReceiveListener listener : new ArrayList<ReceiveListener>(listeners)) {
						listener.onReceive(msg);
					}
				}
			}
		}, ANSWER_DELAY_MS);
	}

	private String locate() {
		try {
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location fix = locationManager.getLastKnownLocation(provider);
			if (fix == null) {
				return null;
			}
			JSONObject addr = new JSONObject().put("province", "").put("city", "").put("street", "");
			List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				Address address = addresses.get(0);
				addr.putOpt("province", address.getAdminArea());
				addr.putOpt("city", address.getLocality());
				addr.putOpt("street", address.getThoroughfare());
			}
			JSONObject point = new JSONObject().put("x", fix.getLongitude()).put("y", fix.getLatitude());
			return new JSONObject().put("content", new JSONObject().put("point", point).put("addr", addr)).toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
