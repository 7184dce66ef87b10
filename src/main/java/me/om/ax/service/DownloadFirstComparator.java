/*
 * Orders files so that names containing "download" (compared in lowercase) come first. Two files
 * in the same group compare as 0, so a stable sort keeps their relative order. For example,
 * "MyDownloads" sorts before "docs".
 */
package me.om.ax.service;

import java.io.File;
import java.util.Comparator;

final class DownloadFirstComparator implements Comparator {
	@Override
	public final int compare(Object obj, Object other) {
		File file = (File) obj;
		File otherFile = (File) other;
		String name = file.getName().toLowerCase();
		String otherName = otherFile.getName().toLowerCase();
		if (name.contains("download") && otherName.contains("download"))
			return 0;
		if (name.contains("download") && !otherName.contains("download"))
			return -1;
		return (name.contains("download") || !otherName.contains("download")) ? 0 : 1;
	}

	DownloadFirstComparator() {
	}

}
