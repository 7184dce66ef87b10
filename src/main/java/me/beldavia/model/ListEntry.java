/*
 * Bundles a title, type, position and an ActionCallback for one entry.
 */
package me.beldavia.model;

public final class ListEntry {

	public String title;
	public int type;
	public ActionCallback callback;
	public int position;

}
