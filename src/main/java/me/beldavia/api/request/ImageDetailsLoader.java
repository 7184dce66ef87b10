package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.ImageDetailsProto;

public final class ImageDetailsLoader extends BaseRequest {
	public ImageDetailsLoader(Context paramContext, String paramString) {
		super(paramContext, paramString);
	}

	@Override
	protected final ApiResponse buildRequest(String paramString1,
			String paramString2, String[] paramArrayOfString) {
		return newRequest("http://api.service.example", paramString1)
				.setPath(paramString2)
				.addParam("imageId", paramArrayOfString[0]).get();
	}

	@Override
	protected final Object parseResponse(ApiResponse paramApiResponse,
			String paramString, String[] paramArrayOfString) {
		return ImageDetailsLoader.parseDetails(paramApiResponse, paramString,
				paramArrayOfString);
	}

	private static ImageDetailsProto.ImageDetails parseDetails(
			ApiResponse paramApiResponse, String paramString,
			String[] paramArrayOfString) {
		try {
			JsonObject jsonobject = (JsonObject) paramApiResponse.getData();
			if (jsonobject != null) {
				ImageDetailsProto.ImageDetails imagedetails = ProtoMapper
						.toImageDetails(jsonobject.getJsonObject("imageDetails"));
				saveToCache(paramApiResponse, imagedetails, paramString, paramArrayOfString);
				return imagedetails;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Object loadFromCache(CacheEntry paramCacheEntry,
			String[] paramArrayOfString) {
		return paramCacheEntry
				.load(ImageDetailsProto.ImageDetails.class);
	}
}
