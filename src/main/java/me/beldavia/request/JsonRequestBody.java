/*
 * Encodes a request's parameters as a JSON object and hands its text to createEntity as the
 * request body.
 */
package me.beldavia.request;

import me.beldavia.json.JsonObject;
import me.beldavia.net.http.BodyEncoder;
import me.beldavia.net.http.FeedbackRequest;

import org.apache.http.HttpEntity;

public final class JsonRequestBody extends BodyEncoder {

	@Override
	public final HttpEntity encode(FeedbackRequest request) {
		final JsonObject json = new JsonObject(request.getParams());
		return createEntity(json.toString());
	}
}
