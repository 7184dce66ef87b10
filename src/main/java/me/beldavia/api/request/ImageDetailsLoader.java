/*
 * Fetches the details of one image and caches them, through three BaseRequest hooks. buildRequest
 * sends a GET that carries the first argument as imageId. parseResponse maps the nested
 * "imageDetails" object with ProtoMapper and stores the result through saveToCache. loadFromCache
 * rebuilds the same message type from a stored entry.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.ImageDetailsProto;

public final class ImageDetailsLoader extends BaseRequest {
	public ImageDetailsLoader(Context context, String path) {
		super(context, path);
	}

	@Override
	protected final ApiResponse buildRequest(String prefix,
			String path, String[] args) {
		return newRequest("http://api.service.example", prefix)
				.setPath(path)
				.addParam("imageId", args[0]).get();
	}

	@Override
	protected final Object parseResponse(ApiResponse response,
			String path, String[] args) {
		return ImageDetailsLoader.parseDetails(response, path,
				args);
	}

	private static ImageDetailsProto.ImageDetails parseDetails(
			ApiResponse response, String path,
			String[] args) {
		try {
			JsonObject jsonObject = (JsonObject) response.getData();
			if (jsonObject != null) {
				// Only the nested "imageDetails" object is mapped, and outer fields are ignored.
				// Any exception from mapping or caching is caught below and yields null.
				ImageDetailsProto.ImageDetails imagedetails = ProtoMapper
						.toImageDetails(jsonObject.getJsonObject("imageDetails"));
				saveToCache(response, imagedetails, path, args);
				return imagedetails;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Object loadFromCache(CacheEntry entry,
			String[] args) {
		// This class must match the type parseDetails caches, or entries will not restore as
		// ImageDetails.
		return entry
				.load(ImageDetailsProto.ImageDetails.class);
	}
}
