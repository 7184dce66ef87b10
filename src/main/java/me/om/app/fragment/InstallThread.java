/*
 * Runs installApk on the file's absolute path off the UI thread and, when it returns false, falls
 * back to opening the file through the owner's activity.
 */
package me.om.app.fragment;

import java.io.File;

import me.beldavia.utility.BeldaViaUtils;

final class InstallThread extends Thread {
	final ApkManagerTabFragment owner;
	final File file;

	InstallThread(ApkManagerTabFragment fragment, File file) {
		this.owner = fragment;
		this.file = file;
	}

	@Override
	public final void run() {
		if (!BeldaViaUtils.installApk(file.getAbsolutePath())) {
			BeldaViaUtils.openFile(owner.getActivity(), file);
		}
	}
}
