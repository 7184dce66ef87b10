/*
 * Runnable that reports one share of the fragment's current wallpaper through
 * ImageApi.recordShare, skipping it when the fragment has no activity; the fragment starts it on a
 * new thread.
 */
package me.om.app.fragment;

import me.beldavia.api.request.ImageApi;

final class ViewRecordTask implements Runnable {

    final WallpaperDetailFragment wallpaperDetail;

    ViewRecordTask(WallpaperDetailFragment wallpaperDetailFragment) {
        wallpaperDetail = wallpaperDetailFragment;
    }

    @Override
    public final void run() {
        if(wallpaperDetail.getActivity() != null) {
        	ImageApi.recordShare(wallpaperDetail.getActivity(),
        			wallpaperDetail.currentItem.getId(), 1);
        }
    }
}
