/*
 * Handles an uncaught exception in four steps. It builds a text report from an optional prefix,
 * the channel, version, device info, locale, build fields and the stack trace. It then clears the
 * disk cache. Finally it passes the exception to the default handler that existed when the
 * reporter was created. The constructor does not install the reporter.
 */
package me.beldavia.utility;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;

import me.om.app.base.AppManager;
import me.beldavia.cache.DiskCacheManager;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;
	private String versionName;
	private String deviceInfo;
	private String channel;
	private String prefix;

	public CrashReporter(Context ctx, String pre) {
		context = ctx;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		prefix = pre;
	}

	@Override
	public final void uncaughtException(Thread t, Throwable arg) {
		// These fields are filled once, on the first crash that has a context. Dropping the
		// context afterwards stops any later refetch.
		if (versionName == null || channel == null) {
			if (context != null) {
				versionName = ChannelHelper.getVersionName(context);
				deviceInfo = ChannelHelper.getDeviceInfo(context);
				channel = AppManager.versionName;
				context = null;
			}
		}

		final Writer info = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(info);
		arg.printStackTrace(printWriter);
		final String result = info.toString();
		printWriter.close();
		// The prefix and a '*' separator lead the report only when the prefix is non-empty.
		final StringBuilder sb = new StringBuilder(prefix != null && prefix.length() != 0 ? prefix + "*" : "");
		sb.append(channel).append("*").append(versionName).append("*c_")
		.append(deviceInfo).append("*").append(Locale.getDefault())
		.append("*").append(android.os.Build.DEVICE).append("**")
		.append(android.os.Build.PRODUCT).append("**").append(android.os.Build.MODEL)
		.append("**").append(android.os.Build.VERSION.RELEASE).append("**")
		.append(android.os.Build.ID).append(" ")
		.append(android.os.Build.VERSION.INCREMENTAL);
		new StringBuilder().append(sb.toString()).append("\n").append(result);

		// Clearing happens before delegating, since the default handler may not return.
		DiskCacheManager.getInstance().clearCache();
		defaultHandler.uncaughtException(t, arg);

	}
}
