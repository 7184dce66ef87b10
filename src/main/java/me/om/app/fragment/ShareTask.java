/*
 * Prepares a local image file for sharing in the background, then opens the share action.
 * prepareShareImage returns either a file path or one of two sentinel strings, "403" or "404",
 * which onPostExecute turns into a storage toast or a network toast. A real path goes to
 * actionBarHelper.shareImage and starts a ShareDetailShareCountTask that updates countView. After
 * any outcome, while the fragment is attached, its onShareFinished runs and a share event is
 * logged.
 */
package me.om.app.fragment;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import me.om.ax.R;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BackgroundTask;
import me.beldavia.utility.BeldaViaUtils;

final class ShareTask extends BackgroundTask {
    final ShareDetailFragment fragment;
    private TextView countView;
    
    public ShareTask(ShareDetailFragment fragment, TextView count) {
    	this.fragment = fragment;
    	this.countView = count;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return prepareShareImage();
    }

    @Override
    protected void onPostExecute(Object result) {
    	if(fragment.isAdded()){
    		if (result != null) {
                String path = (String) result;
                if (path.equals("403")) {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_storage), Toast.LENGTH_SHORT)
                            .show();
                } else if (path.equals("404")) {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.Network_Error), Toast.LENGTH_SHORT).show();
                } else {
                	if(fragment.actionBarHelper != null){
                		fragment.actionBarHelper.shareImage(path, fragment.shareContent, fragment.shareLink);
                		new ShareDetailShareCountTask(fragment, countView).executeInParallel(new String[] { fragment.imageId });
                	}
                }
            } 
    	
    		// Runs whether or not the share succeeded, including on a null result.
    		fragment.onShareFinished();
    		// GIFs are logged under their own category keyed by image id; other images are keyed
    		// by image URL.
    		if(fragment.isGif == 1){
    			AnalyticsLogger.trackEvent(fragment.getActivity(), "shareImage/Detail/GIF", "Share",
						fragment.imageId, 1);
    		}else{
    			AnalyticsLogger.trackEvent(fragment.getActivity(), "shareImage/Detail", "Share",
						fragment.imageUrl, 1);
    		}
    	}
    }

    private String prepareShareImage() {
        String result;
        try {
            // A failed storage check yields "403", the same result as a missing share file.
            if (fragment.actionBarHelper.checkStorageSpaceFor(fragment.size)) {
            	 File imageFile = new File(fragment.imageUrl);
            	 File shareImage = BeldaViaUtils.getWallpaperFile("thumbnail.png");
            	 if(shareImage == null){
            		 result = "403";
            	 }else{
                     // An existing local file at imageUrl is shared directly, without downloading.
                     if (imageFile.exists()) {
                         result = imageFile.getPath();
                     } else {
                         // Otherwise the smaller share URL is preferred when present. A failed
                         // save returns "404" at once.
                         if (!TextUtils.isEmpty(fragment.shareImageUrlSmall)) {
                             if (!fragment.saveImage(shareImage, fragment.shareImageUrlSmall)) {
                                 return "404";
                             }
                         } else {
                             if (!fragment.saveImage(shareImage, fragment.imageUrl)) {
                                 return "404";
                             }
                         }
                         result = shareImage.getPath();
                     }
            	 }
            } else {
                result = "403";
            }
        } catch (IOException e) {
            e.printStackTrace();
            result = "404";
        }
        return result;
    }
}
