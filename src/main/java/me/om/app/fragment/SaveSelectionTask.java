package me.om.app.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import me.myapps.AppsStatusProvider;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Runs when MyAppsMoveToSdFragment resumes: the apps whose move screen was opened may have moved, so
 * each one's install location is read again and stored in the apps status provider, and it is
 * taken off the list.
 */
final class SaveSelectionTask implements Runnable {
    final MyAppsMoveToSdFragment fragment;
    final List<String> packages;

    SaveSelectionTask(MyAppsMoveToSdFragment fragment, List<String> packages) {
        this.fragment = fragment;
        this.packages = packages;
    }

    @Override
    public void run() {
        Context context = fragment.getActivity();
        if (context == null || packages == null) {
            return;
        }
        List<String> done;
        synchronized (packages) {
            done = new ArrayList<String>(packages);
        }
        PackageManager pm = context.getPackageManager();
        for (String packageName : done) {
            try {
                PackageInfo info = pm.getPackageInfo(packageName, 0);
                ContentValues values = new ContentValues();
                values.put("location", BeldaViaUtils.getInstallState(context, info));
                context.getContentResolver().update(AppsStatusProvider.getContentUri(context), values,
                        "package=?", new String[] { packageName });
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            synchronized (packages) {
                packages.remove(packageName);
            }
        }
    }
}
