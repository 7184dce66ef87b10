package com.beldavia.ads.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.beldavia.ads.ResDimen;
import com.beldavia.ads.aggregationads.util.AppUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.beldavia.utility.ChannelHelper;

/**
 * Helpers of the house-ad views: device facts sent with a request, image fetching, sizes, and
 * opening an ad's target.
 */
public final class OMUtils {

	static final String EXTRA_NAME = "name";
	static final String EXTRA_PKG = "pkg";
	static final String EXTRA_IMG_URL = "imgUrl";
	static final String EXTRA_OPEN_TYPE = "openType";
	static final String EXTRA_OPEN_URL = "openUrl";

	private OMUtils() {
	}

	/** 1 when the package is installed, else 0. */
	public static int isAppInstall(Context context, String packageName) {
		return AppUtils.isPackageInstalled(context, packageName) ? 1 : 0;
	}

	public static String getOrientation(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "land" : "port";
	}

	public static String getChannelID(Context context) {
		return ChannelHelper.getChannel(context);
	}

	/** Downloads and decodes an ad image; null when it can't be had. Blocking. */
	public static Bitmap fetchImage(Context context, String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			InputStream in = null;
			try {
				in = connection.getInputStream();
				return BitmapFactory.decodeStream(in);
			} finally {
				if (in != null) {
					in.close();
				}
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public static int dipToPixel(int dip) {
		return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Card sizes for the ad clusters: [0] cluster width, [1] cluster height, [2] image width,
	 * [3] card width, [4] card height, [5] card icon size, [6] card margin.
	 */
	public static int[] calculateSize(Context context) {
		Resources resources = context.getResources();
		int padding = resources.getDimensionPixelSize(ResDimen.cardPadding);
		int width = resources.getDisplayMetrics().widthPixels - padding * 2;
		int height = resources.getDimensionPixelSize(ResDimen.cardHeight);
		int cardWidth = width / 3 - padding * 2;
		return new int[] { width, height, width * 168 / 344, cardWidth, height, cardWidth - padding * 2, padding };
	}

	public static void buildAdinfoIntent(AdInfo info, Intent intent) {
		intent.putExtra(EXTRA_NAME, info.name);
		intent.putExtra(EXTRA_PKG, info.pkg);
		intent.putExtra(EXTRA_IMG_URL, info.imgUrl);
		intent.putExtra(EXTRA_OPEN_TYPE, info.openType);
		intent.putExtra(EXTRA_OPEN_URL, info.openUrl);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	/** Opens an ad's store page, in the given store activity when one is named. */
	public static void openMarketDetail(Context context, String url, String packageName, String className, AdInfo info) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (packageName != null && className != null) {
			intent.setClassName(packageName, className);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			openUrl(context, url);
		}
	}

	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
