package me.beldavia.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Base Adapter for item layouts that supports grid, multi-column rows. It is also possible to
 * override the treatment of a specific row to represent a single item that spans the entire width
 */
public abstract class RowGroupingAdapter<T extends RowItem> extends ArrayAdapter {
  private int rowCount = 0;
  private int itemsPerRow;
  ItemClickListener itemClickListener;
  private Context context;
  private int paddingLeft = 0, paddingRight = 0, paddingTop = 0, paddingBottom = 0;
  private int childMargin = 0;
  private List<T> items = new ArrayList<T>();
  private List<T> currentRowItems = new ArrayList<T>();
  /**
   * Maps each row position to the index in items of that row's first item. getView and
   * getItemViewType look rows up here.
   */
  private LinkedHashMap<Integer, Integer> rowStartIndexes = new LinkedHashMap<Integer, Integer>();
  private boolean countDirty = false;
  /**
   * Next insertion index in items. It only increases, through addItem.
   */
  int addIndex = 0;
  
  @SuppressWarnings("unchecked")
  @Override
  public void add(Object adapter) {
    // Goes through addItem so every add is grouped into rows.
    this.addItem((T) adapter);
  }
  
  public RowGroupingAdapter(Context cx, int itemsPerRow) {
    // No resource id is used, because every view comes from getView and createItemView.
    super(cx, -1);
    this.itemsPerRow = itemsPerRow;
    this.context = cx;
  }
  
  public final void markDirty() {
    this.countDirty = true;
  }
  
  public final void setItemsPerRow(int itemsPerRow) {
    this.itemsPerRow = itemsPerRow;
  }
  
  /**
   * A full-row item takes a row alone and clears currentRowItems, so the next item starts a new
   * row. Any other item starts a row when the current row is empty or already holds itemsPerRow
   * items. With itemsPerRow 3, items A B C D F(full) E give rows [A B C] [D] [F] [E] and start
   * indexes 0, 3, 4, 5.
   */
  public final void addItem(T adapter) {
    this.items.add(this.addIndex, adapter);
    if (adapter.isFullRow()) {
      this.currentRowItems.clear();
      this.rowStartIndexes.put(this.rowCount, this.addIndex);
      this.rowCount++;
      
    } else {
      if (this.currentRowItems.size() == 0) {
        this.rowStartIndexes.put(this.rowCount, this.addIndex);
        this.rowCount++;
        
      } else if (this.currentRowItems.size() == this.itemsPerRow) {
        currentRowItems.clear();
        this.rowStartIndexes.put(this.rowCount, this.addIndex);
        this.rowCount++;
      }
      
      this.currentRowItems.add(adapter);
    }
    
    this.addIndex++;
    // getView reads items back through getItem, so this list and items are assumed to keep the
    // same order.
    super.add(adapter);
  }
  
  @Override
  public int getCount() {
    // The count is of rows, not items. Without markDirty it returns the count kept by addItem. A
    // change such as setItemsPerRow takes effect only after markDirty triggers the regrouping
    // below.
    int newCount = this.rowCount;
    if (this.countDirty) {
      this.currentRowItems.clear();
      newCount = 0;
      if (this.items != null && this.items.size() > 0) {
        int childAdatperIndex = 0;
        
        for (T adapter : this.items) {
          if (adapter.isFullRow()) {
            this.currentRowItems.clear();
            // This applies the same rules as addItem. Keys at or above the new count are left over
            // from earlier groupings and stay in the map.
            this.rowStartIndexes.put(newCount, childAdatperIndex);
            newCount++;
            
          } else {
            if (this.currentRowItems.size() == 0) {
              this.rowStartIndexes.put(newCount, childAdatperIndex);
              newCount++;
              
            } else if (this.currentRowItems.size() == this.itemsPerRow) {
              this.currentRowItems.clear();
              this.rowStartIndexes.put(newCount, childAdatperIndex);
              newCount++;
            }
            
            this.currentRowItems.add(adapter);
          }
          
          childAdatperIndex++;
        }
      }
      
      this.rowCount = newCount;
      this.countDirty = false;
    }
    return newCount;
  }
  
  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // position is a row index that must be a key in rowStartIndexes. A missing key returns null
    // and intValue throws NullPointerException.
    int rowStartIndex = this.rowStartIndexes.get(position).intValue();
    T adapter = (T) this.getItem(rowStartIndex);
    
    List<RowItem> adaptersForRow = new ArrayList<RowItem>();
    
    if (!adapter.isFullRow()) {
      adaptersForRow.add((RowItem) adapter);
      // add all non-full-row items;
      for (int adapterIndex = 1; adapterIndex < this.itemsPerRow; adapterIndex++) {
        T child;
        if (rowStartIndex + adapterIndex >= this.items.size()) {
          child = null;
        } else {
          child = (T) this.getItem(rowStartIndex + adapterIndex);
          if (child != null && child.isFullRow())
            break;
        }
        
        if (child != null) {
          adaptersForRow.add((RowItem) child);
        }
      }
    } else {
      // full row : only one item in collection
      adaptersForRow.add((RowItem) adapter);
    }
    
    RowItem firstAdapter = adaptersForRow.get(0);
    
    LinearLayout view = null;
    
    // recycle the view if it matches the adapter type
    if (convertView != null && getItemViewType(position) == firstAdapter.getViewType()) {
      // check the item views, if itemsPerRow == 1 then the view is fine
      view = (LinearLayout) convertView;
      int childCount = view.getChildCount();
      
      if (!firstAdapter.isFullRow() && childCount != this.itemsPerRow) {
        if (this.itemsPerRow > childCount) {
          // add remaining item view as items available
          for (int innerPosition = childCount; innerPosition < this.itemsPerRow; innerPosition++) {
            RowItem firstAdapterForRow =
                (innerPosition < adaptersForRow.size()) ? adaptersForRow.get(innerPosition) : null;
            // add item view with margin if specified
            view.addView(createItemView((T) firstAdapterForRow),
                createChildParams(innerPosition == 0 ? 0 : this.childMargin));
          }
          
        } else {
          // remove item views as additional items unavailable
          for (int innerPosition = childCount - 1; innerPosition >= this.itemsPerRow; innerPosition--) {
            view.removeViewAt(innerPosition);
          }
        }
      }
    } else {
      // unable to recycle this view, create a new one
      view = new LinearLayout(this.context);
      
      if (!firstAdapter.isFullRow()) {
        // set padding only if a row with multiple items
        view.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        
        // A row always gets itemsPerRow children. Slots past the row's items get
        // createItemView(null), so subclasses must handle a null item in createItemView and
        // bindItemView.
        for (int adapterIndex = 0; adapterIndex < this.itemsPerRow; adapterIndex++) {
          RowItem firstAdapterForRow =
              (adapterIndex < adaptersForRow.size()) ? adaptersForRow.get(adapterIndex) : null;
          // add item view with margin if specified
          view.addView(createItemView((T) firstAdapterForRow),
              createChildParams(adapterIndex == 0 ? 0 : this.childMargin));
        }
        
      } else {
        // only 1 item in the row, so use MATCH_PARENT for width
        view.addView(createItemView((T) firstAdapter), createChildParams(0));
      }
    }
    
    // configure item views
    int childCount = view.getChildCount();
    for (int childIndex = 0; childIndex < childCount; childIndex++) {
      RowItem adapterForChild =
          (childIndex < adaptersForRow.size()) ? adaptersForRow.get(childIndex) : null;
      View childView = view.getChildAt(childIndex);
      if (childView != null) {
        // set click listener that reports the item of this child view
        childView.setOnClickListener(new ItemClickAdapterListener(this, adapterForChild));
        
        bindItemView(childView, (T) adapterForChild);
      }
    }
    
    // The row container has no click listener of its own. Clicks are reported by the child views.
    view.setOnClickListener(null);
    
    return view;
  }
  
  private static LinearLayout.LayoutParams createChildParams(int leftMargin) {
    // Width MATCH_PARENT, height WRAP_CONTENT and weight 1 on every child, so children share the
    // row width equally.
    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
    p.leftMargin = leftMargin;
    p.gravity = android.view.Gravity.CENTER;
    return p;
  }

  /**
   * Return the number of different item types in use by this adapter
   *
   * @return int numTypes
   */
  protected abstract int getItemLayoutCount();

  /**
   * Create a new view to represent a specific occurance of the item
   */
  protected abstract View createItemView(T item);

  /**
   * Configure a view to represent a specific occurance of the item
   */
  protected abstract void bindItemView(View view, T item);
  
  public final void setItemClickListener(ItemClickListener listener) {
    this.itemClickListener = listener;
  }
  
  @Override
  public int getViewTypeCount() {
    // Every RowItem.getViewType value must be below this count for ListView recycling.
    return getItemLayoutCount();
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public int getItemViewType(int position) {
    // A row's view type is the type of its first item.
    T adapterItem =
        (T) this.getItem(rowStartIndexes.get(position)
            .intValue());
    // defer to the child items. the first child would suffice
    // use the child view type to add the correct view
    // if recycled : view type is compared and view only reused if matches the view type
    return adapterItem.getViewType();
  }
  
  /**
   * Top padding is always 0. Note the argument order is left, right, bottom.
   */
  public final void setPadding(int left, int right, int bottom) {
    this.paddingLeft = left;
    this.paddingRight = right;
    this.paddingTop = 0;
    this.paddingBottom = bottom;
  }
  
  public final void setChildMargin(int margin) {
    this.childMargin = margin;
  }
  
  public final List<T> getItems() {
    // Returns the live list. Direct changes skip row grouping until markDirty is called.
    return this.items;
  }
}
