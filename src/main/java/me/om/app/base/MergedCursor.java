/*
 * MergeCursor that adds one virtual header position in front of each non-empty source cursor. It
 * keeps a map from those header positions to source-cursor indexes, and maps list positions back
 * to rows of the underlying merged cursor.
 */
package me.om.app.base;

import android.database.Cursor;
import android.database.MergeCursor;

import java.util.HashMap;

public final class MergedCursor extends MergeCursor {
	public MergedCursor(Cursor[] cursors) {
		super(cursors);
		this.cursors = cursors;
		rebuildIndex();
	}

	public Cursor[] cursors;

	/**
	 * The total of header positions plus data rows. It is recomputed by rebuildIndex.
	 */
	public int count = 0;

	/**
	 * Maps each header position to the index of its source cursor. For counts 2 and 3 it holds {0
	 * to 0, 3 to 1}, and count is 7.
	 */
	public HashMap<Integer, Integer> positionMap = new HashMap<Integer, Integer>();

	// Every non-empty cursor gets one extra header position, mapped to the cursor's index.
	private void rebuildIndex() {
		count = 0;
		positionMap.clear();
		if (cursors != null) {
			for (int i = 0; i < cursors.length; i++) {
				if (cursors[i] == null || cursors[i].getCount() <= 0)
					continue;
				count++;
				positionMap.put(count - 1, i);
				count += cursors[i].getCount();
			}
		}
	}

	@Override
	public final boolean requery() {
		boolean result = super.requery();
		// The index is rebuilt after requery, because the source counts may have changed.
		rebuildIndex();
		return result;
	}

	@Override
	public final int getCount() {
		return count; // includes the header positions
	}

	/**
	 * Subtracts the number of headers that lie strictly before the position. With headers at 0 and
	 * 3, position 4 has an offset of 2 and moves to row 2, the first row of the second cursor.
	 */
	public final boolean moveToMergedPosition(int position) {
		int offset = 0;
		for (int index : positionMap.keySet()) {
			offset = position > index ? offset + 1 : offset;
		}
		if (super.moveToPosition(position - offset))
			return true;
		return false;
	}
}
