package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.cache.CacheHelper;
import me.beldavia.json.JsonObject;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.protobuf.ImageActivityDetailsProto;

public final class ActivityDetailsLoader extends BaseRequest {
	public ActivityDetailsLoader(Context paramContext, String paramString) {
		super(paramContext, paramString);
	}

	@Override
	protected final ApiResponse buildRequest(String paramString1,
			String paramString2, String[] paramArrayOfString) {
		return newRequest("http://api.service.example", paramString1)
				.setPath(paramString2)
				.addParam("activityId", paramArrayOfString[0]).get();
	}

	@Override
	protected final Object parseResponse(ApiResponse paramApiResponse,
			String paramString, String[] paramArrayOfString) {
		return ActivityDetailsLoader.parseDetails(paramApiResponse,
				paramString, paramArrayOfString);
	}

	private static ImageActivityDetailsProto.ImageActivityDetails parseDetails(
			ApiResponse paramApiResponse, String paramString,
			String[] paramArrayOfString) {
		try {
			JsonObject localObject = (JsonObject) paramApiResponse.getData();
			if (localObject != null) {
				ImageActivityDetailsProto.ImageActivityDetails localImageActivityDetails = new ImageActivityDetailsProto.ImageActivityDetails();
				localImageActivityDetails.setActivityId(localObject
						.getString("activityId"));
				localImageActivityDetails.setImage(localObject.getString("image"));
				localImageActivityDetails.setLikeCount(localObject
						.getString("likeCount"));
				localImageActivityDetails
						.setRevCount(localObject.getString("revCount"));
				localImageActivityDetails.setShareDescription(localObject
						.getString("shareDescription"));
				localImageActivityDetails.setShareLink(localObject
						.getString("shareLink"));
				localImageActivityDetails.setSummary(localObject.getString("summary"));
				localImageActivityDetails.setTitle(localObject.getString("title"));
				localImageActivityDetails.setRules(localObject.getString("rules"));
				localImageActivityDetails.setShareCount(localObject
						.getString("shareCount"));
				CacheHelper.saveMessage(paramApiResponse.getCacheTime(),
						1800000L,
						localImageActivityDetails,
						paramString,
						paramArrayOfString);
				return localImageActivityDetails;
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Object loadFromCache(CacheEntry paramCacheEntry,
			String[] paramArrayOfString) {
		return paramCacheEntry
				.load(ImageActivityDetailsProto.ImageActivityDetails.class);
	}
}
