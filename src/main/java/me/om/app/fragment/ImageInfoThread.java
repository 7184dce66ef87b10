/*
 * Background thread that fetches dimensions for one image through ImageApi.getFavoriteState using
 * the share key. It posts them to the fragment's adSlot as a message with what 3, the width in
 * arg1 and the height in arg2. Nothing is sent when the call returns null or adSlot is unset.
 */
package me.om.app.fragment;

import android.os.Message;

import me.beldavia.api.request.ImageApi;
import me.beldavia.model.Dimensions;

final class ImageInfoThread extends Thread {
	
	final ShareDetailFragment fragment;
	private String imageId;
	private String shareKey;

	ImageInfoThread(ShareDetailFragment fragment, String imageId, String key)
	{
		this.fragment = fragment;
		this.imageId = imageId;
		this.shareKey = key;
	}

	@Override
	public final void run() {
		super.run();
		Dimensions dimensions = ImageApi.getFavoriteState(fragment.getActivity(), this.shareKey, this.imageId);
		if ((dimensions != null) && (fragment.adSlot != null)) {
			Message iconMessage = new Message();
			iconMessage.what = 3;
			iconMessage.arg1 = dimensions.width;
			iconMessage.arg2 = dimensions.height;
			fragment.adSlot.sendMessage(iconMessage);
		}
	}
}
