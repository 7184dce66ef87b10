/*
 * Toggles the like state of one image. onPreExecute flips isLike, adjusts loveTimes locally and
 * refreshes the list, and doInBackground sends the matching rating for the logged-in user. Both
 * steps are skipped when the fragment is detached.
 */
package me.om.app.fragment;

import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BackgroundTask;

final class LikeToggleTask extends BackgroundTask {
    private ImageDetailsProto.ImageDetails details;
    ImageActivityFragment fragment;
	private int position;
    public LikeToggleTask(ImageActivityFragment fragment, ImageDetailsProto.ImageDetails details) {
        this.fragment = fragment;
        this.details = details;
    }

    @Override
    protected final void onPreExecute() {
        if (this.fragment.isAdded()) {
            // For example, isLike 1 with loveTimes 5 becomes isLike 0 with 4, and isLike 0 with 5
            // becomes 1 with 6. Any other isLike value leaves both unchanged.
            int loveTimes = this.details.getLoveTimes();
            if (this.details.getIsLike() == 1) {
                --loveTimes;
                this.details.setIsLike(0);
            } else if (this.details.getIsLike() == 0) {
                ++loveTimes;
				// Like events carry a "/TOP10" suffix on the id when position is below 10.
				if(position < 10){
					AnalyticsLogger.trackEvent(fragment.getActivity(), "functions_home", "functionspic_upclick", this.details.getImageId()+"/TOP10", 1L);
				}
				else{
					AnalyticsLogger.trackEvent(fragment.getActivity(), "functions_home", "functionspic_upclick", this.details.getImageId(), 1L);
				}
                this.details.setIsLike(1);
            }

            this.details.setLoveTimes(loveTimes);
            this.fragment.adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Object result = null;
        if (fragment.isAdded()) {
            // Both stay null when nobody is logged in.
            String userId = null;
            String userName = null;
            if (SdkLauncher.isLoggedIn(this.fragment.getActivity())) {
                userId = SdkLauncher.getUserId(this.fragment.getActivity());
                userName = SdkLauncher.getUserName(this.fragment.getActivity());                
            }

            // The rating follows the stored state: isLike 1 sends 1, and any other value sends 2.
            if (this.details.getIsLike() == 1) {
                result = ImageApi.rateImage(this.fragment.getActivity(), this.details.getImageId(), userId, userName, 1);
            } else {
                result = ImageApi.rateImage(this.fragment.getActivity(), this.details.getImageId(), userId, userName, 2);
            }
        }

        return result;
    }

    @Override
    protected final void onPostExecute(Object object) {
        this.fragment.isAdded();
    }
}
