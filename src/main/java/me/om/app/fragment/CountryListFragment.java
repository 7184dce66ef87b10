/*
 * Builds a tabbed screen with one tab per country. loadTabs starts a CountryListLoadTask. When the
 * task finishes, it stores the fetched list in countryList and calls setupTabs. setupTabs hosts a
 * CountryAppListFragment in each tab, with that country's id and name in its arguments. setupTabs
 * reads countryList without a null check, so it must run only after the task has assigned it. The
 * task is cancelled in onDestroy, and each tab selection is logged as a view named after the tab's
 * tag.
 */
package me.om.app.fragment;

import android.os.Bundle;

import java.util.List;

import me.om.ax.R;
import me.om.app.base.BaseTabFragment;
import me.om.app.base.TabPagerAdapter;
import me.beldavia.protobuf.GlobalCountryListProto.GlobalCountryList;
import me.beldavia.protobuf.GlobalCountryListProto.GlobalCountryList.GlobalCountry;
import me.beldavia.utility.AnalyticsLogger;

public class CountryListFragment extends BaseTabFragment {
    @Override
    protected final Boolean isAutoLoad() {
        return Boolean.valueOf(true);
    }
    
    /**
     * Package-visible so that CountryListLoadTask can assign it on completion.
     */
    GlobalCountryList countryList;
    private CountryListLoadTask countryTask;
    
    @Override
    public final int getDefaultPage()
    {
    	// Uses DEFAULT_PAGE from the arguments when present. Otherwise, and when there are no
    	// arguments, page 0 is used.
    	Bundle arguments = getArguments();
    	if (arguments != null) {
          return arguments.getInt("DEFAULT_PAGE", 0);
        }
    	return 0;
    }

	@Override
	protected final void loadTabs() {
		 this.countryTask = new CountryListLoadTask(this);
		 // The Void array carries no input, because the task ignores its parameters.
		 this.countryTask.executeInParallel(new Void[0]);
	}

	@Override
	public final void setupTabs() {
		// A new adapter is installed on each call, so the tabs added below are the only ones it
		// holds.
		setTabAdapter(new TabPagerAdapter(this));
		List<GlobalCountry> countryListData = this.countryList
				.getGlobalCountryList();
		for (int i = 0; i < countryListData.size(); i++) {
			GlobalCountry country = countryListData.get(i);
			Bundle bundle = new Bundle();
			// These two keys are the ones CountryAppListFragment reads back in onCreateView.
			bundle.putString("COUNTRY_ID", country.getId());
			bundle.putString("COUNTRY_NAME", country.getCountryName());

            String name = country.getCountryName();

            // Tab title falls back to the generic label, the tag keeps the raw name
            String title = name;
            if(title == null){
                title = getString(R.string.Global);
            }

			this.tabAdapter.addTab(title, CountryAppListFragment.class
					.getName(), bundle, name);
		}
	}

	@Override
	protected final void onDataChanged(int action, String message) {
	}

	@Override
	protected final void onTabSelected(int position, boolean fromUser) {
        String tag = tabAdapter.getTabTag(position);

        // The tag is the raw country name. A null name gives "Global_Market_null" through string
        // concatenation.
        AnalyticsLogger.trackView(getActivity(), "Global_Market_" + tag);
	}

	@Override
	protected final boolean hasTabs() {
		return true;
	}

	@Override
	public final String getSyncKey() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the action bar title and the disabled sliding are restored
        // after returning from another screen.
        getActionBar(getString(R.string.Global));
        setSlidingEnabled(false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because the task only exists once loadTabs has run.
        if (countryTask != null) {
            countryTask.cancel();
            countryTask = null;
        }
    }

}
