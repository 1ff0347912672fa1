/* Stand-in for the RFID app (JRfid, /JRfid/ActivityInsertServlet.do on localhost:18080) that
 * pdf/http/HttpGate.SetRFIDActivityInsert calls; written for this project, not the original.
 * It answers the "Result" header and records what it was sent. Start it with its main. */
package jrfid;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class RfidApp {

	/** The query parameters of each call, in order. */
	public static final List<Map<String, String>> received = new ArrayList<Map<String, String>>();

	public static HttpServer start(int port) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/JRfid/ActivityInsertServlet.do", exchange -> {
			Map<String, String> params = new LinkedHashMap<String, String>();
			String q = exchange.getRequestURI().getRawQuery();
			if (q != null) {
				for (String kv : q.split("&")) {
					int i = kv.indexOf('=');
					if (i > 0) params.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				}
			}
			synchronized (received) {
				received.add(params);
			}
			System.out.println("[RfidApp] " + params);
			exchange.getResponseHeaders().add("Result", "Y");
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("[RfidApp] listening on localhost:" + (args.length > 0 ? args[0] : "18080"));
	}
}
