/*
 * Makes two passes over a list of row views. The first finds the largest line count among their
 * holders' lineCountView, and the second sets every such view to that count.
 */
package me.om.app.fragment;

import android.view.View;

import java.util.List;

// Gives every view of a row as many lines as the tallest one needs.
final class LineCountSync implements Runnable {
    final TopicCommentAdapter owner;
    final List views;

    LineCountSync(TopicCommentAdapter owner, List views) {
        this.owner = owner;
        this.views = views;
    }

    @Override
    public final void run() {
        // Starting at 1 means views never shrink below one line; counts 2, 3 and 0 give 3 to all.
        // getLineCount reports 0 until a TextView is laid out, so running before layout leaves
        // every view at 1.
        int max = 1;
        for (int i = 0; i < views.size(); i++) {
            SummaryViewHolder holder;
            View itemView = (View) views.get(i);
            int lineCount = 0;
            if (itemView != null) {
                holder = (SummaryViewHolder) itemView.getTag();
                if (!(holder == null || holder.lineCountView == null)) {
                    lineCount = holder.lineCountView.getLineCount();
                    if (lineCount > max) {
                        max = lineCount;
                    }
                }
            }
        }
        // Views with no tag holder or no lineCountView are skipped here, as in the first pass.
        for (int i = 0; i < views.size(); i++) {
            View itemView = (View) views.get(i);
            if (itemView != null) {
                SummaryViewHolder holder = (SummaryViewHolder) itemView.getTag();
                if (!(holder == null || holder.lineCountView == null)) {
                    holder.lineCountView.setLines(max);
                }
            }
        }
    }
}
