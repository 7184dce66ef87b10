package me.beldavia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that scrolls sideways. Only the items in view are children; items that scroll out are
 * kept and handed back to the adapter as convertView. Children sit left to right starting at
 * adapter position leftViewIndex + 1; scrollOffset is the scroll position the next layout pass
 * moves to, and the gesture listener drives it.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

  ListAdapter adapter;
  /** Adapter position just before the first child, -1 when the first item is shown. */
  int leftViewIndex = -1;
  /** Adapter position just after the last child. */
  private int rightViewIndex = 0;
  /** Scroll position of the last layout pass. */
  private int currentX;
  /** Scroll position the next layout pass moves to. */
  int scrollOffset;
  /** Largest scroll position, known once the last item has been laid out. */
  private int maxX = Integer.MAX_VALUE;
  /** Left edge of the first child. */
  private int displayOffset = 0;

  private Scroller scroller;
  private GestureDetector gestureDetector;
  private final Queue<View> removedViews = new LinkedList<View>();
  private final AdapterDataObserver dataObserver = new AdapterDataObserver(this);

  AdapterView.OnItemClickListener onItemClickListener;
  AdapterView.OnItemLongClickListener onItemLongClickListener;
  AdapterView.OnItemSelectedListener onItemSelectedListener;

  public HorizontalListView(Context context) {
    this(context, null);
  }

  public HorizontalListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  private synchronized void initView() {
    leftViewIndex = -1;
    rightViewIndex = 0;
    displayOffset = 0;
    currentX = 0;
    scrollOffset = 0;
    maxX = Integer.MAX_VALUE;
    scroller = new Scroller(getContext());
    gestureDetector = new GestureDetector(getContext(), new HorizontalGestureListener(this));
  }

  @Override
  public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    onItemClickListener = listener;
  }

  @Override
  public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
    onItemLongClickListener = listener;
  }

  @Override
  public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
    onItemSelectedListener = listener;
  }

  @Override
  public ListAdapter getAdapter() {
    return adapter;
  }

  @Override
  public void setAdapter(ListAdapter adapter) {
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(dataObserver);
    }
    this.adapter = adapter;
    if (adapter != null) {
      adapter.registerDataSetObserver(dataObserver);
    }
    reset();
  }

  @Override
  public View getSelectedView() {
    return null;
  }

  @Override
  public void setSelection(int position) {
  }

  /**
   * Back to the first item: all children are dropped and laid out again from scroll position 0.
   */
  synchronized void reset() {
    initView();
    removeAllViewsInLayout();
    requestLayout();
  }

  /**
   * The adapter's data is gone: the kept views are dropped with the children.
   */
  void handleDataInvalidated() {
    synchronized (this) {
      removedViews.clear();
      reset();
    }
  }

  boolean onDown() {
    scroller.forceFinished(true);
    return true;
  }

  boolean onFling(float velocityX) {
    synchronized (this) {
      scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
    }
    requestLayout();
    return true;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean handled = super.dispatchTouchEvent(ev);
    handled |= gestureDetector.onTouchEvent(ev);
    return handled;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Without an exact height the list is as tall as its items.
    if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null
        && adapter.getCount() > 0) {
      int itemHeight = 0;
      if (getChildCount() > 0) {
        for (int i = 0; i < getChildCount(); i++) {
          itemHeight = Math.max(itemHeight, getChildAt(i).getMeasuredHeight());
        }
      } else {
        View first = adapter.getView(0, removedViews.poll(), this);
        first.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemHeight = first.getMeasuredHeight();
        removedViews.offer(first);
      }
      int height = itemHeight + getPaddingTop() + getPaddingBottom();
      if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
        height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
      }
      setMeasuredDimension(getMeasuredWidth(), height);
    }
  }

  @Override
  protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (adapter == null) {
      return;
    }
    if (scroller.computeScrollOffset()) {
      scrollOffset = scroller.getCurrX();
    }
    if (scrollOffset <= 0) {
      scrollOffset = 0;
      scroller.forceFinished(true);
    }
    if (scrollOffset >= maxX) {
      scrollOffset = maxX;
      scroller.forceFinished(true);
    }
    // Moving the content left by dx pixels: a scroll from 0 to 20 gives dx -20.
    int dx = currentX - scrollOffset;
    removeNonVisibleItems(dx);
    fillList(dx);
    positionItems(dx);
    currentX = scrollOffset;
    if (!scroller.isFinished()) {
      post(new LayoutRequester(this));
    }
  }

  private void addAndMeasureChild(View child, int viewPos) {
    ViewGroup.LayoutParams params = child.getLayoutParams();
    if (params == null) {
      params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    addViewInLayout(child, viewPos, params, true);
    child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
        MeasureSpec.makeMeasureSpec(getHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST));
  }

  private void fillList(int dx) {
    int edge = 0;
    View child = getChildAt(getChildCount() - 1);
    if (child != null) {
      edge = child.getRight();
    }
    fillListRight(edge, dx);
    edge = 0;
    child = getChildAt(0);
    if (child != null) {
      edge = child.getLeft();
    }
    fillListLeft(edge, dx);
  }

  private void fillListRight(int rightEdge, int dx) {
    while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
      View child = adapter.getView(rightViewIndex, removedViews.poll(), this);
      addAndMeasureChild(child, -1);
      rightEdge += child.getMeasuredWidth();
      if (rightViewIndex == adapter.getCount() - 1) {
        maxX = Math.max(0, currentX + rightEdge - getWidth());
      }
      rightViewIndex++;
    }
  }

  private void fillListLeft(int leftEdge, int dx) {
    while (leftEdge + dx > 0 && leftViewIndex >= 0) {
      View child = adapter.getView(leftViewIndex, removedViews.poll(), this);
      addAndMeasureChild(child, 0);
      leftEdge -= child.getMeasuredWidth();
      leftViewIndex--;
      displayOffset -= child.getMeasuredWidth();
    }
  }

  private void removeNonVisibleItems(int dx) {
    View child = getChildAt(0);
    while (child != null && child.getRight() + dx <= 0) {
      displayOffset += child.getMeasuredWidth();
      removedViews.offer(child);
      removeViewInLayout(child);
      leftViewIndex++;
      child = getChildAt(0);
    }
    child = getChildAt(getChildCount() - 1);
    while (child != null && child.getLeft() + dx >= getWidth()) {
      removedViews.offer(child);
      removeViewInLayout(child);
      rightViewIndex--;
      child = getChildAt(getChildCount() - 1);
    }
  }

  private void positionItems(int dx) {
    if (getChildCount() > 0) {
      displayOffset += dx;
      int left = displayOffset;
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        int childWidth = child.getMeasuredWidth();
        child.layout(left, getPaddingTop(), left + childWidth, getPaddingTop() + child.getMeasuredHeight());
        left += childWidth;
      }
    }
  }
}
