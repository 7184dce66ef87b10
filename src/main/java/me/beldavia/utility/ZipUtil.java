/*
 * Extracts a zip archive into a target folder and deletes directory trees. While extracting, a
 * ProgressPoller thread is handed the progress monitor and the ExtractHandler. The first overload
 * builds the handler on the main looper and passes deleteAfter as false.
 */
package me.beldavia.utility;

import android.content.Context;

import java.io.File;

public class ZipUtil {	
	public static void extract(String source, String target, String packageName, Context context, String appName, String versionStr) throws a.a.a.c.a_2 {
		ExtractHandler extractHandler = new ExtractHandler(context, context.getMainLooper(), packageName, source, target, false, appName, versionStr);
		extract(source, target, extractHandler, false);
	}
	
	public static void extract(String source, String target, ExtractHandler extractHandler, boolean deleteAfter) throws a.a.a.c.a_2 {
		File srcFile = new File(source);
		a.a.a.a.b_2 zipFile = new a.a.a.a.b_2(srcFile);  
        zipFile.b("GBK");
        // A false result from b() throws the checked exception before the target folder is
        // touched.
        if (!zipFile.b()) {
            throw new a.a.a.c.a_2("It's not .zip");
        }
        
        File folder = new File(target);
        if (!folder.exists()) {
            folder.mkdir();
        } else {
        	// Removes the existing folder itself, not just its contents; mkdir above creates only
        	// the last level of the path.
        	deleteRecursively(folder);
        }
        
        boolean isZipEncrypted = zipFile.a();
		if (isZipEncrypted) {
    		zipFile.a("ZIP_PASSWORD");
    	}
		a.a.a.f.a_2 progressMonitor = zipFile.c();
		
		// 设置监视器
		extractHandler.setTask(progressMonitor);
		ProgressPoller poller = new ProgressPoller(extractHandler, progressMonitor, deleteAfter, srcFile);
		Thread thread = new Thread(poller);
		thread.start();
		
		zipFile.a(true);
    	zipFile.a(target, new ExtractFinishListener(extractHandler));
	}
	
	/**
	 * Deletes files first, then each directory after its children. A directory whose listing is
	 * null or empty is deleted at once, and a path that does not exist is left alone.
	 */
	public static void deleteRecursively(File file) {
		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (null == files || files.length == 0) {
				file.delete();
				return;
			}
			for (int i = 0; i < files.length; i++) {
				deleteRecursively(files[i]);
			}
			file.delete();
		}
	}
}
