/*
 * Scans external storage for the fragment on a background thread. When storage is available it
 * adds six folder names to excludedDirs and scans from the storage root. OP_UPDATE_COMPLETE is
 * sent to the handler either way, so the fragment learns the scan ended even with no storage.
 */
package me.om.app.fragment;

import android.os.Environment;

import java.io.File;

import me.beldavia.utility.BeldaViaUtils;

final class ScanThread extends Thread {
	final ApkManagerTabFragment owner;

	ScanThread(ApkManagerTabFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void run() {
		File root = null;
		if (BeldaViaUtils.isExternalStorageAvailable()) {
			root = Environment.getExternalStorageDirectory();
		}
		if (root != null) {
			owner.excludedDirs.put("Android", "");
			owner.excludedDirs.put("DCIM", "");
			owner.excludedDirs.put("Movies", "");
			owner.excludedDirs.put("Music", "");
			owner.excludedDirs.put("Pictures", "");
			owner.excludedDirs.put("Ringtones", "");
			owner.scanDirectory(root);
		}
		owner.handler.sendEmptyMessage(ApkManagerTabFragment.OP_UPDATE_COMPLETE);
	}
}
