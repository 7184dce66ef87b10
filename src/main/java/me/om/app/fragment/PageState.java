/*
 * Serializable so AppListFragment can save it in a Bundle; AppListCallback writes pageCount into
 * it.
 */
package me.om.app.fragment;

import java.io.Serializable;

final class PageState implements Serializable {
	int pageCount;
	int style;
}
