/*
 * Carries the fetched user info back to ShareUserInfoFragment. It holds the fragment only weakly,
 * so a queued message does not keep a destroyed fragment alive.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class UserInfoHandler extends Handler {
	WeakReference<ShareUserInfoFragment> fragmentRef;

	public UserInfoHandler(ShareUserInfoFragment fragment) {
		fragmentRef = new WeakReference<ShareUserInfoFragment>(fragment);
	}

	@Override
	public final void handleMessage(Message msg) {
		ShareUserInfoFragment fragment = fragmentRef.get();
		// Once the fragment has been collected, the message is dropped.
		if (fragment != null) {
			fragment.updateUserInfo(msg);
		}
	}
}
