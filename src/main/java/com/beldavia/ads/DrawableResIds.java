/*
 * Holds one fixed drawable resource id as a compile-time constant.
 */
package com.beldavia.ads;

public final class DrawableResIds {
	public static final int drawableId = 2130838034; 
}
