/*
 * Tracks a page index and whether that page has loaded, initially false.
 */
package me.beldavia.model;

public final class PageState {

	public boolean loaded = false;

	public int index;

}
