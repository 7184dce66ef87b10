/*
 * Marker interface with no methods for a tag cloud callback.
 */
package me.beldavia.ui;

public interface TagCloudCallback {
}
