package me.beldavia.net.http.client;

/** The SDK client's answer: the HTTP status (0 when none came) and the parsed body. */
public class HttpResponse {

	private final int statusCode;
	private final Object body;

	public HttpResponse(int statusCode, Object body) {
		this.statusCode = statusCode;
		this.body = body;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public Object getBody() {
		return body;
	}
}
