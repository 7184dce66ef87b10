/*
 * Holds process-wide helper state for the SDK: a cached device id, the access token kept in a
 * private SharedPreferences file with its save time and lifetime, and an in-memory stack of
 * pending UserAccount tasks. The token helpers work as a set. saveAccessToken writes the values,
 * and getSavedAccessToken reads the token back only while its lifetime in seconds has not run out.
 * hasAccessToken builds on that read, and clearAccessToken wipes the whole file. The remaining
 * methods read manifest meta-data or the locale, or resize a dialog window.
 */
package me.beldavia.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import java.util.LinkedList;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.beldavia.sdk.model.UserAccount;

public final class SdkUtil {

	/**
	 * Used as a stack. pushPendingTask adds at the head and popPendingTask removes from the head,
	 * so the last task pushed is the first popped.
	 */
	private static LinkedList<UserAccount> pendingTasks = new LinkedList<UserAccount>();

	private static String PREFERENCE_TOKEN = "me.beldavia.android.ACCESS_TOKEN";

	private static String PREFERENCE_TOKEN_NAME = "token";

	private static String PREFERENCE_TOKEN_TIME = "token_time";

	private static String PREFERENCE_TOKEN_EXPIRES = "expires";

	private static String PREFERENCE_USER_ID = "user_id";

	private static String PREFERENCE_USER_NAME = "user_name";

	private static String deviceId;

	private static String locale;

	static String getDeviceId(Context context) {
		// The id is computed once per process and cached, so later calls return the same string.
		if (deviceId == null || deviceId.length() == 0) {
			deviceId = generateDeviceId(context);
		}
		return deviceId;
	}

	private static String generateDeviceId(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		long id1 = 0;
		// The device id call may throw. The failure is swallowed and id1 stays 0.
		try {
			// Prefixing "" turns a null result into the string "null", so hashCode is never called
			// on null.
			id1 = (("" + manager.getDeviceId()).hashCode());
		} catch (Exception e) {
		}
		long id2 = ("" + manager.getSimSerialNumber()).hashCode();
		String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		long id3 = ("" + androidId).hashCode();
		// The UUID is built from 32-bit string hashes. The Android id hash fills the most
		// significant half, and the device and SIM hashes together fill the least significant
		// half, so the same identifiers always yield the same id.
		UUID uuid = new UUID(id3, (id1 << 32) | id2);
		return uuid.toString();

	}

	static String getLocale() {
		// The field is overwritten on every call, so it always reflects the current default
		// locale, such as "en_US".
		locale = Locale.getDefault().toString();
		if (locale == null || locale.length() == 0) {
			return "";
		}
		return locale;
	}

	static boolean isNumeric(String str){
		if ((str == null) || (str.length() <= 0)) {
			return false;
		}
		// Together with the empty check above, the pattern accepts one or more digits only. Signs
		// and spaces fail, so "-5" and " 12" return false.
		Pattern pattern = Pattern.compile("\\d*");
		Matcher match = pattern.matcher(str);
		if(match.matches()){
			return true;
		} else {
			return false;
		}
	}

	static String getClientId(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Returns the meta-data value, which is null when the key is absent. Only a missing
			// package or a missing meta-data bundle gives the literal string "null".
			if (info.metaData != null) {
				return info.metaData.getString("me.beldavia.sdk.CLIENT_ID");
			}
		} catch (NameNotFoundException e) {
		}
		return "null";
	}

	static String getClientSecret(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				return info.metaData.getString("me.beldavia.sdk.CLIENT_SECRET");
			}
		} catch (NameNotFoundException e) {
		}
		return "null";
	}

	static String getSavedAccessToken(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_TOKEN, Context.MODE_PRIVATE);
		int expires = preferences.getInt(PREFERENCE_TOKEN_EXPIRES, 0);
		long time = preferences.getLong(PREFERENCE_TOKEN_TIME, 0);
		long currentTime = System.currentTimeMillis();
		// expires is in seconds and time is in milliseconds. For example, a token saved at
		// 1,000,000 ms with expires 7200 and read at 4,600,000 ms gives 3600 s, which is below
		// 7200, so the token is returned. With nothing stored, both values default to 0, the check
		// fails and the result is null.
		if (((currentTime - time) / 1000) < expires) {
			return preferences.getString(PREFERENCE_TOKEN_NAME, null);
		}
		return null;
	}

	static void saveAccessToken(Context context,
			String userId,
			String userName,
			String token,
			String expires,
			long tokenTime) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_TOKEN, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		if ((userId != null) && (userId.length() > 0)) {
			editor.putString(PREFERENCE_USER_ID, userId);
		}
		if ((userName != null) && (userName.length() > 0)) {
			editor.putString(PREFERENCE_USER_NAME, userName);
		}
		if ((token != null) && (token.length() > 0)) {
			editor.putString(PREFERENCE_TOKEN_NAME, token);
		}
		// Only digit strings are stored, so a non-numeric expires keeps the previous value. A
		// digit string beyond int range makes parseInt throw NumberFormatException.
		if ((expires != null) && (SdkUtil.isNumeric(expires))) {
			editor.putInt(PREFERENCE_TOKEN_EXPIRES, Integer.parseInt(expires));
		}
		// The save time is always written, even when token is null or empty. This restarts the
		// lifetime of any token already stored.
		editor.putLong(PREFERENCE_TOKEN_TIME, tokenTime);
		// commit writes synchronously, so the next getSavedAccessToken call can already read the
		// new values.
		editor.commit();
	}

	static void clearAccessToken(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_TOKEN, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// Removes every key in the file, including the user id and name, not only the token.
		editor.clear();
		editor.commit();
	}

	static boolean hasAccessToken(Context context) {
		String token = SdkUtil.getSavedAccessToken(context);
		return (token != null) && (token.length() > 0);
	}

	static void pushPendingTask(UserAccount task) {
		pendingTasks.addFirst(task);
	}

	static UserAccount popPendingTask() {
		// removeFirst throws NoSuchElementException when no task is pending.
		return pendingTasks.removeFirst();
	}

	static boolean hasPendingTasks() {
		return pendingTasks.isEmpty();
	}

	static void clearPendingTasks() {
		if ((pendingTasks != null) && (!pendingTasks.isEmpty())) {
			pendingTasks.clear();
		}
	}

	static void makeDialogFullScreen(Dialog dialog) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(dialog.getWindow().getAttributes());
		// FILL_PARENT on both axes makes the dialog window match its parent's size. The existing
		// attributes are copied first so that the other settings are kept.
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		dialog.getWindow().setAttributes(params);
	}

}
