/*
 * Reports a click on one image through ImageApi.recordClick; onImageActionClicked runs it on a new
 * Thread each time an image is opened.
 */
package me.om.app.fragment;

import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.ImageDetailsProto;

final class RecordViewRunnable implements Runnable {
	final ImageDetailsProto.ImageDetails details;
	final ShareImageBaseFragment fragment;

	RecordViewRunnable(final ShareImageBaseFragment fragment, final ImageDetailsProto.ImageDetails details) {
		this.fragment = fragment;
		this.details = details;
	}

	@Override
	public final void run() {
		ImageApi.recordClick(fragment.getActivity(), details.getImageId());
	}
}
