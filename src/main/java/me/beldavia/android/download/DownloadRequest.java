package me.beldavia.android.download;

import android.content.ContentValues;
import android.net.Uri;

/**
 * One download to enqueue: the URL, how it is shown and who is told when it ends.
 */
public final class DownloadRequest {

	private final Uri uri;
	private CharSequence title;
	private String mimeType;
	private int visibility;
	private String notificationPackage;
	private String notificationClass;
	private int mobileAllowed = 1;
	private final StringBuilder extras = new StringBuilder();

	public DownloadRequest(Uri uri) {
		this.uri = uri;
	}

	public DownloadRequest setTitle(CharSequence title) {
		this.title = title;
		return this;
	}

	public DownloadRequest setMimeType(String mimeType) {
		this.mimeType = mimeType;
		return this;
	}

	/** 0 shown while running, 1 shown while running and when done, 2 hidden, 3 shown when done. */
	public DownloadRequest setNotificationVisibility(int visibility) {
		this.visibility = visibility;
		return this;
	}

	/** The receiver told of the download's end (broadcasts in its package) and of notification clicks. */
	public DownloadRequest setNotificationReceiver(String packageName, String className) {
		this.notificationPackage = packageName;
		this.notificationClass = className;
		return this;
	}

	/** 1 lets the download run on mobile data, 0 keeps it to Wi-Fi. */
	public DownloadRequest setMobileAllowed(int allowed) {
		this.mobileAllowed = allowed;
		return this;
	}

	/** A value sent with the HTTP request as a header of this name. */
	public DownloadRequest addExtra(String name, String value) {
		if (extras.length() != 0) {
			extras.append('&');
		}
		extras.append(Uri.encode(name)).append('=').append(Uri.encode(value == null ? "" : value));
		return this;
	}

	ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("uri", uri.toString());
		values.put("title", title == null ? null : title.toString());
		values.put("mimetype", mimeType);
		values.put("visibility", visibility);
		values.put("notificationpackage", notificationPackage);
		values.put("notificationclass", notificationClass);
		// network type bits: 1 mobile, 2 Wi-Fi
		values.put("allowed_network_types", mobileAllowed == 1 ? 3 : 2);
		values.put("extras", extras.toString());
		values.put("status", 190);
		values.put("control", 0);
		values.put("current_bytes", 0);
		values.put("total_bytes", -1);
		return values;
	}
}
