/*
 * Takes a broadcast carrying a package name, old and new version codes and a success flag, and
 * runs SmartUpdateTask with them on a background thread.
 */
package me.om.ax;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BsdiffPatchingReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String packageName = intent.getStringExtra("pkg");
			// A missing version code reads as 0, and a missing success flag reads as false.
			int oldCode = intent.getIntExtra("old_version_code", 0);
			int newCode = intent.getIntExtra("new_version_code", 0);
			boolean success = intent.getBooleanExtra("success", false);
			// A new cached thread pool is created for each broadcast that arrives.
			ExecutorService executor = Executors.newCachedThreadPool();
			executor.execute(new SmartUpdateTask(this, context, packageName, oldCode, newCode, success));
		}
	}

}
