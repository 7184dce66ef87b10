/*
 * Lists the apps cached for one intercepted download URL. The URL comes from the "URL" argument in
 * onCreate and is passed to UrlAppListLoader. The loader sets the static pageCount that
 * getItemCount returns. onResume sets the action bar title and logs the view as "URLblocked/" plus
 * the url.
 */
package me.om.app.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import java.util.List;

import me.om.ax.R;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.utility.AnalyticsLogger;

public class InterceptedUrlFragment extends AppListFragment3 {
	static int pageCount = 0;
	private String url;
	public InterceptedUrlFragment()
	{
		super();
		
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the url stays null. The loader then receives null, and getSuffix
        // returns no suffix.
        if (args != null)
        url = args.getString("URL");
    }

	
	@Override
    protected final int getItemCount()
    {
        return pageCount;
    }

	@Override
	protected final int getDefaultViewType() {
		return 0;
	}
	
	public static int totalCount = 0;
	@Override
    protected final String getPageName()
    {
        return "URLblocked";
    }

	@Override
	protected final Loader<List<AppListItemProto.AppListItem>> createLoader(int mode) {
		return new UrlAppListLoader(getActivity(),url);
		
	}

	@Override
	protected final int getTitleKey() {
		return totalCount;
	}
	
	@Override
	public void onResume()
    {
        super.onResume();
        setupActionBar(getString(R.string.app_name_actionbar));
        AnalyticsLogger.trackView(getActivity(), (new StringBuilder()).append("URLblocked").append("/").append(url).toString());
    }
	
	@Override
	protected final View getHeaderView()
    {
        View view = getLayoutInflater(null).inflate(R.layout.apk_intercept_apps_header, null);
        // Setting a null listener still makes the view clickable on Android, so taps on the header
        // are consumed and do nothing.
        view.setOnClickListener(null);
        return view;
    }
	
	@Override
	protected final String getSuffix() {
		// An empty url is treated like null, so there is no suffix rather than a lone "/".
		if(url==null || url.length() == 0)
			return null;
		else
			return "/"+url;
	}

}
