/*
 * Thin wrappers over android.util.Log that write under one fixed tag and return the result of the
 * Log call, or -1 when the level check fails.
 */
package com.beldavia.android.trackping.util;

import android.util.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;

public final class LogHelper {
    private static final SimpleDateFormat dateFormat;

    static {
        dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
    }

    private static boolean isLoggable(int level) {
        // Log.VERBOSE is the lowest priority constant, so every level passed here, DEBUG and WARN
        // included, is accepted.
        return level >= Log.VERBOSE;
    }

    public static int logDebug(String message) {
        if (isLoggable(Log.DEBUG)) {
            // A null message is logged as an empty string instead of being passed through.
            return Log.d("MobNativeAds", message != null ? message : "");
        }
        return -1;
    }

    private static int logWarning(String message, Throwable throwable) {
        if (isLoggable(Log.WARN)) {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            printWriter.close();
            try {
                writer.close();
            } catch (IOException e) {
                Log.w("Log.debug", "", e);
            }
            return Log.w("MobNativeAds", message, throwable);
        }
        return -1;
    }

    public static int logException(Throwable throwable) {
        // Logs the throwable at warning level with an empty message, through the same level check.
        return logWarning("", throwable);
    }
}
