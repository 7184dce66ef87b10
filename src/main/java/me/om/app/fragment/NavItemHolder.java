/*
 * Holds the six tile views of one navigation row, kept as the row's tag so that a recycled row
 * skips its findViewById lookups.
 */
package me.om.app.fragment;

import android.view.View;

final class NavItemHolder {
	public View appsItem = null;
	public View gamesItem = null;
	public View wallpaperItem = null;
	public View hubItem = null;
	public View topListItem = null;
	public View crackItem = null;
}
