/*
 * Keeps pools of detached views keyed by layout resource id, so cluster rows can reuse child views
 * instead of inflating new ones. obtainView takes a view from the pool for an id, or inflates one,
 * and creates that pool on first use. The recycle methods move a container's children back into a
 * pool and empty the container, and they expect that pool to exist already.
 */
package me.beldavia.layout;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.om.ax.R;

public final class ViewRecycler {

    private final SparseArray<List<View>> views = new SparseArray<List<View>>();

    public final View obtainView(int layoutResId, LayoutInflater inflater) {
        List<View> existingViews = this.views.get(layoutResId);
        if (existingViews == null) {
            existingViews = new ArrayList<View>();
            this.views.put(layoutResId, existingViews);
        }
        if (existingViews.isEmpty()) {
            // The view is inflated without a parent, so the caller attaches it. Pooled views are
            // handed out in the order they were returned.
            return inflater.inflate(layoutResId, null, false);
        } else {
            return existingViews.remove(0);
        }
    }

    public final void recycleContentChildren(PlayCardClusterViewContent cluster,
            int duplicateChildResId, int childCount) {
        if (cluster != null) {
            List<View> views = this.views.get(duplicateChildResId);
            // Only the first childCount children are pooled. They are collected before
            // removeAllViews, because afterwards getChildAt would return null. Removing them also
            // frees each pooled view from its parent so it can be added to another container.
            for (int i = 0; i < childCount; i++) {
                View child = cluster.getChildAt(i);
                if (child != null) {
                    views.add(child);
                }
            }
            cluster.removeAllViews();
        }
    }

    public final void recycleLayoutChildren(LinearLayout cluster, int childCount) {
        if (cluster != null) {
            // This always pools into the home_vote_item_icon list, whatever layout the container's
            // children came from.
            List<View> views = this.views.get(R.layout.home_vote_item_icon);
            for (int i = 0; i < childCount; i++) {
                View child = cluster.getChildAt(i);
                if (child != null) {
                    views.add(child);
                }
            }
            cluster.removeAllViews();
        }
    }

}
