/*
 * Runs one content-resolver query per selection string against a single URI and projection. The
 * results are joined into one MergedCursor, which is watched for changes on that URI.
 */
package me.om.app.base;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class CursorQuery {

  public CursorQuery(Uri uri, String[] projection, String[] selections, String[] sortOrders) {
    this.uri = uri;
    this.projection = projection;
    this.selections = selections;
    this.sortOrders = sortOrders;
  }

  private Uri uri;
  private String[] projection;
  private String[] selections;
  private String[] sortOrders;

  public final MergedCursor buildCursor(Context mContext) {
    MergedCursor cursor = null;
    // Null or empty selections return null instead of a cursor.
    if (selections != null && selections.length != 0) {
      List<Cursor> cursors = new ArrayList<Cursor>();
      // Each selection i is paired with sortOrders[i], so sortOrders must have at least as many
      // entries as selections or this loop throws.
      for (int i = 0; i < selections.length; i++) {
        cursors.add(mContext.getContentResolver().query(uri, projection, selections[i], null,
            sortOrders[i]));
      }
      Cursor[] _cursors = new Cursor[cursors.size()];
      cursor = new MergedCursor(cursors.toArray(_cursors));
      // Registering the URI lets a change there notify observers such as CursorListAdapter.
      cursor.setNotificationUri(mContext.getContentResolver(), uri);
    }
    return cursor;
  }

}
