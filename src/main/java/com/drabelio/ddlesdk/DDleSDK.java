package com.drabelio.ddlesdk;

import android.app.Activity;
import android.content.Context;

import com.drabelio.ddlesdk.bean.BeginExecBean;
import com.drabelio.ddlesdk.bean.EndExecBean;
import com.drabelio.ddlesdk.bean.PluginBean;
import com.drabelio.ddlesdk.bean.SettingBean;
import com.drabelio.ddlesdk.bean.SingleSettingBean;
import com.drabelio.ddlesdk.bean.singlepay.PayCodeBean;
import com.drabelio.ddlesdk.bean.singlepay.PayPluginBean;
import com.drabelio.ddlesdk.bean.singlepay.PaySingleBean;
import com.drabelio.ddlesdk.common.SettingLoadManager;
import com.drabelio.ddlesdk.singlepay.CgPlugin;
import com.drabelio.ddlesdk.singlepay.ISMSpay;
import com.drabelio.ddlesdk.singlepay.PayResultListener;
import com.drabelio.ddlesdk.singlepay.WpaySingle;
import com.drabelio.ddlesdk.utils.AdLocation;
import com.drabelio.ddlesdk.utils.PhoneInfoReport;

import java.io.File;
import java.util.List;

/**
 * What the game calls: init when it starts, pay for each order, exit when it ends.
 */
public class DDleSDK {

	private static DDleSDK ddleSDK;
	private static Activity activity;

	public PhoneInfoReport mPhoneInfoReport;

	private SettingLoadManager settingLoadManager;
	private ISMSpay smsPay;

	public static DDleSDK getInstance() {
		if (ddleSDK == null) {
			ddleSDK = new DDleSDK();
		}
		return ddleSDK;
	}

	public static Activity getActivity() {
		return activity;
	}

	public Context getContext() {
		return activity;
	}

	/**
	 * The SDK's folder among the app's own files, ending in "/".
	 */
	public String getAppPath() {
		return activity.getFilesDir().getAbsolutePath() + "/ddlesdk/";
	}

	public SettingBean getSettingBean() {
		return settingLoadManager.getSettings();
	}

	/**
	 * Loads the settings (copied from the assets on the first run), asks for the location and runs
	 * the begin_exec plugins.
	 */
	public void init(Activity activity) {
		DDleSDK.activity = activity;
		new File(getAppPath() + "settings/").mkdirs();
		try {
			settingLoadManager = new SettingLoadManager(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		settingLoadManager.init(activity);
		settingLoadManager.initSingleSetting(activity);
		mPhoneInfoReport = new PhoneInfoReport(activity);
		AdLocation.getCoordinatesAsString(activity, null);
		SettingBean settingBean = getSettingBean();
		if (settingBean != null) {
			for (BeginExecBean beginExecBean : settingBean.getBeginExecBeans()) {
				execPlugin(settingBean, beginExecBean.getName());
			}
		}
	}

	/**
	 * Pays the order (a JSON with its "amount") through the payment that the single settings name.
	 */
	public void pay(String gameOrder, PayResultListener payResultListener) {
		SingleSettingBean singleSettingBean = settingLoadManager.getSingleSettings();
		PaySingleBean paySingleBean = singleSettingBean.getPaySingleBean();
		String payment = paySingleBean.getPayment();
		List<PayCodeBean> payCodeBeans = null;
		for (PayPluginBean payPluginBean : singleSettingBean.getPayPluginBean()) {
			if (payPluginBean.getName().equals(payment)) {
				payCodeBeans = payPluginBean.getPayCodeBeans();
			}
		}
		if ("cg".equals(payment)) {
			smsPay = new CgPlugin(activity, payment, gameOrder, payCodeBeans,
					paySingleBean.getNotificationInit(), paySingleBean.getNotificationResult(), payResultListener);
		} else {
			smsPay = new WpaySingle(payment, gameOrder, payCodeBeans,
					paySingleBean.getNotificationInit(), paySingleBean.getNotificationResult(), payResultListener);
		}
		smsPay.doPay();
	}

	/**
	 * Runs the end_exec plugins and releases the pay channel.
	 */
	public void exit() {
		SettingBean settingBean = getSettingBean();
		if (settingBean != null) {
			for (EndExecBean endExecBean : settingBean.getEndExecBeans()) {
				execPlugin(settingBean, endExecBean.getName());
			}
		}
		if (smsPay != null) {
			smsPay.onDestroy();
		}
	}

	private void execPlugin(SettingBean settingBean, String name) {
		for (PluginBean pluginBean : settingBean.getPluginBeans()) {
			if (pluginBean.getCallName().equals(name)) {
				DDleCall.getInstance().invokeMethod(pluginBean.getJarName(), pluginBean.getClazz(),
						pluginBean.getParams(), pluginBean.getVersion(), null);
			}
		}
	}
}
