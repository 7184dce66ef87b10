package me.beldavia.json;

import org.json.JSONException;
import org.json.JSONTokener;

/** Reads the values of a JSON text one after another, as JsonObject / JsonArray / plain values. */
public class JsonResponse extends JSONTokener {

	public JsonResponse(String text) {
		super(text);
	}

	@Override
	public Object nextValue() {
		try {
			return JsonObject.convert(super.nextValue());
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}
}
