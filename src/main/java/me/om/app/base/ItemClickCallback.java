/*
 * Callback for a tap on a GridAdapter cell.
 */
package me.om.app.base;

public interface ItemClickCallback {
  /**
   * The position is the flat item index, which equals the row times columnCount plus the column.
   */
  void onItemClick(int position);
}
