/*
 * Turns a settings document, DES-decrypted with DES.DECIPHERING_KEY unless decode is false, into a
 * SettingBean by acting as its own SAX handler. Each constructor parses at once, so getSettingBean
 * is ready once construction returns; any failure is printed and rethrown. startElement creates a
 * bean for each opening tag and fills it from the attributes, and endElement attaches the finished
 * bean to the SettingBean. The in-progress beans are shared fields, so child tags attach to
 * whichever parent was opened most recently.
 */
package com.drabelio.ddlesdk.common;

import com.drabelio.ddlesdk.bean.BeginExecBean;
import com.drabelio.ddlesdk.bean.EndExecBean;
import com.drabelio.ddlesdk.bean.PluginBean;
import com.drabelio.ddlesdk.bean.PluginsBean;
import com.drabelio.ddlesdk.bean.SettingBean;
import com.drabelio.ddlesdk.bean.singlepay.PayCodeBean;
import com.drabelio.ddlesdk.bean.singlepay.PayPluginBean;
import com.drabelio.ddlesdk.bean.singlepay.PaySingleBean;
import com.drabelio.ddlesdk.crypt.DES;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SettingHandle extends DefaultHandler {
    private static final String BEGIN_EXEC = "begin_exec";
    private static final String CHANNEL = "channelUrl";
    private static final String CODE = "code";
    private static final String DL_PLUGIN_URL = "url";
    private static final String END_EXEC = "end_exec";
    private static final String JSON = "json";
    private static final String MAIN = "main";
    private static final String MAIN_URL = "mainUrl";
    private static final String MONEY = "money";
    private static final String NAME = "name";
    private static final String ONLINE_REPORT = "onlineReport";
    private static final String PAYMENT = "payment";
    private static final String PAY_CODE = "paycode";
    private static final String PAY_PLUGIN = "payplugin";
    private static final String PAY_SINGLE = "paysingle";
    private static final String PLUGIN = "plugin";
    private static final String PLUGINS = "plugins";
    private static final String PLUGIN_CLASS = "class";
    private static final String REPORT_URL = "reportUrl";
    private static final String RESULT_URL = "resultUrl";
    private static final String SAVE_ORDER_URL = "saveOrderUrl";
    private static final String VER = "ver";
    private BeginExecBean beginExecBean;
    private EndExecBean endExecBean;
    private PayCodeBean payCodeBean;
    private PayPluginBean payPluginBean;
    private PaySingleBean paySingleBean;
    private PluginBean plugBean;
    private PluginsBean pluginsBean;
    String requestKey = null;
    private SettingBean settingBean;
    private StringBuilder sBuffer = new StringBuilder();
    String tag;

    /**
     * Reads the whole stream into memory before decrypting, because decryption works on the full
     * text. The stream is closed in every case, even when parsing fails. The text uses the
     * platform default charset, and decode must not be null since it is unboxed.
     */
    public SettingHandle(InputStream in, Boolean decode) throws Exception {
        try {
            ByteArrayOutputStream outstream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int byteread = in.read(buffer);
                if (byteread == -1) {
                    break;
                }
                outstream.write(buffer, 0, byteread);
            }
            String result = new String(outstream.toByteArray());
            outstream.close();
            if (decode) {
                result = DES.decryptDES(result, DES.DECIPHERING_KEY);
            }
            ByteArrayInputStream is = new ByteArrayInputStream(result.getBytes());
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace awareness makes SAX fill in localName, which every element check below
            // compares against; without it localName can be empty and nothing would match.
            factory.setNamespaceAware(true);
            SAXParser parse = factory.newSAXParser();
            parse.parse(is, this);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            in.close();
        }
    }

    public SettingHandle(String encryptedString, Boolean decode) throws Exception {
        try {
            String result = encryptedString;
            if (decode) {
                result = DES.decryptDES(encryptedString, DES.DECIPHERING_KEY);
            }
            ByteArrayInputStream is = new ByteArrayInputStream(result.getBytes());
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            SAXParser parse = factory.newSAXParser();
            parse.parse(is, this);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Defaults to decryption, so plain XML passed here fails to parse unless the two-argument form
     * is called with false.
     */
    public SettingHandle(String encryptedString) throws Exception {
        this(encryptedString, true);
    }

    public SettingHandle(File file, Boolean decode) throws Exception {
        // The file is opened before delegating, and the stream constructor then closes it.
        this(new FileInputStream(file), decode);
    }

    public SettingHandle(File file) throws Exception {
        this(file, true);
    }

    /**
     * A fresh SettingBean per document, so each parse starts from empty settings.
     */
    public void startDocument() throws SAXException {
        this.settingBean = new SettingBean();
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equals(MAIN)) {
            this.settingBean.setReportUrl(attributes.getValue(REPORT_URL));
            this.settingBean.setOnlineReportUrl(attributes.getValue(ONLINE_REPORT));
            this.settingBean.setUpdateUrl(attributes.getValue(MAIN_URL));
            this.settingBean.setChannelUrl(attributes.getValue(CHANNEL));
            // A missing or non-numeric ver makes parseInt throw, which aborts the whole parse and
            // the constructor.
            this.settingBean.setVersion(Integer.parseInt(attributes.getValue(VER)));
        } else if (localName.equals(BEGIN_EXEC)) {
            this.beginExecBean = new BeginExecBean();
            this.beginExecBean.setName(attributes.getValue(NAME));
        } else if (localName.equals(END_EXEC)) {
            this.endExecBean = new EndExecBean();
            this.endExecBean.setName(attributes.getValue(NAME));
        } else if (localName.equals(PLUGINS)) {
            this.pluginsBean = new PluginsBean();
            this.pluginsBean.setUrl(attributes.getValue(DL_PLUGIN_URL));
        } else if (localName.equals(PLUGIN)) {
            this.plugBean = new PluginBean();
            this.plugBean.setCallName(attributes.getValue(NAME));
            this.plugBean.setClazz(attributes.getValue(PLUGIN_CLASS));
        } else if (localName.equals(PAY_SINGLE)) {
            this.paySingleBean = new PaySingleBean();
            this.paySingleBean.setPayment(attributes.getValue(PAYMENT));
            this.paySingleBean.setNotificationInit(attributes.getValue(SAVE_ORDER_URL));
            this.paySingleBean.setNotificationResult(attributes.getValue(RESULT_URL));
        } else if (localName.equals(PAY_PLUGIN)) {
            this.payPluginBean = new PayPluginBean();
            this.payPluginBean.setName(attributes.getValue(NAME));
        } else if (localName.equals(PAY_CODE)) {
            String money = attributes.getValue(MONEY);
            String code = attributes.getValue(CODE);
            this.payCodeBean = new PayCodeBean(money, code);
            this.payPluginBean.addPayCodeBeans(this.payCodeBean);
        }
    }

    /**
     * Text is gathered from every element, not only json, and the buffer is emptied only when a
     * json tag closes, so a json value holds all character data since the previous json close.
     */
    public void characters(char[] ch, int start, int length) throws SAXException {
        this.sBuffer.append(new String(ch, start, length));
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equals(BEGIN_EXEC)) {
            this.settingBean.addBeginExec(this.beginExecBean);
        } else if (localName.equals(END_EXEC)) {
            this.settingBean.addEndExec(this.endExecBean);
        } else if (localName.equals(PLUGIN)) {
            this.settingBean.addPlugin(this.plugBean);
        } else if (localName.equals(JSON)) {
            this.plugBean.setParams(this.sBuffer.toString());
            this.sBuffer.delete(0, this.sBuffer.length());
        } else if (localName.equals(PLUGINS)) {
            this.settingBean.setPlugins(this.pluginsBean);
        } else if (localName.equals(PAY_SINGLE)) {
            this.settingBean.setPaySingleBean(this.paySingleBean);
        } else if (localName.equals(PAY_PLUGIN)) {
            this.settingBean.addPayPluginBean(this.payPluginBean);
        }
    }

    public void endDocument() throws SAXException {
        // Only the plugin reference is dropped; the other working beans stay set and settingBean
        // stays readable.
        this.plugBean = null;
    }

    public SettingBean getSettingBean() {
        return this.settingBean;
    }
}
