/*
 * Background thread that fetches a user's profile info from "image/user/info" for the id and name
 * stored on the fragment, then posts it to the fragment's handler as a what == 1 message.
 */
package me.om.app.fragment;

import android.os.Message;
import android.support.v4.app.FragmentActivity;

import me.beldavia.api.request.ImageUserInfoRequest;
import me.beldavia.protobuf.ImageUserInfoItemProto.ImageUserInfoItem;

final class UserInfoThread extends Thread {

	final ShareUserInfoFragment fragment;

	UserInfoThread(ShareUserInfoFragment parentFragment) {
		this.fragment = parentFragment;
	}

	@Override
	public final void run() {
		FragmentActivity activity = fragment.getActivity();
		ImageUserInfoItem info = (ImageUserInfoItem) new ImageUserInfoRequest(
				activity, "image/user/info").fetch(new String[]{fragment.userId,
				fragment.userName});
		// Nothing is posted when the fragment has been detached or destroyed, since onDestroy
		// clears the handler.
		if (fragment.isAdded() && fragment.handler != null) {
			Message msg = new Message();
			msg.what = 1;
			// A failed fetch is replaced by an empty item, so updateUserInfo always receives a
			// non-null object and the counts fall back to the item's defaults.
			if (info == null) {
				info = new ImageUserInfoItem();
			}
			// The name shown in the header always comes from the fragment, not from the response.
			info.userName = fragment.userName;
			msg.obj = info;
			fragment.handler.sendMessage(msg);
		}
	}
}
