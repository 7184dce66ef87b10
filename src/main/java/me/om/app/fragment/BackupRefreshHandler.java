/*
 * Refreshes the fragment's buttons on any message, whatever its what value. It holds the fragment
 * weakly and drops messages once the fragment is collected.
 */
package me.om.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class BackupRefreshHandler extends Handler {

	private WeakReference<BackupAppsFragment> fragmentRef;

	public BackupRefreshHandler(BackupAppsFragment fragment) {
		fragmentRef = new WeakReference<BackupAppsFragment>(fragment);
	}

	@Override
	public final void handleMessage(Message msg) {
		BackupAppsFragment fragment = fragmentRef.get();
		if (fragment != null) {
			fragment.refreshButtons();
		}
	}
}
