/*
 * Hosts GlobalLocalTabsFragment, passing it the intent extras when present and null otherwise,
 * tagged with its class name and using default options.
 */
package me.om.app.activity;

import android.os.Bundle;

import me.om.app.fragment.GlobalLocalTabsFragment;
import me.om.app.base.FragmentOptions;

public class TopListActicity extends ContainerActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle b = null;
		if(this.getIntent()!=null && this.getIntent().getExtras()!=null){
			b = this.getIntent().getExtras();
		}
		
		showFragment(GlobalLocalTabsFragment.class, b, GlobalLocalTabsFragment.class.getName(),false, FragmentOptions.DEFAULT);
	}
}
