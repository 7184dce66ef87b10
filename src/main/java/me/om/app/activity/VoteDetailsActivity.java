/*
 * Hosts VoteDetailFragment with the intent extras, after copying the share link, activity id,
 * share description and list position into fields. Leaving by the back key or by back navigation
 * sets result code 200, with the position under "votePosition".
 */
package me.om.app.activity;

import android.content.Intent;
import android.os.Bundle;

import me.om.app.base.BaseVoteDetailsActivity;
import me.om.app.base.FragmentOptions;
import me.om.app.fragment.VoteDetailFragment;

public class VoteDetailsActivity extends BaseVoteDetailsActivity{
	/**
	 * List position from the "position" extra, 0 when absent; it is returned to the caller in the
	 * result intent.
	 */
	public int votePosition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if(intent!=null){
			Bundle b = intent.getExtras();
			shareUrl = b.getString("shareLink");
			voteId = b.getString("activityId");
			shareTitle = b.getString("shareDescription");
			votePosition = b.getInt("position");
			showFragment(VoteDetailFragment.class, b, VoteDetailFragment.class.getName(),false, FragmentOptions.DEFAULT);

		}
	}
	
	@Override
	public void onBackPressed(){
		// The result has to be set before super.onBackPressed finishes the activity, or the caller
		// would not receive it.
		setVoteResult();
		super.onBackPressed();
	}

	@Override
	protected final void onBackNavigation() {
		setVoteResult();
	}
	
	private void setVoteResult() {
		Intent intent= new Intent();  
        Bundle b = new Bundle();
        b.putInt("votePosition", votePosition);
        intent.putExtras(b);
        setResult(200, intent);
	}
	
}
