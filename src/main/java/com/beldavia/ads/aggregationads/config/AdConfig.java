/*
 * Mutable holder of display settings with defaults. Background alpha, red and green start at 255,
 * the refresh interval at 30, enabled at 1, and the mode, border and side flags at small integers.
 */
package com.beldavia.ads.aggregationads.config;

public final class AdConfig {

	public int bgAlpha = 0xff;
	public int bgRed = 0xff;
	public int bgGreen = 0xff;
	public int showMode = 1;
	public int borderMode = 0;
	public int borderWidth = 0;
	public int leftFlag = 0;
	public int rightFlag = 1;
	public int refreshInterval = 30;
	public int enabled = 1;

	public AdConfig() {
		super();
	}

}
