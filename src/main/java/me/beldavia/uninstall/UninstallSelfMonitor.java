/*
 * Loads the native uninstalled_moniter library when the class is first used and records whether
 * that worked. It also exposes the native init, which takes a log file path, and writes usage
 * figures into that same file. getLogPath builds the path under external storage. reportUsage
 * reads the install time and main page launch count from the BELDAVIA preferences and overwrites
 * the file with them.
 */
package me.beldavia.uninstall;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;

public class UninstallSelfMonitor {
	/**
	 * True only if loadLibrary succeeded; calling init while it is false throws
	 * UnsatisfiedLinkError.
	 */
	public static boolean libraryLoaded = false;
	
	static {
		try {
			System.loadLibrary("uninstalled_moniter");
			libraryLoaded = true;
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			libraryLoaded = false;
		}
	}
	
    public static native void init(String oemFlag, String adFlag, String  paramsFlag, int marketVersion, String  logFilePath);

    /**
     * 获得日志文件路径，外部存储不可用时返回空字符串
     */
    public static String getLogPath() {
        File sdcard = Environment.getExternalStorageDirectory();
        if (null != sdcard && sdcard.exists()) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(sdcard.getAbsolutePath());
            buffer.append(File.separator);
            buffer.append(".omlog");
            return buffer.toString();
        }
        return "";
    }
    
    public static void reportUsage(Context context) {
    	try {
    		SharedPreferences sp = context.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
    		// 安装时间距离现在的秒数
    		long delayTimeSecond = (System.currentTimeMillis() - sp.getLong("INSTALL_TIME", System.currentTimeMillis())) / 1000;
    		// 主页一共打开的次数
    		long launchTimes = sp.getLong("main_page_open_times", 0);
	    	// With no INSTALL_TIME stored, delay is 0. Example: installed an hour ago with five
	    	// launches gives "&delay=3600&ltimes=5".
	    	String localeFlag = new StringBuffer().append("&delay=").append(delayTimeSecond).append("&ltimes=").append(launchTimes).toString();
	    	String logFilePath = UninstallSelfMonitor.getLogPath();
	    	File logFile = new File(logFilePath);
            // Passing false overwrites the file, so it holds only the latest figures. When
            // getLogPath returned an empty path, the writer cannot open it and the exception is
            // caught below.
            FileWriter fos = new FileWriter(logFile, false);
            fos.write(localeFlag);
            fos.close();
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    }
}
