/*
 * Long-press handler for one suggestion row; it keeps the row's adapter, position and text, and
 * returning true marks the long press as handled.
 */
package me.om.ax.search;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {
    final SuggestionAdapter owner;
    final int position;
    final String text;

    ItemLongClickListener(final SuggestionAdapter owner, final int position, final String text) {
        this.owner = owner;
        this.position = position;
        this.text = text;
    }

    @Override
    public final boolean onLongClick(final View view) {
        return true;
    }
}
