/*
 * Refreshes share, like, comment and browse counts on home-page items away from the UI thread.
 * syncImageData builds one request entry per item of a supported type, fetches image data for all
 * of them in a single ImageApi call, and mergeImageData writes the results into the same item
 * objects held in the list passed in. onPostExecute then redraws the adapter only when at least
 * one item matched. The list is shared with the adapter, so the counts appear on the next redraw.
 */
package me.om.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.beldavia.api.request.ImageApi;
import me.beldavia.json.JsonArray;
import me.beldavia.protobuf.HomePageListProto.HomePageList.HomePageListItem;
import me.beldavia.protobuf.ImageDataProto.ImageData;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

final class ImageDataTask extends BackgroundTask {
    private List<HomePageListItem> items;
    private HomeListAdapter adapter;
    private Context context;

    /**
     * The items argument is cast to a list without a check; a list holding other element types
     * only fails once syncImageData reads it, and that failure is caught there.
     */
    public ImageDataTask(Context mContext, HomeListAdapter mAdapter, Object mItems) {
        context = mContext;
        adapter = mAdapter;
        items = (List<HomePageListItem>) mItems;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return syncImageData();
    }

    @Override
    protected void onPostExecute(Object o) {
        // syncImageData never returns null, so the unboxing holds. A false result, including any
        // failure in the background step, leaves the list as it was.
        if (((Boolean) o) && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private Boolean syncImageData() {
        Boolean result = false;
        try {
            if (items != null && items.size() != 0) {
                List<Bundle> bundles = new ArrayList<Bundle>();
                // Type 14 maps to request type 0 and type 15 to type 1, both keyed by link; type
                // 17 maps to type 2, keyed by news id. Other types get no entry, so items of types
                // [14, 3, 17] yield two entries.
                for (int i = 0; i < items.size(); i++) {
                    Bundle bundle = new Bundle();
                    if (items.get(i).getType() == 14) {
                        bundle.putInt("type", 0);
                        bundle.putString("id", items.get(i).getLink());
                        bundles.add(bundle);
                    } else if (items.get(i).getType() == 15) {
                        bundle.putInt("type", 1);
                        bundle.putString("id", items.get(i).getLink());
                        bundles.add(bundle);
                    } else if (items.get(i).getType() == 17) {
                        bundle.putInt("type", 2);
                        bundle.putString("id", items.get(i).getNewsId());
                        bundles.add(bundle);
                    }
                }
                // When no user is logged in, the request goes out with an empty user id.
                String userId = "";
                if (SdkLauncher.isLoggedIn(context)) {
                    userId = SdkLauncher.getUserId(context);
                }
                // If no item had a supported type, no network call is made and the result stays
                // false.
                if (bundles.size() > 0) {
                    JsonArray array = BeldaViaUtils.bundlesToJson(bundles);
                    List<ImageData> data = ImageApi.fetchImageData(context, userId, array);
                    result = mergeImageData(items, data);
                }
            }
        } catch (Exception e) {
            // Any exception, whether from the network, parsing or merging, is reported as false,
            // so the adapter is not asked to redraw.
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Compares every returned record with every item, so one record updates each item that shares
     * its id. The result is true if any item matched.
     */
    private static boolean mergeImageData(List<HomePageListItem> items, List<ImageData> data) {
        boolean flag = false;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                ImageData tempImageData = data.get(i);
                for (int j = 0; j < items.size(); j++) {

                    HomePageListItem item = items.get(j);
                    if (item.getType() == 14 || item.getType() == 15) {
                        if (tempImageData.getId().equals(item.getLink())) {
                            item.setShareCount(tempImageData.getShareCount());
                            item.setPraiseCount(tempImageData.getLikeCount());
                            String reCount = tempImageData.getRevCount();
                            // A positive server count wins. For example, "3" sets 3, while "0" or
                            // an empty value falls back to the item's own rev count. A non-numeric
                            // value throws NumberFormatException, which reaches syncImageData's
                            // catch.
                            if (!TextUtils.isEmpty(reCount) && Integer.parseInt(reCount) > 0) {
                                item.setCommentCount(tempImageData.getRevCount());
                            } else {
                                item.setCommentCount(item.getRevCount());
                            }
                            item.setIsLike(tempImageData.getImageRating());
                            items.set(j, item);
                            flag = true;
                        }
                    } else if (item.getType() == 17) {
                        // News items (type 17) only take the browse count from a matching record.
                        if (tempImageData.getId().equals(item.getNewsId())) {
                            item.setBrowseTimes(tempImageData.getBrowseTimes());
                            flag = true;
                        }
                    }
                }

            }
        }
        return flag;
    }

}
