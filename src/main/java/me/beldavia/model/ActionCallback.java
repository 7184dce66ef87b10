/*
 * Callback with one no-argument method, held by ListEntry.
 */
package me.beldavia.model;

public interface ActionCallback {

	void onAction();

}
