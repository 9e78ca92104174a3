package com.drabelio.ddlesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.drabelio.ddlesdk.common.SettingLoadManager;
import com.drabelio.ddlesdk.crypt.DES;
import com.drabelio.ddlesdk.utils.AdLocation;
import com.drabelio.ddlesdk.utils.AppUtils;
import com.drabelio.platform.PlatformServer;
import com.yz.business.cg.CgOp;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DDleSDKTest {

	private static final String PLUGIN = "<plugin name=\"browser\" class=\"com.drabelio.ddlesdk.plugins.OpenBrowser\">"
			+ "<json>{\"url\":\"http://127.0.0.1/news\"}</json></plugin>";

	private static PlatformServer platform;

	private final DDleSDK sdk = DDleSDK.getInstance();
	private final List<String> results = new ArrayList<String>();
	private Activity activity;

	@BeforeClass
	public static void startPlatform() throws Exception {
		platform = new PlatformServer(PlatformServer.PORT);
		platform.start();
	}

	@AfterClass
	public static void stopPlatform() {
		platform.stop();
	}

	@Before
	public void startGame() {
		platform.orders.clear();
		activity = Robolectric.setupActivity(Activity.class);
		sdk.init(activity);
	}

	@After
	public void chargeNothing() {
		CgOp.setPaidForTest(false);
	}

	/** Saves encrypted settings as the platform would, then starts the SDK again. */
	private void restartWith(String name, String xml) throws Exception {
		new SettingLoadManager(sdk).saveSetting(DES.encryptDES(xml, DES.DECIPHERING_KEY), name);
		sdk.init(activity);
	}

	private void startCgPayment() throws Exception {
		startCgPayment("{\"amount\":\"6\"}");
	}

	private void startCgPayment(String order) throws Exception {
		restartWith("singlesetting", "<singlesetting><main ver=\"2\"/><paysingle payment=\"cg\"/>"
				+ "<payplugin name=\"cg\"><paycode money=\"6\" code=\"2006\"/></payplugin></singlesetting>");
		sdk.pay(order, results::add);
	}

	private void pressInCgDialog(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void initCopiesAndReadsTheBundledSettings() {
		assertTrue(new File(sdk.getAppPath() + "settings/singlesetting").isFile());
		assertTrue(new File(sdk.getAppPath() + "settings/settings").isFile());
		assertEquals(1, sdk.getSettingBean().getVersion());
		assertEquals("http://127.0.0.1:18765/channel", sdk.getSettingBean().getChannelUrl());
	}

	@Test
	public void initRunsTheBeginExecPluginsOfSavedSettings() throws Exception {
		restartWith("settings", "<settings><main ver=\"2\"/>" + PLUGIN + "<begin_exec name=\"browser\"/></settings>");

		assertEquals(2, sdk.getSettingBean().getVersion());
		assertEquals("http://127.0.0.1/news", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void wpayPostsTheOrderAsksBXPayAndPostsTheResult() throws Exception {
		String printed = TestSupport.printedBy(() -> sdk.pay("{\"amount\":\"6\",\"orderno\":\"g1\"}", results::add));

		assertEquals("[error]", results.toString());
		assertTrue(printed, printed.contains("pay code 0006 not paid"));
		JSONObject order = new JSONObject(platform.orders.poll(5, TimeUnit.SECONDS));
		assertEquals("g1", order.getString("orderno"));
		assertEquals("wpay", order.getString("payment"));
		JSONObject report = order.getJSONObject("s");
		assertEquals("app-1001", report.getString("appid"));
		assertEquals("sdk-2001", report.getString("sdkid"));
		assertEquals(SDKSettings.ExtVersion, report.getString("version"));
		assertFalse(report.getString("cid").isEmpty());
		assertEquals(36, report.getString("uuid").length());
		assertTrue(report.has("isp") && report.has("latlong"));
		JSONObject result = new JSONObject(platform.orders.poll(5, TimeUnit.SECONDS));
		assertEquals("error", result.getString("result"));
		assertEquals(order.getString("ddleorderno"), result.getString("ddleorderno"));
	}

	@Test
	public void anOrderWithoutAmountAnswersErrorAndAnAmountWithoutCodePays9999() {
		sdk.pay("{\"orderno\":\"g2\"}", results::add);
		assertEquals("[error]", results.toString());

		String printed = TestSupport.printedBy(() -> sdk.pay("{\"amount\":\"3\"}", results::add));
		assertTrue(printed, printed.contains("pay code 9999 not paid"));
	}

	@Test
	public void cgYesChargesThroughCgOp() throws Exception {
		startCgPayment();
		pressInCgDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("[error]", results.toString());
		assertEquals("not charged: 6", ShadowToast.getTextOfLatestToast());

		CgOp.setPaidForTest(true);
		sdk.pay("{\"amount\":\"6\"}", results::add);
		pressInCgDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("[error, success]", results.toString());
	}

	@Test
	public void cgNoAnswersErrorWithoutCharging() throws Exception {
		String printed = TestSupport.printedBy(() -> {
			try {
				startCgPayment();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			pressInCgDialog(DialogInterface.BUTTON_NEGATIVE);
		});
		assertEquals("[error]", results.toString());
		assertFalse(printed, printed.contains("charge of"));
	}

	@Test
	public void exitRunsEndExecAndReleasesThePayChannel() throws Exception {
		restartWith("settings", "<settings><main ver=\"2\"/>" + PLUGIN + "<end_exec name=\"browser\"/></settings>");
		startCgPayment();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

		sdk.exit();

		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void exitAfterACgOrderWithoutAmountUnbindsNothing() throws Exception {
		startCgPayment("{\"orderno\":\"g3\"}");
		// as a device does for a connection that was never bound
		shadowOf(activity.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);

		sdk.exit();

		assertEquals("[error]", results.toString());
	}

	@Test
	public void idsComeFromTheManifestTheSimAndThePlatform() {
		AppUtils.setChannelId(null);
		String cid = AppUtils.getChannelId(activity);

		assertFalse(cid.isEmpty());
		assertEquals(cid, activity.getSharedPreferences("UUID", Context.MODE_PRIVATE).getString("app-1001", null));
		assertEquals("app-1001", AppUtils.getAppId(activity));
		assertEquals("sdk-2001", AppUtils.getSdkId(activity));
		assertEquals(AppUtils.getMyUUID(activity), AppUtils.getMyUUID(activity));
		assertEquals(-1, AppUtils.getISP(activity));
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator("46001");
		assertEquals(2, AppUtils.getISP(activity));
		activity.getApplicationInfo().nonLocalizedLabel = "Game";
		assertEquals("Game", AppUtils.getAppName(activity));
	}

	@Test
	public void theLocationFillsLatlongOnceThereIsAFix() {
		List<String> told = new ArrayList<String>();
		AdLocation.getCoordinatesAsString(activity, () -> told.add(sdk.mPhoneInfoReport.latlong));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("", sdk.mPhoneInfoReport.latlong);

		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.5);
		fix.setLongitude(120.25);
		shadowOf(activity.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertEquals("31.5,120.25#,,", sdk.mPhoneInfoReport.latlong);
		assertEquals("[31.5,120.25#,,]", told.toString());
	}
}
