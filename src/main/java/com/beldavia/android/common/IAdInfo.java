/*
 * Read-only view of one ad: its text, title, images, call-to-action label, package name and
 * tracking URLs.
 */
package com.beldavia.android.common;

public interface IAdInfo {
    String getText();
    String getTitle();
    String getIconImageUrl();
    String getMainImageUrl();
    String getCallToAction();
    String getPackageName();
    String getClickDestinationUrl();
    String getImpressionTrackUrl();
    String getClickRecordUrl();
    String getConversionTrackUrl();
}
