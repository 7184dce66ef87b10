/*
 * Prepares a thumbnail for sharing a home page item. downloadThumbnail runs off the main thread,
 * saves the item's image into a thumbnail.png file and returns its path, or the strings "403" or
 * "404" as failure codes. onPostExecute shows a no-storage toast for "403" and a no-network toast
 * for "404". A real path goes to actionBarHelper.shareImage with the item's share text and link,
 * and then a HomePageShareCountTask starts for the same item and position.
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

final class ShareItemTask extends BackgroundTask {
    final HomePageFragment fragment;
	private HomePageListProto.HomePageList.HomePageListItem item;
	private int position;
	
	
	@Override
	protected final Object doInBackground(Object[] params) {

		return downloadThumbnail();
	}
	
	@Override
	protected final void onPostExecute(Object result){
		
		String thumPath = (String)result;
		if ( fragment.isAdded() ){
			
			if(thumPath!=null){
				// The failure codes are checked before the path is used, so a file whose path
				// equals "403" or "404" would read as a failure.
				if(thumPath.equals("403"))
				{
					Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
					fragment.voteInProgress = false;
					return;
				}
				if(thumPath.equals("404"))
				{
					Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
					fragment.voteInProgress = false;
					return;
				}
				if(fragment.actionBarHelper!=null){

					fragment.actionBarHelper.shareImage(thumPath,item.getShareDescription(),item.getShareLink());
					new HomePageShareCountTask(fragment,item,position).executeInParallel(new Void[0]);
				}
			}
			// While attached, every outcome clears voteInProgress; a detached fragment gets no
			// call.
			fragment.voteInProgress = false;
		}
	}
	
	@Override
	protected final void onPreExecute(){
		return;
	}
	
	public ShareItemTask(HomePageFragment fragment,HomePageListProto.HomePageList.HomePageListItem item,int position)
	{
		super();
		this.fragment = fragment;
		this.item = item;
		this.position = position;
	}
	
	private String downloadThumbnail(){
		File thumbnailFile;
		// Starting at "404" means a save that returns false shows the same no-network toast as an
		// IOException.
		String result = "404";
		try {
			thumbnailFile = BeldaViaUtils.getWallpaperFile("thumbnail.png");
			if (thumbnailFile == null) {
				result = "403";
				return result;
			}
			String path = this.item.getImage();
			// An item with no image path skips the save and returns the file's path as it is.
			if (TextUtils.isEmpty(path)) {
				return thumbnailFile.getPath();
			}
			else{
				boolean ret = HomePageFragment.saveImageToFile(fragment, thumbnailFile, path);
				if(ret){
					result = thumbnailFile.getPath();
				}
			}
		} catch (IOException e) {
			result = "404";
			e.printStackTrace();
		}
		return result;
	}

}
