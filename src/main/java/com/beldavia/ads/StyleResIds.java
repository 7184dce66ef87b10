/*
 * Holds one fixed style resource id as a compile-time constant.
 */
package com.beldavia.ads;

public final class StyleResIds {
	public static final int styleId = 2131559056;
}
