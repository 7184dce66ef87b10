package me.beldavia.net.http.client;

import org.json.JSONException;
import org.json.JSONTokener;

/** Reads a response body as JSON: an org.json JSONObject or JSONArray, null for an empty body. */
public class JsonParser {

	public Object parse(String body) throws JSONException {
		if (null == body || 0 == body.trim().length()) {
			return null;
		}
		return new JSONTokener(body).nextValue();
	}
}
