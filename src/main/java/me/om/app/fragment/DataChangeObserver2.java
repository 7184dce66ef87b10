/*
 * Makes the fragment's list rebind its rows when observed content changes, doing nothing while the
 * fragment is detached or has no adapter.
 */
package me.om.app.fragment;

import android.database.ContentObserver;
import android.os.Handler;

final class DataChangeObserver2 extends ContentObserver {
  final AppListFragment4 fragment;

  public DataChangeObserver2(AppListFragment4 fragment) {
    // A Handler made without arguments uses the constructing thread's Looper, so onChange runs on
    // that thread.
    super(new Handler());
    this.fragment = fragment;
  }

  @Override
  public final void onChange(boolean selfChange) {
    if (!fragment.isAdded()) return;

    if (fragment.adapter != null) {
      fragment.adapter.notifyDataSetChanged();
    }
  }
}
