/*
 * Rebuilds an APK by applying a patch file to the installed APK of the named package through the
 * native bsdiff routine. It returns the new file's path, or null.
 */
package me.beldavia.lib.bsdiff;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

public final class PatchApplier {

	public static String patchInstalledApk(Context context, String packagename,
			String patch) {
		String output = null;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pInfo = pm.getPackageInfo(packagename, 0);
			// The installed APK path comes from the package's public source directory and serves
			// as the old file for patching.
			String sourceDir = pInfo.applicationInfo.publicSourceDir;
			File sourceFile = new File(sourceDir);
			if (sourceFile.exists() && sourceFile.canRead()) {
				File patchFile = new File(patch);
				String patchFileName = patchFile.getName();
				int idx = patchFileName.lastIndexOf(".");
				// The output sits beside the patch with its extension swapped; for example,
				// dir/app.patch gives dir/app.apk.
				String outputName = patchFileName.substring(0, idx) + ".apk";
				
				output = patchFile.getParent() + File.separator + outputName;
				int result = BSDiff.native_patch(sourceDir, output, patch);
				// A non-zero native result, an unreadable source or an unknown package each leave
				// the returned path null.
				if (result != 0) {
					output = null;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return output;
	}
}
