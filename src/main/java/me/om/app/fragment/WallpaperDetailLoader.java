/*
 * Works in three steps on its own thread: it fetches the item by id, fetches and merges its image
 * data, then sends the result as a message. Nothing is sent when the fragment has no activity, the
 * id is empty, or the detail fetch returns null.
 */
package me.om.app.fragment;

import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import me.beldavia.api.request.ImageApi;
import me.beldavia.api.request.WallpaperItemLoader;
import me.beldavia.json.JsonArray;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Loads the wallpaper details in the background and posts the item to the fragment's link handler.
 */
final class WallpaperDetailLoader extends Thread {
    private String wallpaperId;
    final WallpaperDetailFragment fragment;

    public WallpaperDetailLoader(WallpaperDetailFragment fragment, String weid) {
        this.fragment = fragment;
        this.wallpaperId = weid;
    }

    @Override
    public final void run() {
        super.run();
        FragmentActivity activity = fragment.getActivity();
        // getActivity() is read once into a local, so the same activity serves both fetches even
        // if the fragment detaches in between.
        if (activity != null && !TextUtils.isEmpty(wallpaperId)) {
            WallpaperItemLoader detailLoader = new WallpaperItemLoader(activity, "wallpaper/details");
            WallpaperItemProto.WallpaperItem itemObj = (WallpaperItemProto.WallpaperItem) detailLoader.fetch(new String[]{wallpaperId});
            if (itemObj != null) {
                JsonArray jsonArray = BeldaViaUtils.buildIdTypeJson(itemObj.getId(), 1);
                // Signed-out users get an empty user id; the JSON array is built from the item id
                // and 1.
                BeldaViaUtils.mergeWallpaperItem(itemObj, ImageApi.fetchImageData(activity,
                        SdkLauncher.isLoggedIn(activity) ? SdkLauncher.getUserId(activity) : "", jsonArray));
                // The null check skips delivery when no link handler exists; obtainMessage targets
                // that same handler.
                if (fragment.linkHandler != null) {
                    Message linkMsg = fragment.linkHandler.obtainMessage();
                    linkMsg.obj = itemObj;
                    fragment.linkHandler.sendMessage(linkMsg);
                }
            }
        }
    }
}
