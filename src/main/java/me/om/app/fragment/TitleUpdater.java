/*
 * Applies a non-null title to the action bar and writes it back into the arguments under
 * EXTRA_DATA_TITLE, so a later onCreateView reads the updated title.
 */
package me.om.app.fragment;

import android.os.Bundle;

final class TitleUpdater implements TitleListener {
	final AppListFragment fragment;
	final Bundle arguments;
	
	TitleUpdater(AppListFragment fragment, Bundle arguments) {
		super();
		this.fragment = fragment;
		this.arguments = arguments;
	}
	@Override
	public void setTitle(Object value) {
        if(value != null) 
        {
        	fragment.setupActionBar(value.toString());
        	arguments.putString("EXTRA_DATA_TITLE", value.toString());
        }
	}
}
