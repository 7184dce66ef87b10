/*
 * Static helpers for installing packages. installApk opens the system package-install screen for a
 * file path or URI, and showToast posts a message to the main thread, for example when the install
 * screen cannot be opened. runAsRoot pipes one command into su and reports whether it succeeded. A
 * preference read tells whether download-complete notices should be shown.
 */
package me.myapps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.OutputStreamWriter;

/**
 * This utils is used for installation.
 *
 */
public final class InstallUtils {

    /**
     * To install apk through Android Intent mechanism.
     */
    public static void installApk(Context context, String uriString) {
        // A null or all-blank string returns at once without starting anything.
        if (uriString == null || uriString.trim().length() == 0) {
            return;
        }
        Uri uri;
        Intent intent;

        uri = Uri.parse(uriString);
        if (uri == null) return;

        if(uri.getScheme() == null){
            uri = Uri.fromFile(new File(uriString));
        }
        intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
        } catch (Exception e1) {
            // Any failure to start the activity, such as none handling the intent, turns into a
            // toast. The string id is looked up by name.
            showToast(context, ConfigLookup.getStringId(context, "installation_package_not_exist"));
        }
    }
    
    public static void showToast(Context context, int resId){
    	// Posting through a main-looper Handler lets this be called from any thread, including
    	// background download threads.
    	Handler _mainHandler = new Handler(Looper.getMainLooper());
    	_mainHandler.post(new ToastRunnable(context, resId));
    }

    /**
     * Returns true only when su exits with code 0 and the first line it prints equals "Success",
     * ignoring case. Any other outcome, including an exception, returns false; despite its name,
     * errors holds success.
     */
    public static boolean runAsRoot(String command) {
        boolean errors = false;
        Process process = null;
        try {
            process = new ProcessBuilder("su").start();
            DataInputStream in = new DataInputStream(process.getInputStream());
            BufferedWriter out = new BufferedWriter(
                    new OutputStreamWriter(process.getOutputStream()),
                    2048);

            out.write(command);
            out.write("\n");
            out.write("exit\n");
            // Closing stdin after the command and "exit" lets the shell end, so waitFor can
            // return.
            out.close();

            process.waitFor();
            
            // Output is read only after the process exits, and only its first line is checked.
            String retString = in.readLine();
            if (process.exitValue() != 0) {
                errors = false;
            } else if (retString != null && retString.equalsIgnoreCase("Success")) {
                errors = true;
            }
        } catch (Exception e) {
            errors = false;
        } finally {
            try {
                // If start threw, process is still null; the empty catch absorbs the resulting
                // exception.
                process.destroy();
            } catch (Exception e) {
            }
        }
        return errors;
    }

	public static boolean isDownloadCompleteNotifyEnabled(Context context) {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns true when the preference has never been set.
		return p.getBoolean("show_download_complete_notify", true);
	}
}
