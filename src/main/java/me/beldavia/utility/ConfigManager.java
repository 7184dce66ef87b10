/*
 * Reads the app's stored JSON configuration from SharedPreferences and turns its "upgrade" and
 * "adsOnSearch" sections into SearchRequest and ApkInfo objects. getInstance returns a new manager
 * bound to the application context on each call, and on first use sets up the shared CONFIG_LITE
 * cache directory. Each getter re-reads and re-parses the stored string, so results follow the
 * latest saved JSON.
 */
package me.beldavia.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import me.beldavia.cache.StorageUtils;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonException;
import me.beldavia.json.JsonObject;
import me.beldavia.model.ApkInfo;
import me.beldavia.model.Placeholder;
import me.beldavia.model.SearchRequest;

public final class ConfigManager {
	private Context appContext;

	private static File configDir;

	/**
	 * Returns null for a null context. Otherwise it returns a fresh instance, not a shared one.
	 */
	public static ConfigManager getInstance(Context context) {
		if (context == null) {
			return null;
		}
		if (configDir == null) {
			initConfigDir(context);
		}
		ConfigManager instance = new ConfigManager();
		instance.appContext = context.getApplicationContext();
		return instance;
	}

	/**
	 * Creates CONFIG_LITE if it is missing and resets configCache. If StorageUtils returns null,
	 * configDir stays null and the next getInstance tries again.
	 */
	public static void initConfigDir(Context context) {
		configDir = StorageUtils.getCacheDir(context, "CONFIG_LITE");
		if (configDir != null) {
			if (!configDir.exists()) {
				configDir.mkdirs();
			}
			configCache = null;
		}
	}

	private static Placeholder configCache;

	public final JsonObject loadConfig() {
		JsonObject jsonObject = null;
		try {
			SharedPreferences sp = appContext.getSharedPreferences("CONFIG_DETAILS",
			Context.MODE_PRIVATE);
			// The config lives under the key CONFIG_DETAILS in the preferences file of the same
			// name. Any exception while reading or parsing is printed and leaves the result null.
			String json = sp.getString("CONFIG_DETAILS", "");
			jsonObject = new JsonObject(json);
		} catch (JsonException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	public final SearchRequest getUpgradeInfo() {
		SearchRequest upgradeInfo = null;
		JsonObject config = loadConfig();
		if (config != null) {
			JsonObject update = config.optJsonObject("upgrade");
			if (update != null) {
				upgradeInfo = new SearchRequest();
				upgradeInfo.enabled = true;
				// The JSON keys land in SearchRequest fields of unrelated names: status 1 sets
				// checked, time goes to iconUrl, downloadUrl to url, latestVersion to title,
				// latestInterVersion to count, fileSize to description, and webUrl to packageName.
				upgradeInfo.checked = update.optInt("status") == 1 ? true : false;
				upgradeInfo.iconUrl = update.optString("time");
				upgradeInfo.url = update.optString("downloadUrl");
				upgradeInfo.title = update.optString("latestVersion");
				upgradeInfo.count = update.optInt("latestInterVersion");
				upgradeInfo.description = update.optString("fileSize");
				upgradeInfo.packageName = update.optString("webUrl");
				JsonArray tagsArray = update.optJsonArray("log");
				if (tagsArray != null) {
					upgradeInfo.tags = new String[tagsArray.length()];
					for (int i = 0, len = tagsArray.length(); i < len; i++) {
						String tag = tagsArray.optString(i);
						if (tag != null) {
							// Example: log ["a", "b"] gives tags "1: a\n" and "2: b\n", and the
							// same lines are appended to keyword. An entry for which optString
							// returns null leaves its slot null.
							upgradeInfo.tags[i] = (String.valueOf(i + 1) + ": " + tag + "\n");
							upgradeInfo.keyword = ( upgradeInfo.keyword + String.valueOf(i + 1) + ": " + tag + "\n");
						}
					}
				}
			}
		}
		return upgradeInfo;
	}

	public final ApkInfo getAdsOnSearch() {
		ApkInfo info = null;
		JsonObject config = loadConfig();
		if (config != null) {
			JsonObject update = config.optJsonObject("adsOnSearch");
			if (update != null) {
				info = new ApkInfo();
				// id goes to versionCode, img to versionName, linkType to fileSize and link to
				// filePath. The result is null when the section is absent.
				info.versionCode = update.optInt("id");
				info.versionName = update.optString("img");
				info.fileSize = update.optInt("linkType");
				info.filePath = update.optString("link");
			}
		}
		return info;
	}
}
