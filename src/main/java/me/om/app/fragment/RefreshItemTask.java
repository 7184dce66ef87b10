/*
 * Re-saves a single adapter item in the background and refreshes the list on success. params[0] is
 * the item's position as an Integer; the item is wrapped in a one-element list for the fragment's
 * saveImages, whose boolean becomes the result.
 */
package me.om.app.fragment;

import java.util.ArrayList;

import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.BackgroundTask;

public final class RefreshItemTask extends BackgroundTask {
    final ShareImageBaseFragment fragment;
    private int position = 0;

    protected RefreshItemTask(ShareImageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Object result = Boolean.valueOf(false);

        // With no adapter the task returns false, and onPostExecute then skips the refresh.
        if (this.fragment.adapter == null) {
        } else {

            this.position = ((Integer) params[0]).intValue();


            ImageDetailsProto.ImageDetails item = (ImageDetailsProto.ImageDetails) this.fragment.adapter
                    .getItem(position);
            ArrayList list = new ArrayList();
            list.add(item);
            boolean saved = this.fragment.saveImages(list,null);

            result = Boolean.valueOf(saved);
        }

        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean saved = (Boolean) result;
        if ((!this.fragment.isAdded()) || (!saved.booleanValue()))
            return;
        this.fragment.adapter.notifyDataSetChanged();
    }
}
