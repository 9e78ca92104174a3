/*
 * Stand-in for the platform server, which can't be had here. It listens on 127.0.0.1 at the port
 * that the bundled settings name. /channel takes the DES-encrypted channel request and answers,
 * DES-encrypted, the cid that was sent, or a new one numbered and kept for the appid. /order and
 * /result take the Base64 orders and print them.
 */
package com.drabelio.platform;

import com.drabelio.ddlesdk.crypt.DES;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class PlatformServer {

	public static final int PORT = 18765;

	/** Each order or result received, as JSON text, in the order they came. */
	public final BlockingQueue<String> orders = new LinkedBlockingQueue<String>();

	private final Map<String, String> channelIds = new HashMap<String, String>();
	private final HttpServer server;

	public PlatformServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/channel", this::channel);
		server.createContext("/order", this::order);
		server.createContext("/result", this::order);
	}

	public static void main(String[] args) throws IOException {
		new PlatformServer(PORT).start();
		System.out.println("platform stand-in listening on 127.0.0.1:" + PORT);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void channel(HttpExchange exchange) throws IOException {
		try {
			JSONObject request = new JSONObject(DES.decryptDES(read(exchange), DES.DECIPHERING_KEY));
			String cid = request.optString("cid");
			if (cid.isEmpty()) {
				synchronized (channelIds) {
					String appId = request.optString("appid");
					cid = channelIds.get(appId);
					if (cid == null) {
						cid = String.valueOf(channelIds.size() + 1);
						channelIds.put(appId, cid);
					}
				}
			}
			JSONObject answer = new JSONObject().put("code", "10000").put("cid", cid);
			reply(exchange, 200, DES.encryptDES(answer.toString(), DES.DECIPHERING_KEY));
		} catch (Exception e) {
			reply(exchange, 400, e.toString());
		}
	}

	private void order(HttpExchange exchange) throws IOException {
		String order = new String(Base64.getMimeDecoder().decode(read(exchange)), StandardCharsets.UTF_8);
		System.out.println("platform stand-in " + exchange.getRequestURI().getPath() + ": " + order);
		reply(exchange, 200, "ok");
		orders.add(order);
	}

	private static String read(HttpExchange exchange) throws IOException {
		return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
