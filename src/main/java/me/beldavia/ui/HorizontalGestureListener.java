/*
 * Turns gestures on the horizontal list into list actions. Down and fling events go to the list,
 * and scroll distances add up in its shared scrollOffset. Taps and long presses are matched to a
 * child view by screen position. The child at position i maps to adapter index leftViewIndex + 1 +
 * i, which is reported to whichever item listeners are set.
 */
package me.beldavia.ui;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gesture listener that forwards down, fling, scroll, tap and long-press events to the list
 */
final class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
  final HorizontalListView owner;
  
  HorizontalGestureListener(HorizontalListView owner) {
    this.owner = owner;
  }
  
  @Override
  public final boolean onDown(MotionEvent e) {
    return this.owner.onDown();
  }
  
  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    return this.owner.onFling(velocityX);
  }
  
  @Override
  public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // The offset is changed under the list's monitor, the lock the data observer also holds while
    // resetting, and only then is a new layout requested.
    synchronized (this.owner) {
      // GestureDetector gives distanceX as the previous x minus the current x, so dragging left by
      // 30 px adds 30 to the offset.
      this.owner.scrollOffset += (int) distanceX;
    }
    this.owner.requestLayout();
    return true;
  }
  
  /**
   * Detects a view selection event and pass on the selected index
   */
  @Override
  public final boolean onSingleTapConfirmed(MotionEvent e) {
    for (int i = 0; i < this.owner.getChildCount(); i++) {
      View child = this.owner.getChildAt(i);
      if (isEventOverView(e, child)) {
        // view selection
        if (this.owner.onItemClickListener != null) {
          // For example, with leftViewIndex 4, the child at i = 0 is adapter item 5.
          this.owner.onItemClickListener.onItemClick(this.owner, child, this.owner.leftViewIndex + 1 + i,
              this.owner.adapter.getItemId(this.owner.leftViewIndex + 1 + i));
        }
        if (this.owner.onItemSelectedListener != null) {
          this.owner.onItemSelectedListener.onItemSelected(this.owner, child, this.owner.leftViewIndex + 1 + i,
              this.owner.adapter.getItemId(this.owner.leftViewIndex + 1 + i));
        }
        break;
      }
    }
    // The tap is reported as consumed even when no child was hit.
    return true;
  }
  
  @Override
  public final void onLongPress(MotionEvent e) {
    int childCount = this.owner.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = this.owner.getChildAt(i);
      if (isEventOverView(e, child)) {
        // calculate the adapter index and raise the long press event
        int adapterIndex = this.owner.leftViewIndex + 1 + i;
        
        if (this.owner.onItemLongClickListener != null)
          this.owner.onItemLongClickListener.onItemLongClick(this.owner, child, this.owner.leftViewIndex + 1 + i,
              this.owner.adapter.getItemId(adapterIndex));
        break;
      }
    }
  }
  
  /**
   * Both sides are in screen coordinates: the child's on-screen origin plus its size, checked
   * against the event's raw x and y.
   */
  private static boolean isEventOverView(MotionEvent e, View child) {
    Rect viewRect = new Rect();
    int[] childPosition = new int[2];
    child.getLocationOnScreen(childPosition);
    int left = childPosition[0];
    int right = left + child.getWidth();
    int top = childPosition[1];
    int bottom = top + child.getHeight();
    viewRect.set(left, top, right, bottom);
    return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
  }
}
