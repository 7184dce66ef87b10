/*
 * Read-only cursor over rows of plain objects, used to hand suggestion rows built in code to
 * SuggestionAdapter and to merge them with SQL results. The constructor fixes the column names and
 * adds a numbered _id column when none is given. Every getter reads rows[mPos] at the requested
 * column, converting Number values or calling toString. fillWindow copies the rows into a
 * CursorWindow for callers that need window-backed data.
 */
package me.om.ax.search;

import android.database.AbstractCursor;
import android.database.CursorWindow;

import java.util.ArrayList;

public final class SuggestionCursor extends AbstractCursor {

    public SuggestionCursor(String mColumnNames[], ArrayList<ArrayList> rows) {
        // The _id check ignores case; when _id is found, the caller's name array and row lists are
        // used directly.
        boolean hasOwnIdCol = false;
        for (int i = 0, len = mColumnNames.length; i < len; i++) {
            if (mColumnNames[i].compareToIgnoreCase("_id") == 0) {
                this.mColumnNames = mColumnNames;
                hasOwnIdCol = true;
                break;
            }
        }

        // Without _id, every row gets its index in front: names [text] become [_id, text], and row
        // 0 becomes [0, ...].
        if (!hasOwnIdCol) {
            this.mColumnNames = new String[mColumnNames.length + 1];
            this.mColumnNames[0] = "_id";
            System.arraycopy(mColumnNames, 0, this.mColumnNames, 1, mColumnNames.length);
        }

        int rowCount = rows.size();
        this.rows = new ArrayList[rowCount];
        for (int i = 0; i < rowCount; i++) {
            if (!hasOwnIdCol) {
                this.rows[i] = new ArrayList();
                this.rows[i].add(Integer.valueOf(i));
                this.rows[i].addAll(rows.get(i));
            } else {
                this.rows[i] = rows.get(i);
            }
        }
    }

    /**
     * Fills the specified cursor window by iterating over the contents of the
     * cursor.
     * <p>
     * The window is filled until the cursor is exhausted or the window runs
     * out of space.
     * </p><p>
     * The original position of the cursor is left unchanged by this operation.
     * </p>
     *
     * @param position The start position for filling the window.
     * @param window The window to fill.
     */
    @Override
    public final void fillWindow(int position, CursorWindow window) {
        // A start equal to getCount is allowed and fills nothing.
        if (position < 0 || position > getCount()) {
            return;
        }
        window.acquireReference();
        try {
            int oldpos = mPos;
            // Parking mPos one before the start lets moveToNext land on it; the old position is
            // restored afterwards.
            mPos = position - 1;
            window.clear();
            window.setStartPosition(position);
            int columnNum = getColumnCount();
            window.setNumColumns(columnNum);
            // Rows stop when the cursor runs out or allocRow fails; a failed put frees the partly
            // filled row.
            while (moveToNext() && window.allocRow()) {
                for (int i = 0; i < columnNum; i++) {
                    Object value = rows[mPos].get(i);
                    if (value != null) {
                        if (value instanceof byte[]) {
                            byte[] field = (byte[])value;
                            // The put calls take the absolute row mPos, since the window's start
                            // position was set to position.
                            if (!window.putBlob(field, mPos, i)) {
                                // Need to rollback because we failed to allocate a
                                // field.
                                window.freeLastRow();
                                break;
                            }
                        } else {
                            // Non-blob values are stored as strings, so numbers leave the window
                            // as text.
                            String field = value.toString();
                            if (!window.putString(field, mPos, i)) {
                                window.freeLastRow();
                                break;
                            }
                        }
                    } else {
                        if (!window.putNull(mPos, i)) {
                            window.freeLastRow();
                            break;
                        }
                    }
                }
            }
            mPos = oldpos;
        } catch (IllegalStateException e) {
            // simply ignore it
        } finally {
            window.releaseReference();
        }
    }

    @Override
    public final int getCount() {
        return rows.length;
    }

    @Override
    public final String[] getColumnNames() {
        return mColumnNames;
    }

    @Override
    public final byte[] getBlob(int column) {
        // Getters do no bounds checks: mPos must be on a row, and numeric getters need a Number
        // there; a String throws ClassCastException and null throws NullPointerException.
        return (byte[])rows[mPos].get(column);
    }

    @Override
    public final String getString(int column) {
        Object value = rows[mPos].get(column);
        return (value == null) ? null : value.toString();
    }

    @Override
    public final short getShort(int column) {
        Number value = (Number)rows[mPos].get(column);
        return value.shortValue();
    }

    @Override
    public final int getInt(int column) {
        Number value = (Number)rows[mPos].get(column);
        return value.intValue();
    }

    @Override
    public final long getLong(int column) {
        Number value = (Number)rows[mPos].get(column);
        return value.longValue();
    }

    @Override
    public final float getFloat(int column) {
        Number value = (Number)rows[mPos].get(column);
        return value.floatValue();
    }

    @Override
    public final double getDouble(int column) {
        Number value = (Number)rows[mPos].get(column);
        return value.doubleValue();
    }

    @Override
    public final boolean isNull(int column) {
        return rows[mPos].get(column) == null;
    }

    /**
     * Stored as given; the row lists are shared with the caller when _id was supplied.
     */
    private String mColumnNames[];
    private ArrayList<Object>[] rows;
}
