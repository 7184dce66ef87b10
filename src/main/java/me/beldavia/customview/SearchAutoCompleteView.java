/*
 * Auto-complete field fed by suggestion cursors. It shows its drop-down for any text length and
 * turns a chosen row into the text from the provider's intent column. Callers can also start
 * filtering on the current text directly.
 */
package me.beldavia.customview;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import me.om.ax.search.BeldaViaSuggestionProvider;

public class SearchAutoCompleteView extends AutoCompleteTextView {

  public SearchAutoCompleteView(Context context){
    super(context);
  }
  
  public SearchAutoCompleteView(Context context,
      AttributeSet attrs) {
      super(context, attrs);
  }

  public SearchAutoCompleteView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  
  /**
   * Override this method to always show drop down.
   */
  @Override
  public boolean enoughToFilter() {
    // Returning true even for empty text lets filtering and the drop-down run with nothing typed.
    return true;
  }
 
  /**
   * Returns the suggestion column of the selected row.
   */
  @Override
  protected CharSequence convertSelectionToString(Object selectedItem) {

      Cursor cursor = (Cursor) selectedItem;
      String converted = "";
      // A null item gives an empty string instead of a lookup on the cursor.
      if (cursor!=null){
        converted = cursor.getString(BeldaViaSuggestionProvider.intentColumn);
      }
      return converted;
  }

  @Override
  protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
      super.onFocusChanged(focused, direction, previouslyFocusedRect);
  }
  
  public void setPerformFiltering(){
    // 0 goes in as the keyCode argument because no key event started this filtering.
    performFiltering(getText(), 0);
  }
  
  @Override
public void showDropDown() {
	  // Errors while showing the drop-down are printed and swallowed, so they never reach the
	  // caller.
	  try{
		  super.showDropDown();
	  }catch (Exception e){
		  e.printStackTrace();
	  }
  }
  
}
