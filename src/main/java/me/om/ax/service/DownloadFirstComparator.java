package me.om.ax.service;

import java.io.File;
import java.util.Comparator;

/**
 * Puts files whose lower-cased name contains "download" before all others. Files within each group
 * compare equal.
 */
final class DownloadFirstComparator implements Comparator {
	@Override
	public final int compare(Object obj, Object obj1) {
		File file = (File) obj;
		File file1 = (File) obj1;
		String s = file.getName().toLowerCase();
		String s1 = file1.getName().toLowerCase();
		if (s.contains("download") && s1.contains("download"))
			return 0;
		if (s.contains("download") && !s1.contains("download"))
			return -1;
		// Only a non-download name against a download name reaches 1 here.
		return (s.contains("download") || !s1.contains("download")) ? 0 : 1;
	}

	private DownloadFirstComparator() {
	}

	DownloadFirstComparator(byte ignored) {
		this();
	}

}
