/*
 * Long-press handler created by GridAdapter for each cell. It forwards the cell's flat item index
 * to the adapter's long-click callback.
 */
package me.om.app.base;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
  final GridAdapter adapter;
  final int position;

  ItemLongClickListener(GridAdapter adapter2, int pos) {
    adapter = adapter2;
    position = pos;
  }

  @Override
  public final boolean onLongClick(View v) {
    // Returns true only when a callback exists, which consumes the press. Otherwise false lets
    // normal long-click handling continue.
    if (adapter.itemLongClickListener != null) {
      adapter.itemLongClickListener.onItemLongClick(position);
      return true;
    }
    return false;
  }
}
