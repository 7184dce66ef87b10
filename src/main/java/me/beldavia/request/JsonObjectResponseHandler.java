/*
 * Turns an HTTP response body into a JsonObject, unwrapping gzip when the content encoding asks
 * for it. Read and parse failures yield null instead of throwing.
 */
package me.beldavia.request;

import java.io.IOException;

import me.beldavia.json.JsonException;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.GzipEntity;
import me.beldavia.net.http.HttpRequest;
import me.beldavia.net.http.ResponseParser;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;

public final class JsonObjectResponseHandler extends ResponseParser {

	@Override
	public final Object parse(HttpEntity entity) {
		return parseObject(entity);
	}

	private JsonObject parseObject(HttpEntity entity) {
		JsonObject json = null;
		HttpEntity decoded = entity;
		Header h = entity.getContentEncoding();
		// The body is decompressed only when a Content-Encoding header contains "gzip". Otherwise
		// it is read as is.
		if (null != h && null != h.getValue()
				&& h.getValue().contains("gzip")) {
			decoded = new GzipEntity(entity);
		}
		try {
			String c = null;
			// UTF-8 is only the fallback, used when the entity declares no charset of its own.
			c = EntityUtils.toString(decoded, "UTF-8");
			// The raw text is kept only while the shared debug flag is set.
			if (HttpRequest.debug) {
				this.rawResponse = c;
			}

			// A body that is not a JSON object throws JsonException here, leaving the result null.
			json = new JsonObject(c);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (JsonException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			// Out of memory while reading the response: the process is terminated.
			e.printStackTrace();
			System.runFinalization();
			System.exit(0);
		}
		return json;
	}
}
