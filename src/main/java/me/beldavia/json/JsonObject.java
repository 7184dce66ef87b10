package me.beldavia.json;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A JSON object: org.json's object whose nested objects and arrays are JsonObject / JsonArray,
 * whose failures are the unchecked JsonException.
 */
public class JsonObject extends JSONObject {

	public JsonObject() {
		super();
	}

	public JsonObject(String json) {
		super();
		Object value = parse(json);
		if (!(value instanceof JSONObject)) {
			throw new JsonException("Not a JSON object: " + json);
		}
		copy((JSONObject) value, this);
	}

	@SuppressWarnings("rawtypes")
	public JsonObject(Map map) {
		super();
		if (null != map) {
			for (Object o : map.entrySet()) {
				Map.Entry entry = (Map.Entry) o;
				put(String.valueOf(entry.getKey()), entry.getValue());
			}
		}
	}

	/** Parses a JSON text into a JsonObject, JsonArray, String, Number, Boolean or NULL. */
	static Object parse(String json) {
		if (null == json) {
			throw new JsonException("null text");
		}
		try {
			return convert(new JSONTokener(json).nextValue());
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	/** Turns org.json values (deeply) into the classes of this package. */
	static Object convert(Object value) {
		if (value instanceof JSONObject && !(value instanceof JsonObject)) {
			JsonObject object = new JsonObject();
			copy((JSONObject) value, object);
			return object;
		}
		if (value instanceof JSONArray && !(value instanceof JsonArray)) {
			JsonArray array = new JsonArray();
			JSONArray source = (JSONArray) value;
			for (int i = 0; i < source.length(); i++) {
				array.put(source.opt(i));
			}
			return array;
		}
		return value;
	}

	private static void copy(JSONObject source, JsonObject target) {
		Iterator<String> names = source.keys();
		while (names.hasNext()) {
			String name = names.next();
			target.put(name, source.opt(name));
		}
	}

	@Override
	public Object get(String name) {
		try {
			return super.get(name);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	@Override
	public String getString(String name) {
		try {
			return super.getString(name);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public String getString(String name, String fallback) {
		return optString(name, fallback);
	}

	@Override
	public int getInt(String name) {
		try {
			return super.getInt(name);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	@Override
	public long getLong(String name) {
		try {
			return super.getLong(name);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	@Override
	public boolean getBoolean(String name) {
		try {
			return super.getBoolean(name);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	@Override
	public double getDouble(String name) {
		try {
			return super.getDouble(name);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
	}

	public JsonArray getJsonArray(String name) {
		Object value = get(name);
		if (value instanceof JSONArray) {
			return (JsonArray) convert(value);
		}
		throw new JsonException("Value at " + name + " is not a JSON array");
	}

	public JsonObject getJsonObject(String name) {
		Object value = get(name);
		if (value instanceof JSONObject) {
			return (JsonObject) convert(value);
		}
		throw new JsonException("Value at " + name + " is not a JSON object");
	}

	public JsonArray optJsonArray(String name) {
		Object value = opt(name);
		return value instanceof JSONArray ? (JsonArray) convert(value) : null;
	}

	public JsonObject optJsonObject(String name) {
		Object value = opt(name);
		return value instanceof JSONObject ? (JsonObject) convert(value) : null;
	}

	@Override
	public JsonObject put(String name, Object value) {
		try {
			super.put(name, convert(value));
		} catch (JSONException e) {
			throw new JsonException(e);
		}
		return this;
	}

	@Override
	public JsonObject put(String name, int value) {
		try {
			super.put(name, value);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
		return this;
	}

	@Override
	public JsonObject put(String name, long value) {
		try {
			super.put(name, value);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
		return this;
	}

	@Override
	public JsonObject put(String name, boolean value) {
		try {
			super.put(name, value);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
		return this;
	}

	@Override
	public JsonObject put(String name, double value) {
		try {
			super.put(name, value);
		} catch (JSONException e) {
			throw new JsonException(e);
		}
		return this;
	}
}
