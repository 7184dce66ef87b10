/*
 * List adapter backed by a MergedCursor that a CursorQuery builds. The cursor is rebuilt from the
 * same query whenever its content changes.
 */
package me.om.app.base;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

public class CursorListAdapter extends CursorAdapter {
  protected Context context;
  protected CursorQuery query;

  @Override
  public int getCount() {
    return super.getCount();
  }

  /**
   * Returns the index of the source cursor for a header position, found through the merged
   * cursor's positionMap. Any other position, or a missing cursor, gives -1.
   */
  public final int getCursorPosition(int position) {
    int cursorPosition = -1;
    MergedCursor cursor = (MergedCursor) super.getCursor();
    if (cursor != null && cursor.positionMap.containsKey(position)) {
      cursorPosition = cursor.positionMap.get(position);
    }
    return cursorPosition;
  }

  @Override
  protected void onContentChanged() {
    // The query is run again rather than requeried, and changeCursor closes the old cursor. The
    // query runs on the calling thread.
    this.changeCursor(query.buildCursor(this.context));
    super.notifyDataSetChanged();
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {

  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    return null;
  }

  public CursorListAdapter(Context context, CursorQuery query) {
    // The cursor is built before the fields are set, because the private constructor must hand it
    // to the superclass first.
    this(context, query.buildCursor(context));
    this.context = context;
    this.query = query;
  }

  private CursorListAdapter(Context context, MergedCursor cursor) {
    // Passing true registers a content observer, which is what makes onContentChanged fire.
    super(context, cursor, true);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return super.getView(position, convertView, parent);
  }

  public final MergedCursor getMergedCursor() {
    return (MergedCursor) super.getCursor();
  }
}
