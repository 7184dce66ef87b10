package me.beldavia.net.http;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

/** Turns a request's body parameters into the entity it sends. */
public abstract class BodyEncoder {

	public abstract HttpEntity encode(FeedbackRequest request);

	/** A UTF-8 JSON entity of text. */
	protected HttpEntity createEntity(String text) {
		return new StringEntity(text, ContentType.create(RequestOption.DEFAULT.getMediaType(), "UTF-8"));
	}
}
