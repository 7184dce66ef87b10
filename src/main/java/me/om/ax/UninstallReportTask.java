/*
 * Carries a context, package name and Android ID captured by UninstallReceiver and, when an
 * executor thread runs it, passes them to AppApiHelper.logAppInstalled.
 */
package me.om.ax;

import android.content.Context;

import me.beldavia.api.request.AppApiHelper;

final class UninstallReportTask implements Runnable{
	final UninstallReceiver receiver;
    final Context context;
	final String packageName;
	final String androidId;
	
	UninstallReportTask(UninstallReceiver receiver, Context context, String packageName, String androidId) {
		this.receiver = receiver;
		this.context = context;
		this.packageName = packageName;
		this.androidId = androidId;
	}
	
	@Override
	public final void run() {
	
		Context context = this.context;
		String packageName = this.packageName;
		String androidId = this.androidId;
		
		AppApiHelper.logAppInstalled(context, packageName, androidId);
	}

}
