/*
 * Refreshes one vote item's counts from the server after a tap. updateVote runs in the background
 * and fetches vote activity data by the item's activity id. If the item is type 19 and the ids
 * match, it copies the share, do and review counts, the is-do flag and the per-option counts into
 * the item in place. onPostExecute redraws the fragment's adapter only when that update happened.
 */
package me.om.app.fragment;

import android.app.Activity;

import java.util.List;

import me.beldavia.api.request.VoteActivityDataLoader;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.protobuf.VoteActivityDataProto;
import me.beldavia.protobuf.VoteActivityDataProto;
import me.beldavia.utility.BackgroundTask;

final class VoteRefreshTask extends BackgroundTask {

	final HomePageFragment fragment;
	private Activity activity;
	private HomePageListProto.HomePageList.HomePageListItem item;
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return updateVote();
	}
	
	
    @Override
    protected final void onPostExecute(Object result) {
        if (((Boolean) result).booleanValue()) {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
	
	public VoteRefreshTask(HomePageFragment fragment, Activity activity, HomePageListProto.HomePageList.HomePageListItem item){
		this.fragment = fragment;
		this.activity = activity;
		this.item = item;
	}
	
	 private Boolean updateVote()
	    {
	        boolean flag = false;
	        try
	        {
	        	// The fetch runs on the background thread; a null reply leaves flag false.
	        	VoteActivityDataProto.VoteActivityData voteActivityData = (VoteActivityDataProto.VoteActivityData) VoteActivityDataLoader.create(this.activity).fetch(item.getActivityId());
	            if(voteActivityData != null){
	            	HomePageListProto.HomePageList.HomePageListItem listItem = item;
	                // A reply for another activity, or an item of any other type, leaves the item
	                // unchanged and returns false.
	                if(listItem.getType() == 19 
	                        && voteActivityData.getActivityId().equals(listItem.getActivityId())){
                        listItem.setShareCount(voteActivityData.getShareCount());
                        listItem.setDoCount(voteActivityData.getDoCount());
                        listItem.setIsDo(voteActivityData.getIsDO());
                        listItem.setRevCount(voteActivityData.getRevCount());  
                        // Options are matched by both key and value, and each match copies its
                        // count. An option matched by several entries ends with the last entry's
                        // count, and an option with no match keeps its old count.
                        if(listItem.getOptionVotesCount()>0  && voteActivityData.getVoteOptionsCount()>0){
                            List<HomePageListProto.HomePageList.HomePageListItem.OptionVote> optionVotes = listItem.getOptionVotesList();
                            List<VoteActivityDataProto.VoteActivityData.VoteOptions> voteOptions = voteActivityData.getVoteOptionsList();
                            for(int i=0; i<optionVotes.size(); i++){
                                HomePageListProto.HomePageList.HomePageListItem.OptionVote optionVote = optionVotes.get(i);
                                for(int j=0; j<voteOptions.size(); j++) {
                                    VoteActivityDataProto.VoteActivityData.VoteOptions voteOption = voteOptions.get(j);
                                    if(optionVote.getOptionKey().equals(voteOption.getOptionKey()) 
                                            && optionVote.getOptionValue() == voteOption.getOptionValue()) {
                                        optionVote.setOptionCount(voteOption.getOptionCount());
                                    }
                                }
                            }
                        }
                        flag = true;
                    }else{
                        flag = false;
                    }
	            }
	        }
	        catch(Exception exception)
	        {
	            // Any exception, such as a failed fetch, returns false and skips the redraw.
	            exception.printStackTrace();
	            return Boolean.valueOf(false);
	        }
			
			return Boolean.valueOf(flag);

	    }
	 
}
