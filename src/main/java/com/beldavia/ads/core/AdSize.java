package com.beldavia.ads.core;

/**
 * Width and height, in pixels, of a house-ad view; -1 stands for match-parent.
 */
public class AdSize {
	public final int width;
	public final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
