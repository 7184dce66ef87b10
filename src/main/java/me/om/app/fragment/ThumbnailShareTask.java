/*
 * Prepares a thumbnail image in the background for sharing a home-list item, then opens the share
 * action. prepareThumbnail returns either a file path or one of two marker strings: "403" when no
 * file could be obtained, and "404" when saving the image failed or threw an IOException.
 * onPostExecute turns the markers into a storage or network toast. For a real path, it passes the
 * path with the item's share description and link to the fragment's action bar helper, then starts
 * a share-count task.
 */
package me.om.app.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import me.om.ax.R;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

final class ThumbnailShareTask extends BackgroundTask {
    final HomeListFragment fragment;
    private HomePageListProto.HomePageList.HomePageListItem item;
    private int                position;


    @Override
    protected Object doInBackground(Object[] params) {
        return prepareThumbnail();
    }

    public ThumbnailShareTask(
            HomeListFragment fragment,
            HomePageListProto.HomePageList.HomePageListItem  item,
            int                position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void onPostExecute(Object result) {
        // The result is cast without a check, and a null result skips every branch and only resets
        // the loading flag.
        String thumbnailPath = (String) result;
        if (!fragment.isAdded()) {
            return;
        }
        if (thumbnailPath != null) {
            if (thumbnailPath.equals("403")) {
                Toast.makeText(
                                fragment.getActivity(),
                                fragment.getString(R.string.no_storage),
                                Toast.LENGTH_SHORT)
                        .show();
            } else if (thumbnailPath.equals("404")) {
                Toast.makeText(
                                fragment.getActivity(),
                                fragment.getString(R.string.no_network),
                                Toast.LENGTH_SHORT)
                        .show();
            } else if (fragment.actionBarHelper != null) {
                fragment.actionBarHelper.shareMarketFile(
                        thumbnailPath,
                        item.getShareDescription(),item.getShareLink());
                // Reached only for a real path with a helper present, so neither marker result nor
                // a missing helper starts a share-count task.
                new HomeListShareCountTask(fragment, item, position)
                        .executeInParallel(new Void[0]);
            }
        }
        // Cleared after every result, but not when the fragment is already detached.
        HomeListFragment.resetLoadingFlag(fragment);
    }

    private String prepareThumbnail() {
        String imagePath = null;
        try {
            File shareImageFile = BeldaViaUtils.getWallpaperFile("thumbnail.png");
            if (shareImageFile == null) {
                imagePath = "403";
            } else {
                // An item with no image gets the file's path back without anything being written
                // to that file.
                if (!TextUtils.isEmpty(item.getImage())) {
                    boolean result =
                            HomeListFragment.saveThumbnail(fragment, shareImageFile, item.getImage());
                    if (!result) {
                        imagePath = "404";
                    } else {
                        imagePath = shareImageFile.getPath();
                    }
                } else {
                    imagePath = shareImageFile.getPath();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            imagePath = "404";
        }
        return imagePath;

    }
}
