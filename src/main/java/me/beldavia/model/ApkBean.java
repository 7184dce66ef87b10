package me.beldavia.model;

/**
 * An app shown in the offline list: its name, package, icon and version.
 */
public class ApkBean {
	public String name;
	public String packageName;
	public String iconUrl;
	public String version;
	public int versionCode;
}
