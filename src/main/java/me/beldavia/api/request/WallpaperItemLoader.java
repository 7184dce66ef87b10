/*
 * Fetches one wallpaper by id and maps the JSON reply into a WallpaperItem proto. It holds the
 * image URLs, size, category, share and like counts, a rating, a derived file name and the tags.
 * buildRequest sends the id, parseResponse delegates to parseWallpaperItem, and loadFromCache
 * reads back the WallpaperItem class the parser stores. Every reply that parses without an
 * exception is cached, whatever its tag count.
 */
package me.beldavia.api.request;

import android.content.Context;

import me.beldavia.request.BaseRequest;
import me.beldavia.cache.CacheEntry;
import me.beldavia.net.http.ApiResponse;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonObject;
import me.beldavia.protobuf.TagItemProto;
import me.beldavia.protobuf.WallpaperItemProto;

public final class WallpaperItemLoader extends BaseRequest {

	public WallpaperItemLoader(Context context, String taskId) {
		super(context, taskId);
	}

	@Override
	protected final ApiResponse buildRequest(String path, String api, String... params) {
		// params[0] is the wallpaper id; an empty params array throws before execute runs.
		return newRequest("http://api4.example", path).setPath(api).addParam("id", params[0]).execute();
	}
	
	@Override
	protected final Object loadFromCache(CacheEntry entry, String[] params) {
		return entry.load(WallpaperItemProto.WallpaperItem.class);
	}

	@Override
	protected final Object parseResponse(ApiResponse res, String path, String[] params) {
		return parseWallpaperItem(res, path, params);
	}
	
	/**
	 * Returns null when the result is absent or on any exception. The file name is cut from
	 * imgUrl, so ".../walls/sunset.jpg" gives "sunset". If imgUrl has no "." after its last "/",
	 * the whole text after that "/" is taken.
	 */
	private static WallpaperItemProto.WallpaperItem parseWallpaperItem(ApiResponse response, String path,
			String... params) {
		WallpaperItemProto.WallpaperItem wallpaperItem = null;
		try {
			JsonObject jsonWallpaperItem = (JsonObject) response.getData();
			if (null != jsonWallpaperItem) {
				wallpaperItem = new WallpaperItemProto.WallpaperItem();
				wallpaperItem.setId(jsonWallpaperItem.optString("id"));
				wallpaperItem.setImgUrl(jsonWallpaperItem.optString("imgUrl"));
				wallpaperItem.setListImg(jsonWallpaperItem.optString("list_img"));
				wallpaperItem.setDetailImg(jsonWallpaperItem.optString("detail_img"));
				wallpaperItem.setResolution(jsonWallpaperItem
						.optString("resolution"));
				// size is the only field read with optLong. The download, share and like counts
				// below are kept as strings.
				wallpaperItem.setSize(jsonWallpaperItem.optLong("size"));

				wallpaperItem.setCategoryId(jsonWallpaperItem
						.optInt("categoryId"));
				wallpaperItem.setCategoryName(jsonWallpaperItem
						.optString("categoryName"));
				wallpaperItem.setDownloadCount(jsonWallpaperItem
						.optString("downloadCount"));
				wallpaperItem.setShareLink(jsonWallpaperItem
						.optString("shareLink"));
				wallpaperItem.setShareContent(jsonWallpaperItem
						.optString("shareContent"));
				wallpaperItem.setShareCount(jsonWallpaperItem
						.optString("shareCount"));
				wallpaperItem.setLikeCount(jsonWallpaperItem
						.optString("likeCount"));
				wallpaperItem.setImageRating(jsonWallpaperItem
						.optInt("imageRating"));

				// file name is the last path segment of the image URL without its extension
				wallpaperItem.setFileName(ProtoMapper.imageFileName(wallpaperItem.getImgUrl()));

				JsonArray jsonTags = jsonWallpaperItem.optJsonArray("tags");
				// Tags are added in array order, one TagItem per element with its id and name. A
				// missing array adds none.
				if (null != jsonTags) {
					JsonObject jsonTagItem = null;
					for (int i = 0; i < jsonTags.length(); i++) {
						jsonTagItem = jsonTags.getJsonObject(i);
						TagItemProto.TagItem tag = new TagItemProto.TagItem();
						tag.setTagId(jsonTagItem.optString("tagId"));
						tag.setTagName(jsonTagItem.optString("tagName"));
						wallpaperItem
								.addTagItem(tag);
					}
				}
				// Caching happens after the tags are added, so a failure in any tag leaves nothing
				// cached and the result null.
				saveToCache(response, wallpaperItem, path, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
			wallpaperItem = null;
		}
		return wallpaperItem;
	}
	
}
