package me.beldavia.ui;

/**
 * Items grouped by RowGroupingAdapter. getViewType must be below the adapter's view type count.
 */
public interface RowItem {
  /**
   * Return true if this item can be considered to fill an entire row
   *
   * @return true if full width
   */
  boolean isFullRow();
  
  /**
   * Return the view type this item uses to render its view
   *
   * @return view type of the item
   */
  int getViewType();
}
