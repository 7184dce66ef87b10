/*
 * Holds integer constants: four indexes 0 to 3, two more indexes 0 and 1, and two fixed arrays of
 * resource attribute ids whose lengths match those index ranges.
 */
package com.beldavia.ads;

public final class AttrStyleable {
	public static final int attrIndex3 = 3;
	public static final int attrIndex0 = 0;
	public static final int attrIndex2 = 2;
	public static final int attrIndex1 = 1;	
	public static final int customAttrIndex0 = 0;
	public static final int customAttrIndex1 = 1;
	public static final int[] attrIds4 = new int[] { 16842966, 16842967, 16842968, 16842969 };
	public static final int[] attrIds2 = new int[] { 2130772055, 2130772056 };
}
