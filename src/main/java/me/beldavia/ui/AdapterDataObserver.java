/*
 * Relays adapter data events to the horizontal list, then redraws it and requests a new layout.
 */
package me.beldavia.ui;

import android.database.DataSetObserver;

final class AdapterDataObserver extends DataSetObserver {
  final HorizontalListView owner;
  
  AdapterDataObserver(HorizontalListView owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onChanged() {
    // Holds the list's monitor, the same lock onScroll takes, so reset never overlaps a scroll
    // offset update.
    synchronized (this.owner) {
      this.owner.reset();
    }
    this.owner.invalidate();
    this.owner.requestLayout();
  }
  
  @Override
  public final void onInvalidated() {
    this.owner.handleDataInvalidated();
    this.owner.invalidate();
    this.owner.requestLayout();
  }
}
