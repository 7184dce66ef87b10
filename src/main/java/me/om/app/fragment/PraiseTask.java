/*
 * Toggles an item's like state. onPreExecute runs on the UI thread: it flips the like flag and
 * count at once, animates the like label and redraws the list. doInBackground then sends the
 * rating to the server with the item's link and the type, plus the user id and name when someone
 * is signed in. The server's result is not applied to the item.
 */
package me.om.app.fragment;

import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import me.beldavia.api.request.ImageApi;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.sdk.SdkLauncher;
import me.beldavia.utility.BackgroundTask;

final class PraiseTask extends BackgroundTask{

	final HomePageFragment fragment;
	private HomePageListProto.HomePageList.HomePageListItem item;
	private TextView textView;
	private int type;
	
	public PraiseTask(HomePageFragment fragment, HomePageListProto.HomePageList.HomePageListItem item, int type, TextView textView){
		this.fragment = fragment;
		this.item = item;
		this.textView = textView;
		this.type = type;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		Boolean result = false;

		if (!fragment.isAdded()) {
			return result;
		}
		String userId = null;
		String userName = null;
		// A signed-out user sends a null id and name.
		if(fragment.getActivity() != null && SdkLauncher.isLoggedIn(fragment.getActivity())) {
			userId = SdkLauncher.getUserId(fragment.getActivity());
			userName = SdkLauncher.getUserName(fragment.getActivity());
		} 
		result = ImageApi.rateImage(this.fragment.getActivity(),this.item.getLink(),userId,userName,type);
		
		return result;
	}
	
	 @Override
	    protected final void onPostExecute(Object result) {
	        if (!fragment.isAdded()) {
	        	return;
	        }
	    }
	 
    @Override
    protected final void onPreExecute() {
        if (!fragment.isAdded()) {
            return;
        }
        // An empty or non-numeric count starts from 0. For example, with count "7" and like set,
        // the item becomes unliked with "6"; with like clear, it becomes liked with "8".
        String tempLike = this.item.getPraiseCount();
        int len = 0;
        if(!TextUtils.isEmpty(tempLike)) {
        	try{
        		len = Integer.parseInt(tempLike);
        	} catch (Exception npe){
        		len = 0;
        	}
        }
        // toggle the like state before the request is sent
        if (item.getIsLike() == 1){
        	this.item.setIsLike(0);
        	len = len-1;
        } else {
        	this.item.setIsLike(1);
        	len = len+1;
        }
        this.item.setPraiseCount(String.valueOf(len));
    	
        // The animation runs only from API level 12; older versions just show the updated count.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.HONEYCOMB){
        	final TextView likeTv = textView;
        	final com.c.a.q mAnimator = com.c.a.q.a(likeTv,
        			"zoom", new float[] { 1.0f, 1.3f, 1.0f }).e();
        	mAnimator.a();
        	mAnimator.a(new PraiseAnimListener(this, likeTv));
        }
        
        fragment.adapter.notifyDataSetChanged();

    }
	
}
