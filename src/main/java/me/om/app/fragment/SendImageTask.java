/*
 * Background task that sends the details of an image that is already uploaded (description, tags,
 * activity id and image id), then updates the fragment. On success it opens the share screen,
 * which finishes the upload activity. On failure it shows the retry layout so
 * SendRetryClickListener can call sendImage again. In both cases it clears the fragment's sending
 * flag, but only while the fragment is attached.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.Toast;

import me.om.ax.R;
import me.beldavia.api.request.ImageApi;
import me.beldavia.json.JsonArray;
import me.beldavia.model.PageState;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BackgroundTask;

final class SendImageTask extends BackgroundTask {
	private String userName;
	String token;
	String description;
	int imageSize;
	String activityId;
	JsonArray tags;
	int imageId;
	
	final ImageUploadFragment owner;
	
	
	

	
	public SendImageTask(ImageUploadFragment fragment,
						String userName,
						String userToken,
						String description,
						int imageSize,
						String actId,
						JsonArray tags,
						int imageId) {
		owner = fragment;
		this.token = userToken;
		this.userName = userName;
		this.description = description;
		this.imageSize = imageSize;
		this.activityId = actId;
		this.tags=tags;
		this.imageId=imageId;
	}
	

	
	/**
	 * Logs the tag array, or "-" when there are no tags, then calls ImageApi.uploadImageInfo. Any
	 * exception is caught and gives null, which onPostExecute treats as failure.
	 */
	private PageState sendToServer(){
		try {
	    	 String tagName = "-";
	    	 if (tags!=null) tagName = tags.toString();
	    
	    	 AnalyticsLogger.trackEvent(owner.getActivity(),
	    			 					"shareImage/Upload",
	    			 					"Tag",
	    			 					tagName,
	    			 					1);
			return ImageApi.uploadImageInfo(owner.getActivity(), 
											userName, 
											token,
											description, 
											activityId, 
											tags,
											imageId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	@Override
	final protected Object doInBackground(Object[] params) {
		return this.sendToServer();
	}
	
	@Override
	final protected void onPostExecute(Object param) {
		PageState pageState = (PageState)param;
		if(owner.isAdded()) {
			// Success needs a non-null state with loaded set; the null returned after an exception
			// takes the failure branch.
			if (pageState != null && pageState.loaded) {
				
				Toast.makeText(owner.getActivity(), owner.getString(R.string.upload_success), Toast.LENGTH_LONG).show();
				String imageSizestr = Integer.toString(imageSize);
				final String imageUrl = owner.imageUrl;
				owner.openShareActivity(owner.hostActivity); 
			
				owner.loadingLayout.setVisibility(View.GONE);
				owner.retryLayout.setVisibility(View.GONE);
			} else {
				owner.loadingLayout.setVisibility(View.GONE);
				owner.retryLayout.setVisibility(View.VISIBLE);
				AnalyticsLogger.trackView(owner.getActivity(), "shareImage/Upload/sendFailed");
			}
			owner.sending = false;
		}
	}


}
