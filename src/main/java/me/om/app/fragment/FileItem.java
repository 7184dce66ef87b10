/*
 * Plain record of one saved image file: its name, path, last-modified time and owning fragment.
 */
package me.om.app.fragment;

final class FileItem {

    public long lastModified;
    public String fileName;
    public String filePath;
	final WallpaperDetailFragment owner;
	
	FileItem(WallpaperDetailFragment owner)
	{
		this.owner=owner;
	}

}
