package me.beldavia.net.http;

import java.util.Map;

/** What a BodyEncoder reads from the request it encodes: the body parameters. */
public interface FeedbackRequest {
	Map<String, Object> getParams();
}
