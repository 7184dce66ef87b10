/*
 * Hosts the apps section as a tab pager. setupTabs installs a TabPagerAdapter and opens tabs by
 * numeric code, and openTab maps each code to a list fragment class, a title and an analytics tag.
 * The order of the openTab calls in setupTabs is the order in which tabs are added. The featured,
 * top, new, local top and local new tabs receive arguments derived from this fragment's own
 * arguments through DownloadEventTracker. The category, trends and top-rated tabs get none.
 */
package me.om.app.fragment;

import android.os.Bundle;

import me.om.ax.R;
import me.om.app.base.BaseTabFragment;
import me.om.app.base.TabPagerAdapter;
import me.om.ax.service.SyncService;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.utility.AnalyticsLogger;

public class MainPagerFragment extends BaseTabFragment
{
	
	public MainPagerFragment()
	{
		super();
	}
	
	@Override
	public final int getDefaultPage()
    {
        Bundle bundle = getArguments();
        // Without arguments, or without a DEFAULT_PAGE entry, the default page is 1.
        int i = 1;
        if(bundle != null)
            i = bundle.getInt("DEFAULT_PAGE", 1);
        
		return i;
    }

    @Override
   	public final void setupTabs()
       {
           // The adapter must be set before any openTab call, because openTab adds to tabAdapter.
           setTabAdapter(new TabPagerAdapter(this));
           openTab(302, null);
           openTab(301, null);
           openTab(310, null);
           openTab(311, null);
           openTab(305, null);
           openTab(303, null);

       }
    
    @Override
    public final String getSyncKey(){
    	return SyncService.APPS_SYNC_TAG;
    }
   
    @Override
    public void onStart()
    {
        super.onStart();
    }


    @Override
    public void onResume()
    {
        super.onResume();
        getActionBar(getString(R.string.Applications));
        setHomeAsUpEnabled(false);
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    
    @Override
    protected final void openTab(int position, String title)
    {
        // An empty title counts as none, so each case falls back to its string resource.
        if(title != null && title.length() == 0)
            title = null;
        switch(position)
        {
        case 302: 
        	tabAdapter.addTab(title != null ? title : getString(R.string.pager_title_category), CategoryFragmentType1.class.getName(), null, "apps_categories");
            break;
        case 301:
        	{
        		Bundle tmpArgs = new Bundle();
        		tmpArgs.putInt("TYPE_HOME", 2);
        		// The featured tab gets a fresh bundle with TYPE_HOME set to 2, merged by
        		// DownloadEventTracker with this fragment's arguments.
        		tabAdapter.addTab(title != null ? title : getString(R.string.pager_title_app_featured), HomePageFragment.class.getName(), DownloadEventTracker.mergeReAction( tmpArgs, getArguments(), null), "apps_featured");
        	}
            break;
        case 303: 
            tabAdapter.addTab(title != null ? title : getString(R.string.pager_title_top_downloads), GlobalTopAppsFragment.class.getName(), DownloadEventTracker.appendReAction(getArguments(), null), "Global Top");
            break; 
		case 305:
			tabAdapter.addTab(title != null ? title : getString(R.string.top_new),
					GlobalNewAppsFragment.class.getName(),
					DownloadEventTracker.appendReAction(getArguments(), null),
					"Global New");
			break;
        // Codes 306 and 307 are handled here but not opened by setupTabs. An unhandled code adds
        // no tab.
        case 306: 
            tabAdapter.addTab(title != null ? title : getString(R.string.top_trends), GlobalTrendsFragment.class.getName(), null, "apps_top_trends");
            break;
        case 307: 
            tabAdapter.addTab(title != null ? title : getString(R.string.top_rated), GlobalTopRatedFragment.class.getName(), null, "apps_top_rated");
            break;
        case 310: 
            tabAdapter.addTab(title != null ? title : getString(R.string.localtop), AppLocalTopFragment.class.getName(), DownloadEventTracker.appendReAction(getArguments(), null), "Local Top");
            break;
            
            
		case 311:
			tabAdapter.addTab(
					title != null ? title : getString(R.string.localnew),
					AppLocalNewFragment.class.getName(),
					DownloadEventTracker.appendReAction(getArguments(),null),
					"Local New");
			break;
        }
        
    }
    
    @Override
    protected final void onTabSelected(int position, boolean flag)
    {
        // The view is logged as "apps/" plus the tag the adapter holds for the selected position.
        String tag = tabAdapter.getTabTag(position);
        AnalyticsLogger.trackView(getActivity(),"apps/"+tag);

    }
}
