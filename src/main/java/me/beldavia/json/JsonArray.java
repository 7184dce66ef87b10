package me.beldavia.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON array: org.json's array whose nested objects and arrays are JsonObject / JsonArray, whose
 * failures are the unchecked JsonException.
 */
public class JsonArray extends JSONArray {

	public JsonArray() {
		super();
	}

	public JsonArray(String json) {
		super();
		Object value = JsonObject.parse(json);
		if (!(value instanceof JsonArray)) {
			throw new JsonException("Not a JSON array: " + json);
		}
		JsonArray source = (JsonArray) value;
		for (int i = 0; i < source.length(); i++) {
			put(source.opt(i));
		}
	}

	@Override
	public Object get(int index) {
		try {
			return super.get(index);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	@Override
	public String getString(int index) {
		try {
			return super.getString(index);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	@Override
	public int getInt(int index) {
		try {
			return super.getInt(index);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	@Override
	public long getLong(int index) {
		try {
			return super.getLong(index);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public JsonObject getJsonObject(int index) {
		Object value = get(index);
		if (value instanceof JSONObject) {
			return (JsonObject) JsonObject.convert(value);
		}
		throw new JsonException("Value at " + index + " is not a JSON object");
	}

	public JsonArray getJsonArray(int index) {
		Object value = get(index);
		if (value instanceof JSONArray) {
			return (JsonArray) JsonObject.convert(value);
		}
		throw new JsonException("Value at " + index + " is not a JSON array");
	}

	public JsonObject optJsonObject(int index) {
		Object value = opt(index);
		return value instanceof JSONObject ? (JsonObject) JsonObject.convert(value) : null;
	}

	public JsonArray optJsonArray(int index) {
		Object value = opt(index);
		return value instanceof JSONArray ? (JsonArray) JsonObject.convert(value) : null;
	}

	@Override
	public JsonArray put(Object value) {
		super.put(JsonObject.convert(value));
		return this;
	}

	@Override
	public JsonArray put(int value) {
		super.put(value);
		return this;
	}

	@Override
	public JsonArray put(long value) {
		super.put(value);
		return this;
	}

	@Override
	public JsonArray put(boolean value) {
		super.put(value);
		return this;
	}
}
