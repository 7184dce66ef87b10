package me.om.app.fragment;

import java.util.Comparator;

public final class NewestFirstComparator implements Comparator {

    final WallpaperDetailFragment detail;

    public NewestFirstComparator(WallpaperDetailFragment fragment) {
        detail = fragment;
    }

    @Override
    public final int compare(Object obj, Object other) {
			FileItem fileItem = (FileItem) obj;
			FileItem otherItem = (FileItem) other;
			if (fileItem.lastModified < otherItem.lastModified)
				return 1;
			else if (fileItem.lastModified > otherItem.lastModified)
				return -1;
			else
				return 0;
    }
}
