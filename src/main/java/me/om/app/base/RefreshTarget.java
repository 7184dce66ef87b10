/*
 * Marker interface with no members; BaseViewPagerFragment holds one in pagerObserverTarget.
 */
package me.om.app.base;

public interface RefreshTarget {
}
