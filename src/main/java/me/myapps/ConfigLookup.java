package me.myapps;

import android.content.Context;

/**
 * Looks up string resources of the application by name, so that the classes and texts this
 * package uses are configured by the application's resources.
 */
public final class ConfigLookup {

	/** The id of the string resource with this name, 0 when there is none. */
	public static int getStringId(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}

	/** The text of the string resource with this name. */
	public static String getMessage(Context context, String key) {
		return context.getString(getStringId(context, key));
	}

	/** The class name held by the string resource with this name. */
	public static String getClassName(Context context, String key) {
		return getMessage(context, key);
	}
}
