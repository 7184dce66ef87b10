/*
 * ArrayAdapter that shows a flat item list as a grid, where each list position is a horizontal
 * LinearLayout row holding columnCount cells. getView cuts the row's slice out of items and reuses
 * or builds the row. It then calls the subclass hooks createItemView, canReuseView and bindView
 * for each cell, and attaches click listeners that forward flat item indexes to the registered
 * callbacks. The padding and margin setters only affect rows built or bound later.
 */
package me.om.app.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.beldavia.protobuf.AppListItemProto;

public abstract class GridAdapter<T> extends ArrayAdapter<T> {

  /**
   * Package-private so the listeners in this package can reach it. It stays null until the first
   * add.
   */
  List<T> items;

  private int cachedFlag = -1;
  private int paddingTop = 0;
  private int paddingBottom = 0;
  private int paddingLeft = 0;
  private int paddingRight = 0;
  private int marginTop = 0;
  private int marginBottom = 0;
  private int marginLeft = 0;
  private int marginRight = 0;

  private Context mContext;

  private int columnCount;

  public GridAdapter(Context context, int columnCount) {
    super(context, -1);
    this.columnCount = columnCount;
    this.mContext = context;
  }

  public final void setColumnCount(int cc) {
    this.columnCount = cc;
  }

  /**
   * Unlike ArrayAdapter.add, this does not notify observers, so callers must call
   * notifyDataSetChanged themselves.
   */
  @Override
  public void add(T object) {
    if (this.items == null) {
      items = new ArrayList<T>();
    }
    this.items.add(object);
  }

  @Override
  public void clear() {
    if (this.items != null) {
      items.clear();
    }
  }

  @Override
  public int getCount() {
    int count = 0;
    if (items == null) {
      count = 0;
    } else {
      count = items.size();
    }
    // Returns the number of rows, rounded up. For example, 7 items in 3 columns gives 2 + 1 = 3.
    // columnCount must be positive, because zero throws ArithmeticException here.
    return count / columnCount + ((count % columnCount) != 0 ? 1 : 0);
  }

  /**
   * Takes a flat item index, not a row position, and returns null past the end.
   */
  @Override
  public T getItem(int position) {
    T item = null;
    if (items != null && position < items.size()) {
      item = items.get(position);
    }
    return item;
  }

  public List<T> getItems() {
    return items != null ? items : null;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // The position is a row index. For row 2 with 3 columns and 7 items, from is 6, so itemsInRow
    // becomes [item 6, null, null].
    int from = position * columnCount;
    List<T> itemsInRow = new ArrayList<T>();
    for (int k = 0; k < columnCount; k++) {
      if (from + k < items.size()) {
        itemsInRow.add(items.get(from + k));
      } else {
        itemsInRow.add(null);
      }
    }
    LinearLayout row = null;
    int childCount = (convertView == null) ? 0 : ((LinearLayout) convertView).getChildCount();
    // A recycled row is used only if it already has at least columnCount children. Otherwise a
    // fresh row is built.
    if (convertView != null && childCount != 0 && childCount >= columnCount) {
      row = (LinearLayout) convertView;
      // Only the first row gets top padding, so the gap between rows comes from the bottom padding
      // alone.
      row.setPadding(paddingLeft, position == 0 ? paddingTop : 0, paddingRight, paddingBottom);
    } else {
      row = new LinearLayout(mContext);
      row.setPadding(paddingLeft, position == 0 ? paddingTop : 0, paddingRight, paddingBottom);
      for (int k = 0; k < columnCount; k++) {
        // Weight 1.0 with equal parameters gives every column the same width.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        // The first column gets no left margin, so the row starts flush with its padding.
        param.setMargins(k == 0 ? 0 : marginLeft, marginTop, marginRight, marginBottom);
        View v = createItemView(columnCount * position + k);
        // A view returned by the hook may still be attached elsewhere, and addView would throw if
        // it kept its parent.
        ViewGroup vg = (ViewGroup) v.getParent();
        if (vg != null) {
          vg.removeView(v);
        }
        row.addView(v, param);
      }
    }
    int currentCount = row.getChildCount();
    for (int k = 0; k < currentCount; k++) {
      int index = position * columnCount + k;
      // A recycled row with more children than columnCount gets null for the extra cells, so they
      // are hidden.
      T item = k >= itemsInRow.size() ? null : itemsInRow.get(k);
      View child = k >= row.getChildCount() ? null : row.getChildAt(k);
      if (child != null) {
        if (item == null) {
          // INVISIBLE rather than GONE keeps the empty cell's space, so a short last row stays
          // aligned with the full rows.
          child.setVisibility(View.INVISIBLE);
          recycleEmptyView(child);
        } else {
          // When the subclass rejects the view, a new one takes its slot at k and keeps the old
          // layout parameters, so margins and weight are unchanged.
          if (!this.canReuseView(child, index)) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) child.getLayoutParams();
            child = createItemView(index);
            ViewGroup vg = (ViewGroup) child.getParent();
            if (vg != null) {
              vg.removeView(child);
            }

            row.removeViewAt(k);
            row.addView(child, k, param);
          }

          boolean isAd = false;
          if (item instanceof AppListItemProto.AppListItem) {
            AppListItemProto.AppListItem itemTmp = (AppListItemProto.AppListItem) item;
            if (itemTmp != null && itemTmp.hasIsAd() && itemTmp.getIsAd()) {
              isAd = true;
            }
          }

          child.setVisibility(View.VISIBLE);
          // Advertisement items are shown but not bound, and their listeners are cleared so a
          // recycled view does not keep an earlier item's clicks.
          if (!isAd) {
            bindView(child, item);
            child.setOnClickListener(new ItemClickListener(this, index));
            child.setOnLongClickListener(new ItemLongClickListener(this, index));
          } else {
            child.setOnClickListener(null);
            child.setOnLongClickListener(null);
          }
        }
        // onRowUpdated runs once per row, after its last cell, and receives every child.
        if (k == currentCount - 1) {
          List<View> itemViews = new ArrayList<View>();
          for (int i = 0; i < currentCount; i++)
            itemViews.add(row.getChildAt(i));
          onRowUpdated(row, itemViews);
        }
      }
    }
    // Clears the row's own listeners so that taps are handled by the cells.
    row.setOnClickListener(null);
    row.setOnLongClickListener(null);
    return row;
  }

  protected void recycleEmptyView(View emptyView) {
  }

  protected abstract View createItemView(int index);

  protected abstract boolean canReuseView(View view, int index);

  protected abstract void bindView(View view, T item);

  /**
   * Called after the last child of a row has been updated, with all children of the row.
   */
  protected void onRowUpdated(ViewGroup row, List<View> children) {
  }

  ItemClickCallback itemClickListener;

  public final void setOnItemClickListener(ItemClickCallback ll) {
    itemClickListener = ll;
  }

  ItemLongClickCallback itemLongClickListener;

  public final void setOnItemLongClickListener(ItemLongClickCallback ll) {
    itemLongClickListener = ll;
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  /**
   * Landscape and portrait rows get separate view types, so a row built in one orientation is
   * never reused in the other.
   */
  @Override
  public int getItemViewType(int position) {
    int type = 0;
    if (mContext != null && mContext.getResources() != null
        && mContext.getResources().getConfiguration().orientation != 1) {
      type = 1;
    }
    return type;
  }

  /**
   * Zeroes the other three margins. Call setMarginLeft after this, not before, or the left margin
   * is lost.
   */
  public final void setMarginRight(int marginRight) {
    this.marginLeft = this.marginBottom = this.marginTop = 0;
    this.marginRight = marginRight;
  }

  public final void setPadding(int padding) {
    paddingTop = paddingLeft = paddingRight = paddingBottom = padding;
  }

  public final void setPaddingLeft(int left) {
    this.paddingLeft = left;
  }

  public final void setPaddingRight(int right) {
    this.paddingRight = right;
  }

  /**
   * The top padding is forced to 0 here, while setPadding sets all four sides.
   */
  public final void setPaddings(int padding, int paddingLeft, int paddingRight) {
    paddingTop = 0;
    this.paddingBottom = padding;
    this.paddingLeft = paddingLeft;
    this.paddingRight = paddingRight;
  }

  public final void setMarginLeft(int marginLeft) {
    this.marginLeft = marginLeft;
  }

  /**
   * Returns a flat item index, found by equals.
   */
  @Override
  public int getPosition(T item) {
    return items.indexOf(item);
  }

}
