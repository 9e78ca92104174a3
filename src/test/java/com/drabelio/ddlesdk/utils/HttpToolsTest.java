package com.drabelio.ddlesdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drabelio.ddlesdk.TestSupport;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpToolsTest {

	private HttpServer server;
	private String url;
	private final AtomicReference<Object> answer = new AtomicReference<Object>();
	private final HttpTools.SendListener listener = (url, response) -> answer.set(response);

	/** Echoes the method, the query and the body; "/missing" answers 404. */
	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			byte[] body = (exchange.getRequestMethod() + " " + query + " "
					+ new String(exchange.getRequestBody().readAllBytes(), "UTF-8")).getBytes("UTF-8");
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private Object sent(Runnable send) throws InterruptedException {
		send.run();
		TestSupport.waitFor(() -> answer.get() != null);
		return answer.get();
	}

	@Test
	public void eachRequestKindHandsTheBodyToTheListener() throws Exception {
		assertEquals("POST null a=1", sent(new HttpTools(url + "/p", Collections.singletonMap("a", "1"), listener)::Post));
		answer.set(null);
		assertEquals("GET a=1+%26b%3D2 ", sent(new HttpTools(url + "/g", Collections.singletonMap("a", "1 &b=2"), listener)::Get));
		answer.set(null);
		assertEquals("POST null aGk=", sent(() -> new HttpTools(url + "/b", listener).Base64Entity("hi")));
		answer.set(null);
		assertEquals("POST null raw", sent(() -> new HttpTools(url + "/e", null, listener).Entity("raw")));
	}

	@Test
	public void anAnswerOtherThan200ReachesNoListener() throws Exception {
		AtomicReference<Object> missing = new AtomicReference<Object>();
		new HttpTools(url + "/missing", (url, response) -> missing.set(response)).Entity("x");
		assertEquals("POST null y", sent(() -> new HttpTools(url + "/e", listener).Entity("y")));
		assertNull(missing.get());
	}
}
