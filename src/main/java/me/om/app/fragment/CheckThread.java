/*
 * Rechecks each APK queued in the fragment's pendingApks on a background thread, refreshing it
 * against the activity. Whenever an APK's versionStatus changed, it posts an OP_REMOVE_ITEM
 * message carrying that APK to the fragment's handler.
 */
package me.om.app.fragment;

import android.os.Message;

import java.util.Iterator;

import me.beldavia.model.LocalApkInfo;

final class CheckThread extends Thread {
	final ApkManagerTabFragment owner;

	CheckThread(ApkManagerTabFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void run() {
		if (owner.pendingApks == null) {
			return;
		}
		synchronized (owner.pendingApks) {
			Iterator iterator = owner.pendingApks.iterator();
			while (iterator.hasNext()) {
				LocalApkInfo pendingApk = (LocalApkInfo)iterator.next();
				int oldStatus = pendingApk.versionStatus;
				pendingApk.refresh(owner.getActivity());
				if (oldStatus != pendingApk.versionStatus) {
					Message message = new Message();
					message.what = ApkManagerTabFragment.OP_REMOVE_ITEM;
					message.obj = pendingApk;
					owner.handler.sendMessage(message);
				}
			}
			// Every queued APK is dropped, whether its status changed or not, so each is checked
			// once.
			owner.pendingApks.clear();
		}
	}
}
