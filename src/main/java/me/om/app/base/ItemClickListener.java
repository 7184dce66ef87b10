/*
 * View click handler created by GridAdapter for each cell. It forwards the cell's flat item index
 * to the adapter's click callback.
 */
package me.om.app.base;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
  final GridAdapter adapter;
  final int position;

  ItemClickListener(GridAdapter adapter2, int pos) {
    adapter = adapter2;
    position = pos;
  }

  @Override
  public final void onClick(View view) {
    // The callback is read at click time, so a callback registered after binding still receives
    // the click.
    if (adapter.itemClickListener != null)
      adapter.itemClickListener.onItemClick(position);
  }
}
