/*
 * Background thread that requests page "1" of the fragment's image reviews. If the result is not
 * null and adSlot is set, it sends adSlot an empty message with what 0; the result is used only as
 * that signal.
 */
package me.om.app.fragment;

import me.beldavia.api.request.ImageReviewsRequest;

final class StatusCheckThread extends Thread {
	
	final ShareDetailFragment fragment;

	StatusCheckThread(ShareDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		super.run();
		if (ImageReviewsRequest.create(fragment.getActivity()).fetch(this.fragment.imageId, "1") != null)
			if (this.fragment.adSlot != null)
				this.fragment.adSlot.sendEmptyMessage(0);
	}
}
