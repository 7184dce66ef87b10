/*
 * Describes an APK or backup archive on disk: its path, its size in bytes and as text, whether it
 * sits in a beldavia_backup folder, its app label, package and version, and how that version
 * compares with the installed one. The two-argument constructor and refresh read an APK through
 * PackageManager.getPackageArchiveInfo. The three-argument constructor instead reads a manifest
 * for a zip backup, decrypts it and takes the app fields from its JSON. versionStatus stays 0 when
 * the package is not installed or no comparison runs.
 */
package me.beldavia.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;

import me.beldavia.json.JsonObject;
import me.beldavia.utility.BeldaViaUtils;

import org.apache.http.util.EncodingUtils;

public final class LocalApkInfo {

	/**
	 * versionStatus values: the file's versionCode is equal to (1), newer than (2) or older than
	 * (3) the installed one; 0 means no comparison was made.
	 */
	public static final int STATUS_NEW_VERSION = 2;
	public static final int STATUS_OLD_VERSION = 3;
	public static final int STATUS_SAME_VERSION = 1;
	/**
	 * FORMAT_EBS marks objects built by the backup-archive constructor.
	 */
	public static final int FORMAT_NORMAL = 0;
	public static final int FORMAT_EBS = 1;

	public LocalApkInfo() {
		this.versionStatus = 0;
		this.backupFormat = FORMAT_NORMAL;
	}

	/**
	 * normal apk file
	 */
	public LocalApkInfo(Context context, File apkFile) {
		// On a null argument, or a path that is not a regular file, every field keeps its default.
		if (context == null || apkFile == null || !apkFile.isFile()) {
			return;
		}

		filePath = apkFile.getAbsolutePath();
		fileSize = apkFile.length();
		fileSizeText = BeldaViaUtils.formatBytes(fileSize);
		File parent = apkFile.getParentFile();
		// Only a file whose direct parent folder is named beldavia_backup counts as being in the
		// backup folder.
		inBackupFolder = parent.getName().equals("beldavia_backup");

		readApkInfo(context, apkFile);
	}

	/**
	 * Backup archive whose app details are read from its manifest entry.
	 */
	public LocalApkInfo(Context context, File backupFile, byte isEBS) throws a.a.a.c.a_2 {
		// App fields come only from the archive's manifest, not from readApkInfo; a file that
		// fails the zip check throws a_2.
		if (context == null || backupFile == null || !backupFile.isFile()) {
			return;
		}

		filePath = backupFile.getAbsolutePath();
		fileSize = backupFile.length();
		fileSizeText = BeldaViaUtils.formatBytes(fileSize);
		File parent = backupFile.getParentFile();
		inBackupFolder = parent.getName().equals("beldavia_backup");
		backupFormat = FORMAT_EBS;

		String parentPath = backupFile.getParent();

		a.a.a.a.b_2 zipfile = new a.a.a.a.b_2(backupFile);
		zipfile.b("GBK");
		if (!zipfile.b()) {
			throw new a.a.a.c.a_2("It's not .zip");
		}
		if (zipfile.a()) {
			zipfile.a("REPLACE_WITH_ZIP_PASSWORD");
		}

		// The manifest is read from the archive's own folder; any file already at that path is
		// deleted before the zipfile calls, and again at the end.
		String manifestPath = parentPath + "/manifest";
		File manifestFile = new File(manifestPath);
		if (manifestFile.exists()) {
			manifestFile.delete();
		}

		zipfile.a(false);
		zipfile.a("manifest", parentPath);

		manifestFile = new File(manifestPath);
		try {
			FileInputStream inputStream = new FileInputStream(manifestFile);
			String manifestContent;
			try {
			// The buffer is sized by available() and filled by one read call; the bytes are then
			// decoded as GBK and passed to decryptDesede.
			int size = inputStream.available();
			byte[] bytes = new byte[size];
			inputStream.read(bytes);
			manifestContent = EncodingUtils.getString(bytes, "GBK");
			manifestContent = BeldaViaUtils.decryptDesede(manifestContent);
			} finally {
				inputStream.close();
			}

			if (context != null) {
				JsonObject manifestObj = new JsonObject(manifestContent);
				String name = manifestObj.getString("appName");
				String pkg = manifestObj.getString("pkg");
				String version = manifestObj.getString("versionName");
				int versionCodeBackup = manifestObj.getInt("versionCode");

				this.appName = name;
				this.packageName = pkg;
				this.versionName = version;
				this.versionCode = versionCodeBackup;

				PackageManager pm = context.getPackageManager();
				PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
				if (packageInfo != null) {
					// For example, a backup versionCode of 12 against an installed 10 gives
					// STATUS_NEW_VERSION (2).
					if (versionCodeBackup == packageInfo.versionCode) {
						versionStatus = STATUS_SAME_VERSION;
					} else if (versionCodeBackup > packageInfo.versionCode) {
						versionStatus = STATUS_NEW_VERSION;
					} else if (versionCodeBackup < packageInfo.versionCode) {
						versionStatus = STATUS_OLD_VERSION;
					}
				}
			}
		} catch (Exception e) {
			// Any failure here is printed, including PackageManager.NameNotFoundException for a
			// package that is not installed; fields set before the failure keep their values.
			e.printStackTrace();
		}

		if (manifestFile.exists()) {
			manifestFile.delete();
		}
	}
	
	/**
	 * Re-reads label, package, version and versionStatus from the APK at filePath; an earlier
	 * versionStatus stays if the package is no longer installed.
	 */
	public final void refresh(Context context) {
		readApkInfo(context, new File(filePath));
	}

	public String filePath;
	public String appName;
	public String packageName;
	public String versionName;
	public int versionCode;
	public long fileSize;
	public String fileSizeText;
	public boolean inBackupFolder;
	public int versionStatus;
	public int backupFormat;
	public String remark;

	/**
	 * Fills the app fields from the APK via getPackageArchiveInfo; an unparseable file leaves them
	 * unchanged.
	 */
	private void readApkInfo(Context context, File apkFile) {
		if (context == null) {
			return;
		}

		PackageManager packageManager = context.getPackageManager();
		String archiveFilePath = apkFile.getAbsolutePath();
		PackageInfo packageInfo = packageManager.getPackageArchiveInfo(
				archiveFilePath, PackageManager.GET_CONFIGURATIONS);
		if (packageInfo != null) {
			// the label can only be loaded once the source paths point at the archive
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
				packageInfo.applicationInfo.sourceDir = this.filePath;
				packageInfo.applicationInfo.publicSourceDir = this.filePath;
			}

			this.appName = (String) packageInfo.applicationInfo
					.loadLabel(packageManager);
			this.packageName = packageInfo.packageName;
			this.versionName = packageInfo.versionName;
			this.versionCode = packageInfo.versionCode;

			try {
				PackageInfo info = packageManager.getPackageInfo(packageName, 0);
				if (info != null) {
					if (versionCode == info.versionCode) {
						versionStatus = STATUS_SAME_VERSION;
					} else if (versionCode > info.versionCode) {
						versionStatus = STATUS_NEW_VERSION;
					} else if (versionCode < info.versionCode) {
						versionStatus = STATUS_OLD_VERSION;
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

}
