/*
 * Loader for one page of a user's favourite images, fetched from the "image/user/keep" endpoint.
 * It also stores the total count and page count in ShareFavoritesFragment's static fields, which
 * that fragment reads back for paging.
 */
package me.om.app.fragment;

import android.content.Context;

import java.util.List;

import me.beldavia.api.request.ImageUserKeepListRequest;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.protobuf.ImageUserKeepListProto.ImageUserKeepList;

public final class FavoriteImageLoader extends
		CachedListLoader<ImageDetailsProto.ImageDetails> {

	/**
	 * Page number sent with the request; the fragment's createLoader supplies it.
	 */
	private int page = 0;
	private String userId, userName;

	public FavoriteImageLoader(Context context, int page, String userId,
			String userName) {
		super(context);
		this.page = page;
		this.userId = userId;
		this.userName = userName;
	}

	@Override
	public final List<ImageDetailsProto.ImageDetails> loadItems() {
		// If the user id or name is missing, nothing is fetched and null is returned.
		if (userId == null || userName == null) {
			return null;
		}
		Context ctx = getContext();
		List<ImageDetailsProto.ImageDetails> imageList = null;
		ImageUserKeepListRequest findReq = new ImageUserKeepListRequest(ctx,
				"image/user/keep");
		ImageUserKeepList response = (ImageUserKeepList) findReq.fetch(
				new String[]{userId, userName, String.valueOf(page)});
		// favCount is written after every fetch, but favPages only changes when the response has
		// at least one image, so an empty page keeps the old page count.
		ShareFavoritesFragment.favCount = findReq.getTotalCount();
		if (response != null
				&& response.getKeepImageCount() > 0) {
			ShareFavoritesFragment.favPages = response.getPagesCount();
			imageList = response.getKeepImageList();
		}
		return imageList;
	}
}
