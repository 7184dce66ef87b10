/*
 * One page of a TabFragmentAdapter: the fragment already created for it, its tab title, and the
 * adapter that owns the entry.
 */
package me.om.app.base;

import android.support.v4.app.Fragment;

final class TabEntry {

  public TabEntry(TabFragmentAdapter adapter, Fragment fragment, String title) {
    this.owner = adapter;
    this.fragment = fragment;
    this.title = title;
  }

  public Fragment fragment;
  public String title;
  final TabFragmentAdapter owner;
}
