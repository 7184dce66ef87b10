/*
 * Installs every selected APK with a non-empty name, first queuing it in pendingApks so its status
 * can be rechecked later. With AUTO_INSTALL on, non-opk files go to an InstallThread. opk files
 * are opened with BeldaViaUtils.openFile, and so is every file when the preference is off.
 */
package me.om.app.fragment;

import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

import me.beldavia.model.LocalApkInfo;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

final class InstallAllListener implements View.OnClickListener {
	final ApkManagerTabFragment owner;

	InstallAllListener(ApkManagerTabFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onClick(View v) {
		synchronized (owner.selectedApks) {
			for (LocalApkInfo item : owner.selectedApks) {
				if (item == null || item.appName == null || item.appName.length() <= 0) {
					continue;
				}
				owner.pendingApks.add(item);
				File file = new File(item.filePath);
				if (PreferenceManager.getDefaultSharedPreferences(owner.getActivity()).getBoolean("AUTO_INSTALL", false)) {
					String fileExt = BeldaViaUtils.getFileExtension(file);
					// A missing or empty extension counts as not opk and takes the thread route.
					if (TextUtils.isEmpty(fileExt) || !fileExt.equals("opk")) {
						new InstallThread(owner, file).start();
					} else {
						BeldaViaUtils.openFile(owner.getActivity(), file);
					}
				} else {
					BeldaViaUtils.openFile(owner.getActivity(), file);
				}
			}
		}
		AnalyticsLogger.trackEvent(owner.getActivity(),
				"my_apps_apk_manager",
				"click_button",
				"batch_install",
				1L);
	}
}
