package com.drabelio.ddlesdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drabelio.ddlesdk.DDleSDK;
import com.drabelio.ddlesdk.bean.PluginBean;
import com.drabelio.ddlesdk.bean.SettingBean;
import com.drabelio.ddlesdk.bean.SingleSettingBean;
import com.drabelio.ddlesdk.bean.singlepay.PayPluginBean;
import com.drabelio.ddlesdk.crypt.DES;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingLoadManagerTest {

	static final String SETTINGS = "<settings>"
			+ "<main ver=\"7\" reportUrl=\"http://r\" onlineReport=\"http://o\" mainUrl=\"http://m\" channelUrl=\"http://c\"/>"
			+ "<plugins url=\"http://plugins\"/>"
			+ "<plugin name=\"browser\" class=\"com.drabelio.ddlesdk.plugins.OpenBrowser\"><json>{\"url\":\"http://a\"}</json></plugin>"
			+ "<begin_exec name=\"browser\"/><end_exec name=\"bye\"/>"
			+ "<paysingle payment=\"cg\" saveOrderUrl=\"http://s\" resultUrl=\"http://res\"/>"
			+ "<payplugin name=\"cg\"><paycode money=\"6\" code=\"2006\"/><paycode money=\"8\" code=\"2008\"/></payplugin>"
			+ "</settings>";

	private final SettingLoadManager manager = new SettingLoadManager(DDleSDK.getInstance());

	public SettingLoadManagerTest() throws Exception {
	}

	@Test
	public void settingsFillEveryBeanFromEncryptedContent() throws Exception {
		SettingBean settings = manager.getSettings(DES.encryptDES(SETTINGS, DES.DECIPHERING_KEY));

		assertEquals(7, settings.getVersion());
		assertEquals(7, manager.getCurrentVersion());
		assertEquals("http://r", settings.getReportUrl());
		assertEquals("http://o", settings.getOnlineReportUrl());
		assertEquals("http://m", settings.getUpdateUrl());
		assertEquals("http://c", settings.getChannelUrl());
		assertEquals("http://plugins", settings.getPluginsBean().getUrl());
		PluginBean plugin = settings.getPluginBeans().get(0);
		assertEquals("browser", plugin.getCallName());
		assertEquals("com.drabelio.ddlesdk.plugins.OpenBrowser", plugin.getClazz());
		assertEquals("http://a", plugin.getParams().getString("url"));
		assertEquals("browser", settings.getBeginExecBeans().get(0).getName());
		assertEquals("bye", settings.getEndExecBeans().get(0).getName());
		assertEquals("cg", settings.getPaySingleBean().getPayment());
		assertEquals("http://s", settings.getPaySingleBean().getNotificationInit());
		assertEquals("http://res", settings.getPaySingleBean().getNotificationResult());
		PayPluginBean payPlugin = settings.getPayPluginBean().get(0);
		assertEquals("cg", payPlugin.getName());
		assertEquals(2, payPlugin.getPayCodeBeans().size());
		assertEquals("8", payPlugin.getPayCodeBeans().get(1).getMoney());
		assertEquals("2008", payPlugin.getPayCodeBeans().get(1).getCode());
	}

	@Test
	public void singleSettingsFillTheirBeansFromEncryptedContent() throws Exception {
		SingleSettingBean single = manager.getSingleSettings(DES.encryptDES(
				SETTINGS.replace("settings>", "singlesetting>"), DES.DECIPHERING_KEY));

		assertEquals(7, single.getVersion());
		assertEquals("http://r", single.getReportUrl());
		assertEquals("cg", single.getPaySingleBean().getPayment());
		assertEquals("http://s", single.getPaySingleBean().getNotificationInit());
		assertEquals("http://res", single.getPaySingleBean().getNotificationResult());
		assertEquals("2006", single.getPayPluginBean().get(0).getPayCodeBeans().get(0).getCode());
	}

	@Test
	public void contentThatDoesNotDecryptGivesNoSettings() throws Exception {
		assertNull(manager.getSettings(SETTINGS));
		assertNull(manager.getSingleSettings("bm90IGRlcw=="));
		assertEquals(0, manager.getCurrentVersion());
	}
}
