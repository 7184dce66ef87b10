/*
 * Loads one page of an activity's images. It requests the list for the activity and page, and when
 * images come back it fetches per-image data for the current user and merges that data into the
 * list. As a side effect it writes the server's page count into ImageActivityFragment.pageCount,
 * which the fragment's getPageCount returns.
 */
package me.om.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import me.beldavia.json.JsonArray;
import me.beldavia.api.request.ImageApi;
import me.beldavia.api.request.MyActivityImageListRequest;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.protobuf.MyActivityImageListProto;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.BeldaViaUtils;

public final class ImageListLoader extends CachedListLoader<ImageDetailsProto.ImageDetails> {

    private Context context;
    private int page;
    private String activityId;

    public ImageListLoader(Context context, int id, String activityId) {
        super(context);
        this.context = context;
        // The loader id is used as the page number.
        this.page = id;
        this.activityId = activityId;
    }

    @Override
    public final List<ImageDetailsProto.ImageDetails> loadItems() {
        MyActivityImageListRequest listRequest = MyActivityImageListRequest.create(this.getContext());
        // The two fixed "0" values are what the log line labels as sort and pick.
        MyActivityImageListProto.MyActivityImageList imageList = (MyActivityImageListProto.MyActivityImageList)listRequest.fetch(new String[]{this.activityId, "0", "0", String.valueOf(this.page)});
        Log.d("brest", "waterfall activityId:" + this.activityId + " sort:0 pick:0 page:" + this.page);
        // Stays null when the response is null or has no images, so callers get a null list in
        // that case.
        Object itemSet = null;
        if (imageList != null && imageList.getActivityImageCount() > 0) {
            ImageActivityFragment.pageCount = imageList.getPagesCount();
            List datas = imageList.getActivityImageList();
            ArrayList set = new ArrayList();

            int i;
            Bundle b;
            // Makes one Bundle per image holding its id and type 0. The bundles become the JSON id
            // list sent to fetchImageData.
            for (i = 0; i < datas.size(); ++i) {
                b = new Bundle();
                b.putString("id", ((ImageDetailsProto.ImageDetails)datas.get(i)).getImageId());
                b.putInt("type", 0);
                set.add(b);
            }

            // Left empty when no user is logged in.
            String userId = "";
            if (SdkLauncher.isLoggedIn(this.context)) {
                userId = SdkLauncher.getUserId(this.context);
            }

            JsonArray imageIdsJson = BeldaViaUtils.bundlesToJson(set);
            itemSet = BeldaViaUtils.mergeImageData(datas, ImageApi.fetchImageData(this.context, userId, imageIdsJson));
        }

        return (List<ImageDetailsProto.ImageDetails>) itemSet;
    }
}
