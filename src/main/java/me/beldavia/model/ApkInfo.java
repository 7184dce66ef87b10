/*
 * Plain holder for a package's name, file path, size and version fields.
 */
package me.beldavia.model;

public final class ApkInfo{

    public String packageName;

    public String filePath;

    public int fileSize;

	public String versionName;

	public int versionCode;
}
