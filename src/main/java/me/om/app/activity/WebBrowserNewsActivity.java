/*
 * Hosts NewsWebFragment with the intent extras and an empty options menu. Back is handled in
 * layers: an open multiple list is collapsed first, then the web view steps back in its history.
 * Only when neither applies does the activity handle back itself.
 */
package me.om.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;

import me.om.app.base.FragmentOptions;
import me.om.app.fragment.NewsWebFragment;

public class WebBrowserNewsActivity extends ContainerActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if(intent!=null){
			Bundle b = intent.getExtras();
			showFragment(NewsWebFragment.class, b, NewsWebFragment.class.getName(),false, FragmentOptions.DEFAULT);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	public void onBackPressed(){
		// A missing or differently typed fragment falls straight through to the default back
		// behaviour.
		Fragment f = getSupportFragmentManager().findFragmentByTag(NewsWebFragment.class.getName());
		if((f instanceof NewsWebFragment)){
			NewsWebFragment fragment = (NewsWebFragment) f;
			if(fragment.isMultipleListShown()){
				fragment.collapseList();
			} else if(fragment.getWebView().canGoBack()){
				fragment.getWebView().goBack();
			} else {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}
	
	
}
