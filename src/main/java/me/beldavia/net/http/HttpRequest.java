package me.beldavia.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.util.EntityUtils;

/**
 * One HTTP request to the store's API: a base URL and a path, query parameters (sent in the URL)
 * and body parameters (encoded by the BodyEncoder, JSON for ApiRequest), headers, and the parser
 * that reads the answer. get() sends a GET, post() a POST, execute() a POST when there are body
 * parameters and a GET otherwise. Each returns an ApiResponse, never null: a request that got no
 * answer has status 0 and no data.
 */
public class HttpRequest<T extends HttpRequest<T>> implements FeedbackRequest {

	public static boolean debug = false;

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	private final String baseUrl;
	private String path;
	private final Map<String, Object> queryParams = new LinkedHashMap<String, Object>();
	private final Map<String, Object> bodyParams = new LinkedHashMap<String, Object>();
	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	private BodyEncoder bodyEncoder;
	private ResponseParser responseParser;
	private RequestOption contentType;
	private ApiCookieStore cookieStore;
	private ApiRetryPolicy retryPolicy;

	public HttpRequest(String url) {
		this.baseUrl = StoreServer.resolve(url);
	}

	public void setBodyEncoder(BodyEncoder encoder) {
		this.bodyEncoder = encoder;
	}

	public void setResponseParser(ResponseParser parser) {
		this.responseParser = parser;
	}

	public void contentType(RequestOption option) {
		this.contentType = option;
	}

	public void accept(RequestOption... options) {
		StringBuilder value = new StringBuilder();
		for (RequestOption option : options) {
			if (value.length() > 0) {
				value.append(", ");
			}
			value.append(option.getMediaType());
		}
		headers.put("Accept", value.toString());
	}

	public void acceptEncoding(String... encodings) {
		header("Accept-Encoding", (Object[]) encodings);
	}

	public void header(String name, Object... values) {
		StringBuilder value = new StringBuilder();
		for (Object v : values) {
			if (value.length() > 0) {
				value.append(", ");
			}
			value.append(v);
		}
		headers.put(name, value.toString());
	}

	public void setCookieStore(ApiCookieStore store) {
		this.cookieStore = store;
	}

	public void setRetryPolicy(ApiRetryPolicy policy) {
		this.retryPolicy = policy;
	}

	/** The path below the base URL this request goes to. */
	public T setPath(String path) {
		this.path = path;
		return self();
	}

	/** A parameter sent in the URL's query. */
	public T addParam(String name, Object value) {
		queryParams.put(name, value);
		return self();
	}

	/** A parameter sent in the body (a POST). */
	public T addBodyParam(String name, Object value) {
		bodyParams.put(name, value);
		return self();
	}

	@SuppressWarnings("unchecked")
	private T self() {
		return (T) this;
	}

	@Override
	public Map<String, Object> getParams() {
		return bodyParams;
	}

	public String getUrl() {
		StringBuilder url = new StringBuilder(baseUrl);
		if (null != path && path.length() > 0) {
			boolean slashEnd = url.length() > 0 && url.charAt(url.length() - 1) == '/';
			boolean slashStart = path.startsWith("/");
			if (slashEnd && slashStart) {
				url.append(path.substring(1));
			} else if (slashEnd || slashStart) {
				url.append(path);
			} else {
				url.append('/').append(path);
			}
		}
		String query = encodeQuery(queryParams);
		if (query.length() > 0) {
			url.append(url.indexOf("?") < 0 ? '?' : '&').append(query);
		}
		return url.toString();
	}

	static String encodeQuery(Map<String, Object> params) {
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, Object> param : params.entrySet()) {
				if (query.length() > 0) {
					query.append('&');
				}
				query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=');
				if (null != param.getValue()) {
					query.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return query.toString();
	}

	public ApiResponse execute() {
		return send(bodyParams.isEmpty() ? "GET" : "POST");
	}

	public ApiResponse get() {
		return send("GET");
	}

	public ApiResponse post() {
		return send("POST");
	}

	private ApiResponse send(String method) {
		int failures = 0;
		while (true) {
			try {
				return connect(method);
			} catch (IOException e) {
				failures++;
				if (null == retryPolicy || !retryPolicy.shouldRetry(failures)) {
					if (debug) {
						e.printStackTrace();
					}
					return new ApiJsonResponse(0, null, null, null);
				}
				try {
					Thread.sleep(retryPolicy.getBackoffMillis(failures));
				} catch (InterruptedException ie) {
					Thread.currentThread().interrupt();
					return new ApiJsonResponse(0, null, null, null);
				}
			}
		}
	}

	private ApiResponse connect(String method) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(getUrl()).openConnection();
		try {
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			connection.setRequestMethod(method);
			for (Map.Entry<String, String> header : headers.entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
			if (null != cookieStore) {
				cookieStore.addTo(connection);
			}
			if ("POST".equals(method)) {
				HttpEntity body = null != bodyEncoder ? bodyEncoder.encode(this)
						: new org.apache.http.entity.StringEntity(encodeQuery(bodyParams), org.apache.http.entity.ContentType.APPLICATION_FORM_URLENCODED);
				if (null != contentType) {
					connection.setRequestProperty("Content-Type", contentType.getMediaType() + "; charset=UTF-8");
				} else if (null != body.getContentType()) {
					connection.setRequestProperty("Content-Type", body.getContentType().getValue());
				} else {
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				}
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				try {
					body.writeTo(out);
				} finally {
					out.close();
				}
			}
			int status = connection.getResponseCode();
			if (null != cookieStore) {
				cookieStore.readFrom(connection);
			}
			Map<String, String> meta = new LinkedHashMap<String, String>();
			for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
				if (null != field.getKey() && !field.getValue().isEmpty()) {
					meta.put(field.getKey(), field.getValue().get(0));
				}
			}
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			Object data = null;
			String raw = null;
			if (null != in) {
				BasicHttpEntity entity = new BasicHttpEntity();
				entity.setContent(in);
				entity.setContentLength(connection.getContentLength());
				entity.setContentType(connection.getContentType());
				entity.setContentEncoding(connection.getContentEncoding());
				try {
					if (null != responseParser) {
						data = responseParser.parse(entity);
						raw = responseParser.rawResponse;
					} else {
						data = EntityUtils.toString(entity, "UTF-8");
					}
				} catch (RuntimeException e) {
					// an answer the parser cannot read has no data
					e.printStackTrace();
					data = null;
				} finally {
					in.close();
				}
			}
			return new ApiJsonResponse(status, data, meta, raw);
		} finally {
			connection.disconnect();
		}
	}
}
