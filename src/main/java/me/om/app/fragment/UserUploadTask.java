/*
 * Pull-to-refresh reload of page 1 of a user's uploads for ImageTabFragment. onPreExecute hides
 * the empty view, sets the shared initialized flag and records pageCount. loadUserUploads clears
 * cached pages, fetches page 1, and reports states 1 or 2 through progress. onPostExecute swaps
 * the new list in, destroys old page loaders and completes the refresh. Params must be userId then
 * userName.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import me.om.ax.R;
import me.beldavia.api.request.ImageUserUploadListRequest;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.protobuf.ImageUserUploadListProto;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

final class UserUploadTask extends BackgroundTask {
    final ImageTabFragment fragment;
    /**
     * Receives saveImages. ImageTabFragment.refresh passes itself both as the fragment and as this
     * listener.
     */
    private ImageTabFragment listener;
    /**
     * Holds pageCount as it was before this load, because loadUserUploads may overwrite the static
     * value.
     */
    private int previousPageCount;

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadUserUploads((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<ImageDetailsProto.ImageDetails> details = (List<ImageDetailsProto.ImageDetails>) result;
        if (fragment.isAdded()) {
            // On a null or empty result the current list stays in place. The toast or empty view
            // from onProgressUpdate tells the user why.
            if (details != null && details.size() > 0) {
                // Loader ids are page numbers 1 through the pageCount from before this load; they are
                // destroyed so the new page 1 replaces older pages.
                for (int i = 1; i <= previousPageCount; i++) {
                    fragment.getLoaderManager().destroyLoader(i);
                }
                fragment.setImages(details);
            }
            // The refresh indicator is completed in every case while the fragment is attached.
            fragment.pullRefreshList.onRefreshComplete();
        }
        // Set in onPreExecute; cleared even when the fragment has gone meanwhile.
        ShareImageBaseFragment.initialized = false;
    }

    @Override
    protected final void onProgressUpdate(Object[] progress) {
        // The state arrives as the first Integer. Values other than 1 and 2 are ignored, and
        // nothing is shown if the fragment has been detached.
        Integer[] v = (Integer[])progress;
        int state = v[0].intValue();
        if (fragment.isAdded()) {
            switch (state) {
            case 1:
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                fragment.emptyText.setText(fragment.getString(R.string.hub_me_no_post));
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
            }
        }
    }

    public UserUploadTask(ImageTabFragment fragment, ImageTabFragment listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    protected final void onPreExecute() {
        // Hidden before each load so an old empty view does not linger. Only state 2 shows it
        // again.
        fragment.emptyLayout.setVisibility(View.GONE);
        ShareImageBaseFragment.initialized = true;
        previousPageCount = ImageTabFragment.pageCount;
    }

    private List<ImageDetailsProto.ImageDetails> loadUserUploads(String... names) {
        long startTime = System.currentTimeMillis();
        List<ImageDetailsProto.ImageDetails> pb = null;
        if (BeldaViaUtils.isNetworkAvailable(fragment.getActivity())) {
            ImageUserUploadListRequest imageRequest = ImageUserUploadListRequest.create(fragment.getActivity());
            // Uses the page count from before this fetch. For example, with pageCount 3, pages 1,
            // 2 and 3 are cleared for this user id and name.
            for (int i = 1; i <= ImageTabFragment.pageCount; i++) {
                imageRequest.clearCache(String.valueOf(i), names[0], names[1]);
            }
            ImageUserUploadListProto.ImageUserUploadList data = (ImageUserUploadListProto.ImageUserUploadList) imageRequest.fetch(
                    new String[] {"1", names[0], names[1]});
            if ((data != null) && (data.getUseruploadCount() > 0)) {
                // Updated only on a non-empty response; an empty one keeps the old page count.
                ImageTabFragment.pageCount = data.getPagesCount();
                pb = data.getUseruploadList();
                if (listener != null) {
                    listener.saveImages(pb, "ME");
                }
            } else {
                // nothing uploaded yet
                publishProgress(new Integer[] { Integer.valueOf(2) });
            }
        } else {
            // no network
            publishProgress(new Integer[] { Integer.valueOf(1) });
        }
        // make the whole load take at least one second
        final long doneTime = System.currentTimeMillis();
        final long duration = doneTime - startTime;
        // For example, a 250 ms load sleeps 750 ms, while a load over one second returns at once.
        if ((1000 - duration) > 0) {
            try {
                Thread.sleep(1000 - duration);
            } catch (InterruptedException e) {
                // An interrupted sleep is only logged, and the fetched list is still returned.
                e.printStackTrace();
            }
        }
        return pb;
    }

}
