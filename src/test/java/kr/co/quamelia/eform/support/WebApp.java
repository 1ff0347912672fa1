/*
 * Starts an embedded Jetty lazily, on the first call of start, send or get, and gives tests simple
 * HTTP calls to it. The server serves the web app from src/main/webapp under the configured
 * context, and the documents folder as static files under the documents' context. post
 * form-encodes name/value pairs and hands them to send, which POSTs to <context>/<servlet>.do. get
 * fetches any absolute URL. Both go through read, which collects status, headers and body into a
 * Reply. The static server field is the shared state: start is synchronized and returns at once
 * when it is set, so every test in the JVM shares one server.
 */
package kr.co.quamelia.eform.support;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.server.handler.HandlerList;
import org.eclipse.jetty.server.handler.ResourceHandler;
import org.eclipse.jetty.webapp.WebAppContext;

import kr.co.quamelia.eform.system.common.JMonDefine;
import kr.co.quamelia.eform.system.property.EformProperties;
import kr.co.quamelia.eform.system.property.EformPropertyList;

/**
 * The web app as web.xml joins it, in an embedded Jetty 9.4 (once per test JVM), on the port of the settings,
 * beside the documents' context, as the README's start serves them; and plain HTTP calls to it.
 */
public class WebApp {

	/**
	 * Set by start; while non-null, start does nothing.
	 */
	private static Server server;

	public static synchronized void start() throws Exception {
		if (server != null) return;
		TestDb.ready();
		EformProperties p = EformProperties.getInstance();
		// Port from the settings, trimmed, defaulting to 8080. A non-numeric value makes parseInt
		// throw.
		server = new Server(Integer.parseInt(p.getProperty(JMonDefine.EFORM_WEB_PORT, "8080").trim()));
		WebAppContext app = new WebAppContext("src/main/webapp", "/" + p.getProperty(JMonDefine.EFORM_WEB_CONTEXT, "HybridEForm2").trim());
		// The web app's class loader asks the test class path first. Servlets and tests then share
		// the same classes, and so the same static state.
		app.setParentLoaderPriority(true);
		ContextHandler docs = new ContextHandler("/" + p.getProperty(JMonDefine.EFORM_WEB_CONTEXT_DOC, "HybridEForm2Doc").trim());
		docs.setResourceBase(EformPropertyList.EFORM_DOCUMENT_PATH);
		docs.setHandler(new ResourceHandler());
		// HandlerList offers each request to the app first, then to the documents' handler.
		server.setHandler(new HandlerList(app, docs));
		server.start();
		// isAvailable is false when the web app failed to deploy. Its cause is attached to the
		// exception.
		if (!app.isAvailable()) throw new IllegalStateException("web app did not start", app.getUnavailableException());
	}

	/** The answer of one call. */
	public static class Reply {
		public int status;
		/**
		 * The map from HttpURLConnection, which also holds the status line under a null key.
		 */
		public Map<String, List<String>> headers;
		/**
		 * Raw bytes; empty when the response has no stream.
		 */
		public byte[] body;

		/**
		 * Case-insensitive lookup that returns the first value, or null when the header is absent.
		 * The null status-line key never matches.
		 */
		public String header(String name) {
			for (Map.Entry<String, List<String>> e : headers.entrySet())
				if (name.equalsIgnoreCase(e.getKey())) return e.getValue().get(0);
			return null;
		}

		/**
		 * Always decodes as UTF-8, whatever charset the response declares.
		 */
		public String text() throws Exception {
			return new String(body, "UTF-8");
		}
	}

	/** POSTs form parameters (name, value, ...) to /HybridEForm2/&lt;servlet&gt;.do with the given request headers. */
	public static Reply post(String servlet, Map<String, String> headers, String... params) throws Exception {
		StringBuilder form = new StringBuilder();
		// Pairs are read two at a time, so a trailing name without a value is dropped: ("a", "1",
		// "b") sends "a=1".
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (form.length() > 0) form.append('&');
			form.append(URLEncoder.encode(params[i], "UTF-8")).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		return send(servlet, headers, "application/x-www-form-urlencoded; charset=UTF-8", form.toString().getBytes("UTF-8"));
	}

	public static Reply send(String servlet, Map<String, String> headers, String contentType, byte[] body) throws Exception {
		start();
		HttpURLConnection c = (HttpURLConnection) new URL(url("/" + servlet + ".do")).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", contentType);
		// Custom headers are set after Content-Type, so a Content-Type entry in headers replaces
		// the form type.
		if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
		// The body must be written and the stream closed before read asks for the response code.
		try (OutputStream out = c.getOutputStream()) {
			out.write(body);
		}
		return read(c);
	}

	public static Reply get(String absoluteUrl) throws Exception {
		start();
		return read((HttpURLConnection) new URL(absoluteUrl).openConnection());
	}

	private static Reply read(HttpURLConnection c) throws Exception {
		Reply r = new Reply();
		r.status = c.getResponseCode();
		r.headers = c.getHeaderFields();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// For status 400 and above, the body comes from the error stream, which may be null. The
		// body is then left empty.
		try (InputStream in = r.status < 400 ? c.getInputStream() : c.getErrorStream()) {
			if (in != null) in.transferTo(bytes);
		}
		r.body = bytes.toByteArray();
		return r;
	}

	/**
	 * Reads the same properties as start, so the URL matches the port and context the server uses.
	 */
	public static String url(String path) {
		EformProperties p = EformProperties.getInstance();
		return "http://localhost:" + p.getProperty(JMonDefine.EFORM_WEB_PORT, "8080").trim() + "/" + p.getProperty(JMonDefine.EFORM_WEB_CONTEXT, "HybridEForm2").trim() + path;
	}
}
