/*
 * Handles one broadcast intent on its own thread, off the thread that delivered it. It is built
 * with the receiver, the intent and a context, and must be started by the caller. run chooses a
 * branch by the intent action and, for completed downloads, by the MIME extra, then passes the
 * extras to static handlers on MyAppsReceiver.
 */
package me.myapps;

import android.content.Context;
import android.content.Intent;

final class DownloadEventThread extends Thread {
	
	final MyAppsReceiver receiver;
	final Intent intent;
	final Context context;
	
	DownloadEventThread(MyAppsReceiver receiver, Intent intent, Context context) {
		this.receiver = receiver;
		this.intent = intent;
		this.context = context;
	}

	@Override
	public final void run() {
		String action = intent.getAction();

		String mimeType = intent.getStringExtra("MIME");
		String filename = intent.getStringExtra("FILE");
		// A missing ID or STATUS extra is read as 0.
		long downloadId = intent.getLongExtra("ID", 0);
		int downloadStatus = intent.getIntExtra("STATUS", 0);
		// Actions other than the four below, and completed downloads whose MIME type matches none
		// of the three checked, are ignored.
		if (action.equals("beldavia.intent.action.DOWNLOAD_COMPLETED")) {
			// download complete
			if(mimeType.equals("application/vnd.android.package-archive")){
				
				// The package name is resolved from the download id and file name before the
				// completion handler runs.
				String packagename=MyAppsReceiver.resolvePackageName(context,downloadId,filename);
				MyAppsReceiver.handleDownloadComplete(context, filename, downloadId,packagename);
				
			}
			else if (mimeType
					.equals("application/vnd.android.package-archive-beldavia.crack")) {
				// This MIME type uses a different resolver and goes to handleDownloadCheck instead
				// of handleDownloadComplete.
				String packagename=MyAppsReceiver.resolvePackageNameOrParse(context, downloadId, filename);
				MyAppsReceiver.handleDownloadCheck(context, filename, downloadId, packagename);

			} else if (mimeType.equals("bsdiff/patch")) {
				// A patch download is applied by id and file name, with no package name resolved
				// first.
				MyAppsReceiver.applyPatch(context, downloadId, filename);
			}
		} else if (action.equals("android.intent.action.DOWNLOAD_ERROR")) {

			// A failed download is reported through the intent's data URI together with the STATUS
			// extra.
			MyAppsReceiver.handleDownloadFailed(context, intent.getData(), downloadStatus);

		} else if (action.equals("android.intent.action.DOWNLOAD_OPEN")) {
			MyAppsReceiver.installFromNotification(context, intent.getData());

		} else if (action.equals("android.intent.action.DOWNLOAD_LIST")) {
			MyAppsReceiver.handleNotificationClick(context, intent);

		}
	}
}
