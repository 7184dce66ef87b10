/*
 * Background task that raises an ImageDetails share count in place during onPreExecute, then
 * reports the share for its image id through ImageApi.recordShare in doInBackground.
 */
package me.om.app.fragment;

import android.text.TextUtils;

import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.BackgroundTask;

final class ShareCountTask extends BackgroundTask {
	
	public ShareCountTask(BaseImageListFragment fragment, ImageDetailsProto.ImageDetails imageDetails) {
		this.owner = fragment;
		this.imageDetails = imageDetails;
	}

	final BaseImageListFragment owner;
	
	private ImageDetailsProto.ImageDetails imageDetails;
	
	@Override
	protected final Object doInBackground(Object[] objects) {
        String id = imageDetails.getImageId();
		return ImageApi.recordShare(owner.getActivity(), id, 0);
	}
	
	@Override
	protected final void onPreExecute() {
		// The local count changes only while the fragment is added; the report still goes out
		// either way.
		if(this.owner.isAdded()) {
			String temp = this.imageDetails.getShareCount();
			int count = 0;
			// An empty, missing or non-numeric count is treated as 0 and so becomes 1; e.g. "7"
			// becomes "8".
			if(!TextUtils.isEmpty(temp)) {
				try {
					count = Integer.parseInt(temp);
				} catch (Exception e) {
					
				}
			}

			++count;
			this.imageDetails.setShareCount(String.valueOf(count));
		}
	}
}
