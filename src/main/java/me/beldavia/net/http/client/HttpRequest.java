package me.beldavia.net.http.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;

import me.beldavia.net.http.StoreServer;

/**
 * The SDK's small HTTP client: a base URL and a path, form parameters (in the body of a POST,
 * in the query of a GET), interceptors run before sending, and a parser for the body.
 */
public class HttpRequest {

	private final String baseUrl;
	private String path = "";
	private final Map<String, String> params = new LinkedHashMap<String, String>();
	private final List<RequestInterceptor> interceptors = new ArrayList<RequestInterceptor>();
	private JsonParser parser;
	private HttpMethod method = HttpMethod.GET;
	private String[] acceptEncodings;

	private HttpRequest(String baseUrl) {
		this.baseUrl = StoreServer.resolve(baseUrl);
	}

	public static HttpRequest create(String baseUrl) {
		return new HttpRequest(baseUrl);
	}

	public void addInterceptor(RequestInterceptor interceptor) {
		interceptors.add(interceptor);
	}

	public void setParser(JsonParser parser) {
		this.parser = parser;
	}

	public void setMethod(HttpMethod method) {
		this.method = method;
	}

	public void setAcceptEncodings(String[] encodings) {
		this.acceptEncodings = encodings;
	}

	public void setPath(String path) {
		this.path = null == path ? "" : path;
	}

	public void addParam(String name, Object value) {
		params.put(name, String.valueOf(value));
	}

	private String url() {
		if (baseUrl.endsWith("/") && path.startsWith("/")) {
			return baseUrl + path.substring(1);
		}
		if (!baseUrl.endsWith("/") && !path.startsWith("/") && path.length() > 0) {
			return baseUrl + "/" + path;
		}
		return baseUrl + path;
	}

	private String form() throws UnsupportedEncodingException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		return form.toString();
	}

	public HttpResponse execute() throws IOException, JSONException {
		String form = form();
		String target = url();
		if (HttpMethod.GET == method && form.length() > 0) {
			target += (target.indexOf('?') < 0 ? "?" : "&") + form;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
		try {
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod(method.name());
			if (null != acceptEncodings && acceptEncodings.length > 0) {
				StringBuilder value = new StringBuilder();
				for (String encoding : acceptEncodings) {
					if (value.length() > 0) {
						value.append(", ");
					}
					value.append(encoding);
				}
				connection.setRequestProperty("Accept-Encoding", value.toString());
			}
			for (RequestInterceptor interceptor : interceptors) {
				interceptor.intercept(this, connection);
			}
			if (HttpMethod.POST == method) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				try {
					out.write(form.getBytes("UTF-8"));
				} finally {
					out.close();
				}
			}
			int status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			String body = null;
			if (null != in) {
				try {
					String encoding = connection.getContentEncoding();
					if (null != encoding && encoding.contains("gzip")) {
						in = new GZIPInputStream(in);
					}
					ByteArrayOutputStream buffer = new ByteArrayOutputStream();
					byte[] chunk = new byte[4096];
					int n;
					while ((n = in.read(chunk)) != -1) {
						buffer.write(chunk, 0, n);
					}
					body = buffer.toString("UTF-8");
				} finally {
					in.close();
				}
			}
			return new HttpResponse(status, null != parser ? parser.parse(body) : body);
		} finally {
			connection.disconnect();
		}
	}
}
