/*
 * Forwards every message to the fragment's handleBackupMessage on the looper this handler was
 * created on. It holds the fragment only through a weak reference and drops messages once the
 * fragment is collected.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class BackupMessageHandler extends Handler {
	private WeakReference<BackupAppsFragment> fragmentRef;

	public BackupMessageHandler(BackupAppsFragment fragment) {
		this.fragmentRef = new WeakReference<BackupAppsFragment>(fragment);
	}

	public final void handleMessage(Message msg) {
		BackupAppsFragment fragment = fragmentRef.get();
		if (fragment != null) {
			fragment.handleBackupMessage(msg);
		}
	}
}
