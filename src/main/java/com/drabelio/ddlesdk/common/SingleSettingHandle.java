/*
 * Reads a settings document from a stream, a file or a string, optionally DES-decrypts it with a
 * key held by DES, and parses it as XML using this object as the SAX handler. Parsing runs
 * entirely inside the constructor, so getSingleSettingBean has its result as soon as construction
 * returns. The callbacks share the beans under construction: startDocument creates the
 * SingleSettingBean, a main element fills its report URL and version, and a paysingle element
 * builds a PaySingleBean that is attached when its end tag arrives. A payplugin element likewise
 * builds a PayPluginBean that collects the following paycode entries and is added to the settings
 * at its end tag.
 */
package com.drabelio.ddlesdk.common;

import com.drabelio.ddlesdk.bean.SingleSettingBean;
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

public class SingleSettingHandle extends DefaultHandler {
	
	/**
	 * Element and attribute names are compared with localName, which the parser only fills because
	 * the factory is made namespace-aware.
	 */
	private static final String VER = "ver";
	private static final String MAIN = "main";
	private static final String REPORT_URL = "reportUrl";
	private static final String PAY_SINGLE = "paysingle";
	private static final String PAYMENT = "payment";
	private static final String SAVE_ORDER_URL = "saveOrderUrl";
	private static final String RESULT_URL = "resultUrl";
	private static final String PAY_PLUGIN = "payplugin";
	private static final String NAME = "name";
	private static final String PAY_CODE = "paycode";
	private static final String MONEY = "money";
	private static final String CODE = "code";
	
    String tag;
    String value;
	private SingleSettingBean singleSettingBean;
	/**
	 * These hold the element currently open; a paycode is always added to whatever payPluginBean
	 * holds when it starts.
	 */
	private PaySingleBean paySingleBean;
	private PayPluginBean payPluginBean;
	private PayCodeBean payCodeBean;
	String requestKey = null;
	
	/**
	 * The whole stream is buffered in 1024-byte chunks first, because decryption works on the
	 * complete string and not on a stream.
	 */
	public SingleSettingHandle(InputStream in, Boolean isEncy) throws Exception {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] tempbytes = new byte[1024];
			int byteread = 0;
			while ((byteread = in.read(tempbytes)) != -1) {
				bos.write(tempbytes, 0, byteread);
			}
			// The platform default charset is used both here and in getBytes below, so plain input
			// makes the same bytes it came in as.
			String content = new String(bos.toByteArray());
			bos.close();
			// isEncy is unboxed here, so a null Boolean throws NullPointerException, which the
			// catch prints and rethrows.
			if(isEncy) {
				content = DES.decryptDES(content, DES.DECIPHERING_KEY);
			}
			InputStream inputStream = new ByteArrayInputStream(content.getBytes());
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Without namespace awareness, SAX may pass an empty localName, and then no element
			// would match the names above.
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			parser.parse(inputStream, this);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// The input is closed whether parsing succeeds or fails, including streams opened by
			// the File constructors.
			in.close();
		}
	}
	
	/**
	 * Same steps as the stream constructor, but the content is already in memory, so nothing needs
	 * closing.
	 */
	public SingleSettingHandle(String content, Boolean isEncy) throws Exception {
		try {
			if(isEncy) {
				content = DES.decryptDES(content, DES.DECIPHERING_KEY);
			}
			InputStream inputStream = new ByteArrayInputStream(content.getBytes());
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			parser.parse(inputStream, this);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Content passed without a flag is treated as encrypted.
	 */
	public SingleSettingHandle(String content) throws Exception {
		this(content, true);
	}
	
	public SingleSettingHandle(File f, Boolean isEncy) throws Exception {
		this(new FileInputStream(f), isEncy);
	}
	
	public SingleSettingHandle(File f) throws Exception {
		this(f, true);
	}

	@Override
	public void startDocument() throws SAXException {
		// A new bean for each parse, so nothing carries over from earlier documents.
		singleSettingBean = new SingleSettingBean();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if(localName.equals(MAIN)){
			singleSettingBean.setReportUrl(attributes.getValue(REPORT_URL));
			// A missing or non-numeric ver attribute makes parseInt throw NumberFormatException,
			// which ends the parse and the constructor.
			singleSettingBean.setVersion(Integer.parseInt(attributes.getValue(VER)));
		}else if(localName.equals(PAY_SINGLE)){
			paySingleBean = new PaySingleBean();
			paySingleBean.setPayment(attributes.getValue(PAYMENT));
			paySingleBean.setNotificationInit(attributes.getValue(SAVE_ORDER_URL));
			paySingleBean.setNotificationResult(attributes.getValue(RESULT_URL));
		}else if(localName.equals(PAY_PLUGIN)){
			payPluginBean = new PayPluginBean();
			payPluginBean.setName(attributes.getValue(NAME));
		}else if(localName.equals(PAY_CODE)){
			String money = attributes.getValue(MONEY);
			String code = attributes.getValue(CODE);
			payCodeBean = new PayCodeBean(money, code);
			payPluginBean.addPayCodeBeans(payCodeBean);
		}
		
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Only the last text chunk is kept, because each call overwrites value.
		value = new String(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if(localName.equals(PAY_SINGLE)){
			// If paysingle appears more than once, the last one replaces the earlier ones.
			singleSettingBean.setPaySingleBean(paySingleBean);
		}else if(localName.equals(PAY_PLUGIN)){
			singleSettingBean.addPayPluginBean(payPluginBean);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		
	}

	public SingleSettingBean getSingleSettingBean() {
		return singleSettingBean;
	}
	
}
