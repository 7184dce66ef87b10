package me.beldavia.ui;

import android.view.View;

/**
 * Observer pattern : register a callback to detect view clicks on the list items
 */
public interface ItemClickListener {
  /**
   * adapterItem is the clicked slot's RowItem, or null for an empty filler slot.
   */
  void onItemClick(View view, Object adapterItem);
}
