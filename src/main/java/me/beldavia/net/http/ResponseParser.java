package me.beldavia.net.http;

import org.apache.http.HttpEntity;

/** Reads a response entity into the response's data; rawResponse keeps the text when debugging. */
public abstract class ResponseParser {

	protected String rawResponse;

	public abstract Object parse(HttpEntity entity);

	public String getRawResponse() {
		return rawResponse;
	}
}
