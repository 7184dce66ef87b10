/*
 * Holds one public, non-final static string for the ad unit id.
 */
package me.om.app.fragment;

public final class AdConfig {
	  public static String adUnitId = "YOUR_PLACEMENT_ID";
}
