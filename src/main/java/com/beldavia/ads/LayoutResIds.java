/*
 * Holds one fixed layout resource id as a compile-time constant.
 */
package com.beldavia.ads;

public final class LayoutResIds {
	public static final int layoutId = 2131296425;
}
