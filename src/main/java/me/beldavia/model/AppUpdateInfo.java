package me.beldavia.model;

/**
 * An app with an update: the fields the myapps upload returns for each app (interName is the
 * package the rows are keyed by), plus the local download state the sync lists fill in.
 */
public class AppUpdateInfo {
	public String interName;
	public String pkgName;
	public String appName;
	public int newVersionCode;
	public String newVersionName;
	public String downloadUrl;
	public int updateTimes;
	public long patchSize;
	public long apkSize;
	public String oldVersionMd5;
	public String updateTime;
	public String whatsNew;
	public String fileType;
	public String signature;
	public boolean isAd;
	public int percentUpdate;
	public long sortKey;
	public String apkPath;
	public long downloadingId;
}
