/*
 * Runnable that requests a new layout of the horizontal list each time it runs.
 */
package me.beldavia.ui;

final class LayoutRequester implements Runnable {
  final HorizontalListView owner;

  LayoutRequester(HorizontalListView owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    this.owner.requestLayout();
  }
}
