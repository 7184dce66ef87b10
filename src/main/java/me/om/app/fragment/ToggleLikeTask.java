/*
 * Toggles the like state of one image: the UI changes first, then the server is told and an
 * analytics event is logged. onPreExecute flips isLike between 1 and 0, moves loveTimes by one and
 * refreshes the adapter; doInBackground then calls ImageApi.rateImage with the new state and
 * tracks a Like or Dislike event. Both steps run only while the fragment is attached, and
 * onPostExecute does nothing beyond that check.
 */
package me.om.app.fragment;

import android.text.TextUtils;

import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BackgroundTask;

final class ToggleLikeTask extends BackgroundTask {
    final ShareImageBaseFragment fragment;
    /**
     * Changed in place by onPreExecute, so doInBackground reads the already flipped isLike.
     */
    private ImageDetailsProto.ImageDetails details;

    @Override
    protected final Object doInBackground(Object[] params) {
        String userName = null;
        Boolean isRateImage = null;
        if (this.fragment.isAdded()) {
            // userId and userName stay null when not logged in and are passed to rateImage as
            // null.
            String userId = null;
            if (SdkLauncher.isLoggedIn(this.fragment.getActivity())) {
                userId = SdkLauncher.getUserId(this.fragment.getActivity());
                userName = SdkLauncher.getUserName(this.fragment.getActivity());
            }

            // isLike here is the value after onPreExecute's flip, so 1 sends rating 1 and anything
            // else sends 2; for example an unliked image (0) becomes 1 and is sent with 1.
            if (this.details.getIsLike() == 1) {
                isRateImage = ImageApi.rateImage(this.fragment.getActivity(), details
                        .getImageId(), userId, userName, 1);
            } else {
                isRateImage =  ImageApi.rateImage(this.fragment.getActivity(), details
                        .getImageId(), userId, userName, 2);
            }

            // Events are logged only when titleImageList is non-empty; its text forms the category
            // as shareImage/ followed by the title.
            if (this.details != null && !TextUtils.isEmpty(this.details.getTitleImageList())) {
                String category = "shareImage/" + this.details.getTitleImageList();

                // List type 0 separates GIFs (GIF/Like, GIF/Dislike) from other images; type 1
                // uses the fixed shareImage/user_list category with an imageId/userId/userName
                // label when the fragment's userType is 1, else the title category. Other list
                // types log nothing.
                switch (this.fragment.getListType()) {
                    case 0:
                        if (this.details.getIsGif() == 1) {
                            if ((this.details.getIsLike() == 1)) {
                                AnalyticsLogger
                                        .trackEvent(this.fragment.getActivity(), category, "GIF/Like",
                                                details.getImageId(), 1L);
                            } else if ((this.details.getIsLike() == 0)) {
                                AnalyticsLogger
                                        .trackEvent(this.fragment.getActivity(), category,
                                                "GIF/Dislike", details.getImageId(), 1L);
                            }

                        } else if (this.details.getIsLike() == 1) {
                            AnalyticsLogger.trackEvent(this.fragment.getActivity(), category, "Like",
                                    details.getImageId(), 1L);
                        } else if (this.details.getIsLike() == 0) {
                            AnalyticsLogger.trackEvent(this.fragment.getActivity(), category, "Dislike",
                                    details.getImageId(), 1L);
                        }
                        break;
                    case 1:
                        if ((this.details.getIsLike() == 1)) {
                            if (this.fragment.userType == 1) {
                                AnalyticsLogger.trackEvent(this.fragment.getActivity(),
                                        "shareImage/user_list", "Like",
                                        details.getImageId() + "/" + this.fragment.userId + "/"
                                                + this.fragment.userName, 1L);
                            } else {
                                AnalyticsLogger.trackEvent(this.fragment.getActivity(), category, "Like",
                                        details.getImageId(), 1L);
                            }

                        } else if ((this.details.getIsLike() == 0)) {
                            if (this.fragment.userType == 1) {
                                AnalyticsLogger.trackEvent(this.fragment.getActivity(),
                                        "shareImage/user_list",
                                        "Dislike",
                                        details.getImageId() + "/" + this.fragment.userId + "/"
                                                + this.fragment.userName, 1L);
                            } else {
                                AnalyticsLogger.trackEvent(this.fragment.getActivity(), category,
                                        "Dislike", details.getImageId(), 1L);
                            }

                        }

                        break;
                }

            }

        }

        // Null when the fragment was detached, otherwise rateImage's result; onPostExecute does
        // not read it.
        return isRateImage;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (!this.fragment.isAdded())
            return;
    }

    public ToggleLikeTask(ShareImageBaseFragment fragment,ImageDetailsProto.ImageDetails details) {
        this.fragment = fragment;
        this.details = details;
    }

    @Override
    protected final void onPreExecute() {
        if (this.fragment.isAdded()) {
            // For example loveTimes 10 with isLike 1 becomes 9 with isLike 0; with isLike 0 it
            // becomes 11 and 1; any other isLike leaves both unchanged.
            int i = this.details.getLoveTimes();
            if (this.details.getIsLike() == 1) {
                i--;
                this.details.setIsLike(0);
            } else if (this.details.getIsLike() == 0) {
                i++;
                this.details.setIsLike(1);
            }

            this.details.setLoveTimes(i);
            // Refreshing before the request shows the new count at once, without waiting for the
            // server.
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
