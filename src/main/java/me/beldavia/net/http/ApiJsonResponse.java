package me.beldavia.net.http;

import java.util.Map;

/** An ApiResponse whose body went through a response parser (the JSON handlers). */
public class ApiJsonResponse extends ApiResponse {

	private final String rawResponse;

	public ApiJsonResponse(int statusCode, Object data, Map<String, String> meta, String rawResponse) {
		super(statusCode, data, meta);
		this.rawResponse = rawResponse;
	}

	/** The body text, kept only while HttpRequest.debug is on. */
	public String getRawResponse() {
		return rawResponse;
	}
}
