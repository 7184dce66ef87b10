package me.om.app.fragment;

import java.util.Comparator;

public final class ModifiedTimeComparator2 implements Comparator {

    final WallpaperDetailFragment detail;

    public ModifiedTimeComparator2(WallpaperDetailFragment WallpaperDetailFragment) {
        detail = WallpaperDetailFragment;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
			FileItem fileItem = (FileItem) obj;
			FileItem fileItem1 = (FileItem) obj1;
			if (fileItem.lastModified < fileItem1.lastModified)
				return 1;
			else if (fileItem.lastModified > fileItem1.lastModified)
				return -1;
			else
				return 0;
    }
}
