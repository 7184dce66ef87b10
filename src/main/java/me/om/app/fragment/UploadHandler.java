/*
 * Handler that passes upload progress messages to ImageUploadFragment.updateProgress on the thread
 * that created it. It holds the fragment only through a weak reference, so pending messages cannot
 * keep a destroyed fragment alive, and messages that arrive after the fragment is collected are
 * dropped.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class UploadHandler extends Handler {
	private WeakReference<ImageUploadFragment> fragmentRef = null;

	public UploadHandler(ImageUploadFragment fragment) {
		fragmentRef=new WeakReference<ImageUploadFragment>(fragment);
	}

	@Override
	public final void handleMessage(Message msg) {
		ImageUploadFragment fragment = fragmentRef.get();
		if (fragment != null)
			fragment.updateProgress(msg);
	

	}
}
