/*
 * Loads the full details of one image by id in the background. It hands them to
 * ShareDetailFragment.bindDetails as a Bundle, together with the loading view given at
 * construction. loadDetails queries the "image/details" request and turns any exception into null.
 * onPostExecute does nothing if the fragment is detached or nothing loaded. Otherwise it copies
 * each field under a fixed key, marks the source as "internet", and adds tag and activity entries
 * only when they exist.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

final class ImageDetailsLoader extends BackgroundTask {
	private View loadingView;
	final ShareDetailFragment fragment;

	@Override
	protected final Object doInBackground(Object[] paramsAll) {
		// The first parameter is the image id.
		return loadDetails((String) paramsAll[0]);
	}

	@Override
	protected final void onPostExecute(Object objDetails) {
		ImageDetailsProto.ImageDetails details = (ImageDetailsProto.ImageDetails) objDetails;

		if (!fragment.isAdded())
			return;
		
		if (details == null)
			return;

		// Value types follow the getters: browseTimes, loveTimes and similar counts are stored as
		// ints, while shareCount and revCount are stored as strings.
		Bundle args = new Bundle();
		args.putString("imageId", details.getImageId());
		args.putString("imgUrl", details.getImgUrl());
		args.putString("imageName", details.getImageName());
		args.putString("size", details.getSize());
		args.putLong("uploadTime", details.getUploadTime());
		args.putInt("browseTimes", details.getBrowseTimes());
		args.putInt("loveTimes", details.getLoveTimes());
		args.putInt("hateTimes", details.getHateTimes());
		args.putString("description", details.getDescription());
		args.putString("imageTitle", details.getImageTitle());
		args.putInt("score", details.getScore());
		args.putString("imageUrlSmall", details.getImgUrlSmall());
		args.putString("imgUrlExplore", details.getImgUrlExplore());
		args.putString("imageAuthorId", details.getImageAuthorId());
		args.putString("imageAuthorName", details.getImageAuthorName());
		args.putString("shareCount", details.getShareCount());
		args.putString("shareLink", details.getShareLink());
		args.putString("shareContent", details.getShareContent());
		args.putString("aspectRatio", details.getAspectRatio());
		args.putString("revCount", details.getRevCount());
		args.putInt("isLike", details.getIsLike());
		args.putInt("isGif", details.getIsGif());
		args.putString("ImageSource", "internet");

		// With no tags, the "tag" key is absent rather than holding an empty JSON value.
		if (details.getTagCount() > 0) {
			args.putString("tag", BeldaViaUtils.imageTagsToJson(details.getTagList()));
		}
		// An activity id of 0 is treated as absent and leaves "ActivityId" out; otherwise it is
		// stored as a decimal string, e.g. 42 becomes "42".
		if (details.getActivityId() != 0) {
			String activityId = String.valueOf(details.getActivityId());
			args.putString("ActivityId", activityId);
		}

		fragment.bindDetails(args, loadingView);
	}

	public ImageDetailsLoader(ShareDetailFragment fragment, View loadingView) {
		this.fragment = fragment;
		this.loadingView = loadingView;
	}

	private ImageDetailsProto.ImageDetails loadDetails(String... args) {

	    ImageDetailsProto.ImageDetails details = null;
	    // Any exception from building or running the request leaves details null, which
	    // onPostExecute ignores.
	    try
	    {
	      final FragmentActivity activity = this.fragment.getActivity();
	      me.beldavia.api.request.ImageDetailsLoader loader = new me.beldavia.api.request.ImageDetailsLoader(activity,"image/details");
	      details = (ImageDetailsProto.ImageDetails)loader.fetch(new String[] { args[0] });
	    }
	    catch (Exception e)
	    {
	    }

	    return details;
	}
}
