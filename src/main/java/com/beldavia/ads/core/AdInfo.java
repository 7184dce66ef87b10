package com.beldavia.ads.core;

import android.graphics.Bitmap;

/**
 * One house ad as the ad server returns it (adid, app, pkg, dev, img, opentype, openurl), with its
 * fetched image and the slot it was requested for.
 */
public class AdInfo {
	public String adOrderId;
	public int adPositionId;
	public String adSize;
	public int adType;
	public String pkg;
	public String name;
	public String dev;
	public Bitmap image;
	public String imgUrl;
	public int openType;
	public String openUrl;
}
