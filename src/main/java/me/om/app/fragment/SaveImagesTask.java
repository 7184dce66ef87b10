/*
 * Loads data for a list of images in the background through ShareImageBaseFragment.fetchImageData
 * and then refreshes the given adapter. The result is true only when the fragment was attached at
 * the start, and the adapter is notified only if it is still attached afterwards.
 */
package me.om.app.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.List;

import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.BackgroundTask;

final class SaveImagesTask extends BackgroundTask {
    Context context;
    Fragment fragment;
    String imageKey;
    List<ImageDetailsProto.ImageDetails> images;
    ShareImageListAdapter adapter;
    @Override
    protected final Object doInBackground(Object[] params) {
        Object result = Boolean.valueOf(false);

        // A detached fragment skips the fetch and yields false, which onPostExecute treats as
        // nothing to refresh.
        if (!fragment.isAdded()) {
        } else {

            ShareImageBaseFragment.fetchImageData(context, images, imageKey);

            result = Boolean.valueOf(true);
        }

        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (!((Boolean) result).booleanValue())
            return;
        if (fragment.isAdded()) {
            adapter.notifyDataSetChanged();
        }
    }

    public SaveImagesTask(Context context, Fragment fragment,ShareImageListAdapter adapter,List<ImageDetailsProto.ImageDetails> images) {
        this.context = context;
        this.adapter = adapter;
        this.images = images;
        this.fragment = fragment;
    }
}
