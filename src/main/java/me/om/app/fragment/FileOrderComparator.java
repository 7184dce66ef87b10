/*
 * Orders files by a single test: whether the name, lowercased in the default locale, contains
 * download.
 */
package me.om.app.fragment;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

// Files with the word "download" take precedent over all no "download" files.
final class FileOrderComparator implements Comparator {
	final ApkManagerTabFragment owner;

	FileOrderComparator(ApkManagerTabFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		File lhs_file = (File)lhs;
		File rhs_file = (File)rhs;
		String lhs_name = lhs_file.getName().toLowerCase(Locale.getDefault());
		String rhs_name = rhs_file.getName().toLowerCase(Locale.getDefault());
		// Files on the same side of the test compare as 0, so a stable sort keeps their order:
		// a.apk, Downloads, b.apk becomes Downloads, a.apk, b.apk.
		if ((lhs_name.contains("download") && rhs_name.contains("download"))
				|| (!lhs_name.contains("download") && !rhs_name.contains("download"))) {
			return 0;
		} else if (lhs_name.contains("download") && !rhs_name.contains("download")) {
			return -1;
		} else if (!lhs_name.contains("download") && rhs_name.contains("download")) {
			return 1;
		} else {
			return 0;
		}
	}
}
