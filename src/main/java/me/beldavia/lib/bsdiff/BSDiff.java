/*
 * Loads the bsdiff native library once, and loaded records whether linking succeeded, which
 * native_patch needs.
 */
package me.beldavia.lib.bsdiff;

public class BSDiff {
	public static boolean loaded;
	static {
		try {
			System.loadLibrary("bsdiff");
			loaded = true;

		} catch (UnsatisfiedLinkError e) {
			loaded = false;
		}
	} // load native library

	public static native int native_patch(String oldPath, String newPath,
			String patchPath);

}
