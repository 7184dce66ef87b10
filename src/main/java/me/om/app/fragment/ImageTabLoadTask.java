/*
 * Background pull-to-refresh reload of an image tab's first page for ImageDetailsFragment.
 * onPreExecute sets the shared initialized flag and records the current layoutType. loadTabs
 * clears cached pages, fetches page 1, updates layoutType and saves the list. onPostExecute
 * destroys old page loaders, shows the new list or a network-error toast, completes the refresh
 * and clears the flag.
 */
package me.om.app.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

import me.om.ax.R;
import me.beldavia.ads.facebook.FacebookAds;
import me.beldavia.api.request.ImageTabDataRequest;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.protobuf.ImageTabListDataProto;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

final class ImageTabLoadTask extends BackgroundTask {
    final ImageDetailsFragment owner;
    ImageDetailsFragment listener;
    /**
     * Holds layoutType as it was before this load, because loadTabs may overwrite the static
     * value.
     */
    private int previousPages;

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadTabs();
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<ImageDetailsProto.ImageDetails> details = (List<ImageDetailsProto.ImageDetails>) result;
        if (owner.isAdded()) {
            if (details != null && details.size() > 0) {
                // Covers the larger of the old and new page counts. For example, with
                // previousPages 3 and a new layoutType of 5, loaders 1 to 5 are destroyed, so no
                // stale page loader survives.
                for (int i = 1; i <= Math.max(previousPages, ImageDetailsFragment.layoutType); i++) {
                    owner.getLoaderManager().destroyLoader(i);
                }
                owner.setImages(details);
            } else {
                // A null or empty result gives this toast, whether the cause was no network, a
                // detached fragment or an empty tab.
                Toast.makeText(owner.getActivity(), owner.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
            owner.pullRefreshList.onRefreshComplete();
        }
        // The flag is cleared even when the fragment is no longer added, so it never stays set
        // after a load.
        ShareImageBaseFragment.initialized = false;
    }

    public ImageTabLoadTask(ImageDetailsFragment owner, ImageDetailsFragment listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    protected final void onPreExecute() {
        ShareImageBaseFragment.initialized = true;
        previousPages = ImageDetailsFragment.layoutType;
    }


    private List<ImageDetailsProto.ImageDetails> loadTabs() {
        List<ImageDetailsProto.ImageDetails> pb = null;
        // If the fragment is detached, nothing is fetched, no delay applies, and null is returned.
        if (owner.isAdded()) {
            long startTime = System.currentTimeMillis();
            if (BeldaViaUtils.isNetworkAvailable(owner.getActivity())) {
                ImageTabDataRequest imageRequest = ImageTabDataRequest.create(owner.getActivity());
                // Uses the old page count to drop the cached response for every known page, keyed
                // by the page number as a string, before page 1 is fetched again.
                for (int i = 1; i <= ImageDetailsFragment.layoutType; i++) {
                    imageRequest.clearCache(String.valueOf(i));
                }
                ImageTabListDataProto.ImageTabListData data = (ImageTabListDataProto.ImageTabListData) imageRequest.fetch(
                        new String[] {String.valueOf(owner.tabId), "1"});
                if (TextUtils.isEmpty(owner.tabTitle)) {
                    owner.tabTitle = "explore";
                }
                if ((data != null) && (data.getTabListDataCount() > 0)) {
                    ImageDetailsFragment.layoutType = data.getPagesCount();
                    pb = data.getTabListDataList();
                    // Ads are inserted only when pageMode is 0.
                    if (owner.pageMode == 0) {
                        pb = FacebookAds.insertImageDetailsAds(owner.getActivity(), pb);
                    }
                    if (listener != null) {
                        listener.saveImages(pb, owner.tabTitle);
                    }
                }
            }
            // make the whole load take at least one second
            final long doneTime = System.currentTimeMillis();
            long duration = doneTime - startTime;
            // For example, a load that takes 300 ms sleeps 700 ms, while one that takes 1200 ms
            // does not sleep at all.
            if ((1000 - duration) > 0) {
                try {
                    Thread.sleep(1000 - duration);
                } catch (InterruptedException e) {
                    // An interrupted sleep is only logged, and the fetched list is still returned.
                    e.printStackTrace();
                }
            }
        }
        return pb;
    }

}
