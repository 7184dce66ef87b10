/*
 * Forwards a click on a row cell, with the item bound to that cell, to the adapter's listener. The
 * listener is read at click time, so later changes apply.
 */
package me.beldavia.ui;

import android.view.View;

final class ItemClickAdapterListener implements View.OnClickListener {
  final RowGroupingAdapter owner;
  final RowItem item;
  
  ItemClickAdapterListener(RowGroupingAdapter owner, RowItem item) {
    this.owner = owner;
    this.item = item;
  }
  
  @Override
  public final void onClick(View view) {
    if (this.owner.itemClickListener != null) {
      this.owner.itemClickListener.onItemClick(view, this.item);
    }
  }
}
