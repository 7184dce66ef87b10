/*
 * Shows a news page in a WebView with a bottom bar of the apps attached to that news item, and
 * turns in-page links into app actions. onCreate reads the URL, title and an extra string from the
 * arguments and derives newsId, contentType and newsItems from the extra. onActivityCreated then
 * chooses a single-app row or an expandable multiple-app list and loads the page. Taps on a button
 * or list row look up the app's code in AppsStatusProvider.statusMap, act on it and redraw the
 * matching button image. A NewsDataObserver is registered on the provider's URI between onResume
 * and onPause, and the static methods let other classes in the package reach private members.
 */
package me.om.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.d.a.b.d_2;
import com.d.a.b.e_2;

import java.io.File;
import java.util.List;

import me.om.ax.R;
import me.om.app.base.AppActions;
import me.om.app.base.BaseFragment;
import me.myapps.AppsStatusProvider;
import me.om.ax.push.PushDispatcher;
import me.om.ax.push.PushMessage;
import me.beldavia.protobuf.NewsAppListItemProto;
import me.beldavia.ui.HorizontalListView;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

public class NewsWebFragment extends BaseFragment implements View.OnClickListener
{
    private String url;
	private String title;
	
	ProgressBar progressBar;
	WebView webView;
	View emptyView;
	
	private View loadingLayout;
	View reloadLayout;
	private Button reloadButton;
	
	/**
	 * Parsed from the extra argument and used here only in analytics labels.
	 */
	String newsId;
	/**
	 * Stays 0 unless the extra sets it. 1 selects the newsIcon analytics category, 2 selects
	 * newsBanner, and any other value selects newsText.
	 */
	int contentType = 0;
	/**
	 * Apps parsed from the extra. Null or empty hides the bottom bar, one entry uses the single
	 * row, and more entries use the expandable list.
	 */
	List<NewsAppListItemProto.NewsAppListItem> newsItems;
	
	/**
	 * Created in onActivityCreated only when there are apps. It is registered in onResume and
	 * unregistered in onPause and onDestroyView.
	 */
	private NewsDataObserver contentObserver;
	
	private LinearLayout bottomLayout;
	
	private RelativeLayout singleLayout;
	private ImageView singleIcon;
	ImageView singleDownload;
	private TextView singleName;
	/**
	 * Set only when newsItems has exactly one entry.
	 */
	NewsAppListItemProto.NewsAppListItem singleItem;
	/**
	 * getBooleanFlag value for singleItem. It is passed as the index or position argument, where 1
	 * selects the update image and allows cancelling a running code.
	 */
	int itemStatus;
	
	
	private RelativeLayout multipleExpandLayout;
	private ImageView multipleExpandButton;
	private HorizontalListView multipleIconsView;
	private NewsGalleryAdapter iconAdapter;
	private RelativeLayout multipleCloseLayout;
	private ImageView multipleCloseButton;
	private View transparentView;
	
	private ListView multipleListView;
	/**
	 * Created once in multiple mode; handleListItemAction refreshes it after every action.
	 */
	NewsWebviewListAdapter listAdapter;
	
	AppActions appManager;
	private d_2 imageOptions;
	/**
	 * Pixel size of R.dimen.webview_news_icon_size, used for both sides of the single icon.
	 */
	int iconSize;
	
    /**
     * Static bridge so other classes in the package can reach the private updateIconButton;
     * loadIconImage does the same for loadIcon.
     */
    static void refreshDownloadButton(NewsWebFragment fragment, ImageView downloadButton, NewsAppListItemProto.NewsAppListItem item, int index)
    {
        fragment.updateIconButton(downloadButton, item, index);
    }

    static void loadIconImage(NewsWebFragment fragment, String url, ImageView imageView, int width, int height)
    {
        fragment.loadIcon(url, imageView, width, height);
    }

    /**
     * Always passes upgrade false to requestInstall.
     */
    static void requestInstallFromList(NewsWebFragment fragment, NewsAppListItemProto.NewsAppListItem item, int position)
    {
        fragment.requestInstall(item, false, position);
    }

    /**
     * Always passes pass false, the same value the default branch uses for an app with no special
     * status.
     */
    static void requestDownloadFromList(NewsWebFragment fragment, NewsAppListItemProto.NewsAppListItem item, int position, int flag)
    {
        fragment.requestDownload(item, false, position, flag);
    }

    // Acts on an app shown in the multiple-app list by its current status, then refreshes the list.
    static void handleListItemAction(NewsWebFragment fragment, NewsAppListItemProto.NewsAppListItem item, int position, boolean pass, int flag)
    {
        // A missing entry becomes -1 and falls to the default branch. For example, an app with no
        // status either gets a requirements check or goes straight to a download.
        Integer s = AppsStatusProvider.statusMap.get(item.getId());
        
        switch (s == null ? -1 : s)
        {
        case 100:
        case 130:
        case 190:
        case 210:
        case 300:
        case 800:
            // updateIconButton draws these codes with the downloading, update or installing image.
            // A tap cancels the download only when flag is 1; otherwise this branch only leads to
            // the list refresh.
            if (flag == 1)
            {
                AppDownloader.cancelDownloadsByPackage(fragment.getActivity(), item.getId());
            }
            break;
        case 140:
            item.getName();
            fragment.appManager.reportDownload(item.getId(), -1);
            break;
        case 180:
            AppDownloader.restartDownloadsByPackage(fragment.getActivity(), item.getId());
            break;
        case 200:
            fragment.appManager.installDownloadedApp(item.getId());
            break;
        case 220:
            AppDownloader.restartDownloadsByPackage(fragment.getActivity(), item.getId());
            break;
        case 500:
            // Status 500, shown with the update image, downloads with pass true.
            fragment.requestDownload(item, true, position, flag);
            break;
        case 600:
            fragment.appManager.launchApp(item.getId());
            break;
        default:
            // pass true skips the requirements check. With false, the check receives an
            // ItemActionCallback, whose onCancel leads back to requestDownload with pass false.
            if (pass)
            {
                fragment.requestDownload(item, false, position, flag);
            }
            else
            {
                BeldaViaUtils.checkRequirements(fragment.getActivity(), new ItemActionCallback(fragment, item, position, flag), 0, null, 0, item.getName());
            }
            break;
        }
        // Runs after every branch, including ones that did nothing, so the rows rebind against the
        // current statusMap.
        fragment.listAdapter.notifyDataSetChanged();
    }

    // Handles a link opened in the page; returns true when the link was consumed.
    static boolean openAppLink(NewsWebFragment fragment, String url)
    {
        // A detached fragment handles no link and returns false.
        if (fragment.isAdded())
        {
            PushMessage message = fragment.parseLink(url);
            if (message != null)
            {
                // parseLink builds -9 for a beldavia upgrade link. This branch opens the file
                // stored under SELF_UPDATE_DOWNLOAD_ID (default 0) if that file exists.
                if (message.pushType == -9)
                {
                    SharedPreferences preferences = fragment.getActivity().getSharedPreferences("BELDAVIA", 0);
                    String path = BeldaViaUtils.getDownloadPath(fragment.getActivity(),
                            preferences.getInt("SELF_UPDATE_DOWNLOAD_ID", 0));
                    if (!TextUtils.isEmpty(path))
                    {
                        File file = new File(path);
                        if (!file.exists())
                        {
                            // The link counts as handled even when the file is missing or the path
                            // is empty.
                            return true;
                        }
                        BeldaViaUtils.openFile(fragment.getActivity(), file);
                    }
                    return true;
                }
                // Every other parsed message is dispatched and consumed. A null from parseLink,
                // including after the .apk case that starts its own intent, returns false.
                PushDispatcher.dispatchMessage(fragment.getActivity(), message, false, false);
                return true;
            }
        }
        return false;
    }

    static void confirmItemAction(NewsWebFragment fragment, NewsAppListItemProto.NewsAppListItem item, int position)
    {
        // Re-enters handleItemAction with pass true, which skips the requirements check in the
        // default branch.
        fragment.handleItemAction(item, true, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.getActivity().setProgressBarVisibility(true);
        
        // Built once here and reused by loadIcon for every icon request.
        imageOptions = new e_2().a(0).a(true).b(true).b().a(R.color.image_defalt_bg).a().d();
        
        // An existing appManager is kept rather than replaced.
        if (appManager == null)
        {
        	appManager = AppActions.create(this.getActivity());
        }
        
        // With no arguments there is nothing to show, so the fragment pops itself and skips the
        // rest of setup.
        final Bundle args = getArguments();
        if (null == args)
        {
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        url = args.getString("URL");
        title = args.getString("title");
        
        String newsExtra = args.getString("extra");
        // newsId, contentType and newsItems all come from the same extra string; layout choice and
        // analytics labels depend on them.
        newsId = BeldaViaUtils.getNewsId(newsExtra);
        contentType = BeldaViaUtils.getNewsType(newsExtra);
        newsItems = BeldaViaUtils.jsonToNewsItems(newsExtra);
        
        iconSize = this.getActivity().getResources().getDimensionPixelSize(R.dimen.webview_news_icon_size);
        

        // An invalid URL also pops the fragment. onCreate still returns normally, so
        // onActivityCreated checks the URL again before loadUrl.
        if (!BeldaViaUtils.isValidUrl(url))
        {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.activity_news_webview, container, false);
        webView = (WebView) v.findViewById(R.id.webview);
        emptyView = v.findViewById(android.R.id.empty);
        // The empty and loading views start hidden. reloadLayout and progressBar stay
        // package-visible, and NewsWebChromeClient drives progressBar directly.
        emptyView.setVisibility(View.GONE);
        
        loadingLayout = v.findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.GONE);
        reloadLayout = v.findViewById(R.id.reload_layout);
        
        reloadButton = (Button) v.findViewById(R.id.btn_reload);
        
        bottomLayout = (LinearLayout) v.findViewById(R.id.news_bottom_layout);
        
        singleLayout = (RelativeLayout) v.findViewById(R.id.news_layout_single);
        singleIcon = (ImageView) v.findViewById(R.id.news_layout_single_icon);
        singleDownload = (ImageView) v.findViewById(R.id.news_layout_single_download);
        singleName = (TextView) v.findViewById(R.id.news_layout_single_name);
        
        multipleExpandLayout = (RelativeLayout) v.findViewById(R.id.news_layout_multiple_expand);
        multipleExpandButton = (ImageView) v.findViewById(R.id.news_multiple_control_expand);
        multipleIconsView = (HorizontalListView) v.findViewById(R.id.news_layout_multiple_icons);
        multipleCloseLayout = (RelativeLayout) v.findViewById(R.id.news_layout_multiple_close);
        multipleCloseButton = (ImageView) v.findViewById(R.id.news_multiple_control_close);
        
        multipleListView = (ListView) v.findViewById(R.id.news_multiple_list);
        transparentView = v.findViewById(R.id.transparent_view);
        progressBar = (ProgressBar) v.findViewById(R.id.news_progress);
		reloadButton.setOnClickListener(new NewsWebReloadClickListener(this));
        return v;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if (newsItems != null && newsItems.size() > 0)
        {
        	bottomLayout.setVisibility(View.VISIBLE);
            if (newsItems.size() == 1)
            {
            	singleLayout.setVisibility(View.VISIBLE);
            	multipleExpandLayout.setVisibility(View.GONE);
	            multipleCloseLayout.setVisibility(View.GONE);
	            multipleListView.setVisibility(View.GONE);
            	singleItem = newsItems.get(0);
	            singleName.setText(singleItem.getName());
	            loadIcon(singleItem.getIconURL(), singleIcon, iconSize, iconSize);
	            // The value read here decides both the button image and whether a tap on the
	            // running codes can cancel.
	            itemStatus = BeldaViaUtils.getBooleanFlag(singleItem.getId());
	            getActivity();
	            updateIconButton(singleDownload, singleItem, itemStatus);
	            singleDownload.setOnClickListener(this);
	            singleLayout.setOnClickListener(this);
            }
            else
            {
            	singleLayout.setVisibility(View.GONE);
            	
            	multipleExpandLayout.setVisibility(View.VISIBLE);
	            multipleCloseLayout.setVisibility(View.GONE);
	            multipleListView.setVisibility(View.GONE);
	            // In portrait the list takes width screenSize[0] and height 245 dp. Otherwise it
	            // takes width screenSize[1] and height 147 dp.
	            ViewGroup.LayoutParams linearParams = multipleListView.getLayoutParams();
	            
	            int screenSize[] = BeldaViaUtils.getScreenSize(this.getActivity());
	            if (this.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 
	            {
	            	linearParams.width = screenSize[0];
	            	linearParams.height = BeldaViaUtils.dpToPx(this.getActivity(), 245);
	            }
	            else
	            {
	            	linearParams.width = screenSize[1];
	            	linearParams.height = BeldaViaUtils.dpToPx(this.getActivity(), 147);
	            }
	            multipleListView.setLayoutParams(linearParams);
	            
	            multipleExpandButton.setOnClickListener(this);
	            multipleCloseButton.setOnClickListener(this);
	            transparentView.setOnClickListener(this);
	            // The adapters are kept once created; only their binding to the new views is
	            // redone.
	            if (iconAdapter == null)
	            {
	        	    iconAdapter = new NewsGalleryAdapter(this, this.getActivity());
	            }
	            multipleIconsView.setAdapter(iconAdapter);
	            
	            if (listAdapter == null)
	            {
	        	    listAdapter = new NewsWebviewListAdapter(this, this.getActivity());
	            }
	            multipleListView.setAdapter(listAdapter);
            }
            
            // Created only when there are apps, so for a plain page onResume registers nothing.
            contentObserver = new NewsDataObserver(this);
        }
        else
        {
        	bottomLayout.setVisibility(View.GONE);
        	
        }
        
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        // Both clients receive this fragment, and JavaScript is enabled before the page loads.
        webView.setWebViewClient(new NewsWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        
        webView.setWebChromeClient(new NewsWebChromeClient(this));
        
        if (BeldaViaUtils.isValidUrl(url))
        {
            webView.loadUrl(url);
        }
    }
    
    final PushMessage parseLink(String newsURL)
	{
    	PushMessage result = null;
    	
    	try
		{
			Uri uri = Uri.parse(newsURL);
	        if (uri != null && uri.getScheme().equals("beldavia"))
	        {
	            String host = uri.getHost();
	            
	            if ("upgrade".equals(host))
	            {
	                result = new PushMessage();
	                result.pushType = -9;
	                return result;
	            }
	            else if ("download".equals(host))
	            {
	                String id = uri.getQueryParameter("id");
	                if (!TextUtils.isEmpty(id))
	                {
	                	result = new PushMessage();
		                result.pushType = 6;
		                result.title = id;
		                return result;
	                }
	            }
	            else if ("details".equals(host))
	            {
	                String id = uri.getQueryParameter("id");
	                if (!TextUtils.isEmpty(id))
	                {
	                	result = new PushMessage();
		                result.pushType = 2;
		                result.title = "1|" + id;
		                return result;
	                }
	            }
	            
	            // Reached for any other beldavia host, and for a download or details link without
	            // an id.
	            String linkUniversalID = uri.getQueryParameter("id");            
	            String linkType = uri.getQueryParameter("linkType");
	            String link = uri.getQueryParameter("link");
	            if (linkType != null && linkType.length() > 0 && link != null && link.length() > 0)
	            {
	            	result = new PushMessage();
	            	result.pushId = (linkUniversalID == null || linkUniversalID.length() == 0) ? -1 : Integer.valueOf(linkUniversalID);
	                result.pushType = Integer.valueOf(linkType);
	                result.title = link;
	            }
	        }
	        else if (uri != null && uri.getScheme().equals("http"))
	        {
	        	String newsPath = uri.getPath();
	        	String newsHost = uri.getHost();
	        	String appId = uri.getQueryParameter("id");
	        
	        	
	        	// An http path with a segment ending in .apk and no _quickdownload_ marker is
	        	// handed to the system with ACTION_VIEW. It returns null, so openAppLink returns
	        	// false.
	        	if (!TextUtils.isEmpty(newsPath) && !newsPath.contains("_quickdownload_") && hasApkPath(uri))
	        	{
	        		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			      	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			      	this.getActivity().startActivity(intent);
			      	return null;
	        	}
	        	// Only http links whose host contains market.example get the quick-download and
	        	// details mappings below.
	        	if (!TextUtils.isEmpty(newsHost) && newsHost.contains("market.example"))
	        	{
	        		if (!TextUtils.isEmpty(newsPath) && newsPath.contains("_quickdownload_"))
	        		{
	        			// The package is the text before the marker in the first segment that
	        			// contains it, e.g. /d/com.foo_quickdownload_x gives com.foo. A segment
	        			// that starts with the marker gives an empty package and falls through to
	        			// the id check.
	        			String path[] = newsPath.split("/");
	        			String pkg = null;
	        			for (String p : path)
	        			{
	        				if (p.contains("_quickdownload_"))
	        				{
	        					pkg = p.substring(0, p.indexOf("_quickdownload_"));
	        					break;
	        				}
	        			}
	        			if (!TextUtils.isEmpty(pkg))
	        			{
	        				result = new PushMessage();
			                result.pushType = 6;
			                result.title = pkg;
			                return result;
	        			}
					}
	        		// Otherwise an id query that passes isValidJavaIdentifier opens details, in
	        		// the same form as the beldavia details link.
	        		if (!TextUtils.isEmpty(appId) && BeldaViaUtils.isValidJavaIdentifier(appId))
	                {
		                result = new PushMessage();
		                result.pushType = 2;
		                result.title = "1|" + appId;
		                return result;
	                }
				}
	        }
		}
		catch (Exception e) {
			// Any exception, such as a non-numeric id or linkType, yields null instead of a
			// half-filled message.
			result = null;
		}
		return result;
	}
    
    
    /**
     * True when any path segment ends in .apk. For example, /dl/app.apk splits into "", dl and
     * app.apk and matches on the last segment.
     */
    private static boolean hasApkPath(Uri uri)
	{
		boolean result = false;
		
		String paths[] = uri.getPath().split("/");
		for (String path : paths)
		{
			if (path.endsWith(".apk"))
			{
				result = true;
				break;
			}
		}
		return result;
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
        getActionBar(title);
        setSlidingEnabled(false);
        // Statuses may have changed while paused, so the single button or the list is redrawn
        // before the observer is registered again.
        if (newsItems != null && newsItems.size() > 0)
        {
            if (newsItems.size() == 1)
            {
            	itemStatus = BeldaViaUtils.getBooleanFlag(singleItem.getId());
            	getActivity();
            	updateIconButton(singleDownload, singleItem, itemStatus);
            }
            else
            {
            	if (listAdapter != null)
            	{
            		listAdapter.notifyDataSetChanged();
            	}
            }
        }
        if (contentObserver != null)
        {
            // Registered with descendants true, so changes under any URI below the provider's URI
            // also reach the observer.
            getActivity().getContentResolver().registerContentObserver(
                    AppsStatusProvider.getContentUri(getActivity()), true, contentObserver);
        }
        
        // Logs a view on every resume, not only on first display, using the same category rule as
        // the click events.
        switch(contentType)
        {
        case 1:
        	AnalyticsLogger.trackView(getActivity(), "newsIcon/newsID:"+newsId);
        	break;
        case 2:
        	AnalyticsLogger.trackView(getActivity(), "newsBanner/newsID:"+newsId);
        	break;
        default:
        	AnalyticsLogger.trackView(getActivity(), "newsText/newsID:"+newsId);
        	break;
        }
        
    }

    @Override
    public void onPause()
    {
        // Unregistering here keeps the registration strictly between onResume and onPause.
        if (contentObserver != null)
        {
            getActivity().getContentResolver().unregisterContentObserver(contentObserver);
        }
        super.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
    
    @Override
    public void onDestroyView()
    {
        // The WebView is destroyed together with this view hierarchy.
        if (webView != null)
        {
            webView.clearFormData();
            webView.destroy();
        }
        // unregister the content observer.
        if (contentObserver != null)
        {
            getActivity().getContentResolver().unregisterContentObserver(contentObserver);
            // Nulling it stops later lifecycle calls from touching the old observer until
            // onActivityCreated creates a new one.
            contentObserver = null;
        }
        super.onDestroyView();
    }
    
	public final WebView getWebView()
	{
		return webView;
	}
	
	@Override
	public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.news_multiple_control_expand:
        	// Expanding shows the close bar, the list and the transparent overlay together, then
        	// logs open_list.
        	multipleExpandLayout.setVisibility(View.GONE);
            multipleCloseLayout.setVisibility(View.VISIBLE);
            multipleListView.setVisibility(View.VISIBLE);
            transparentView.setVisibility(View.VISIBLE);
            
            switch(contentType)
            {
            case 1:
            	AnalyticsLogger.trackEvent(getActivity(), "newsIcon", "open_list", "NewsID:"+newsId, 1L);
            	break;
            case 2:
            	AnalyticsLogger.trackEvent(getActivity(), "newsBanner", "open_list", "NewsID:"+newsId, 1L);
            	break;
            default:
            	AnalyticsLogger.trackEvent(getActivity(), "newsText", "open_list", "NewsID:"+newsId, 1L);
            	break;
            }
            return;
        case R.id.news_multiple_control_close:
        // Tapping the transparent overlay collapses the list the same way as the close button.
        case R.id.transparent_view:
        	collapseList();
        	break;
        case R.id.news_layout_single:
        	openDetails(getActivity(), singleItem);
        	break;
        case R.id.news_layout_single_download:
        	// When getIsGooglePlay() returns 1 the tap opens the market page. Otherwise the tap
        	// follows the app's status, with itemStatus passed as the position argument.
        	if (singleItem.getIsGooglePlay() == 1)
        	{
        		AppDownloader.openMarketDetails(this.getActivity(), singleItem.getId());
        	}
        	else
        	{
        		handleItemAction(singleItem, false, itemStatus);
        	}
        	break;
        default:
        	break;
        }
    }
	
	/**
	 * Reverses the expand step and logs close_list under the same category rule.
	 */
	public final void collapseList()
	{
		multipleExpandLayout.setVisibility(View.VISIBLE);
    	multipleCloseLayout.setVisibility(View.GONE);
    	multipleListView.setVisibility(View.GONE);
    	transparentView.setVisibility(View.GONE);
    	
    	switch(contentType)
        {
        case 1:
        	AnalyticsLogger.trackEvent(getActivity(), "newsIcon", "close_list", "NewsID:"+newsId, 1L);
        	break;
        case 2:
        	AnalyticsLogger.trackEvent(getActivity(), "newsBanner", "close_list", "NewsID:"+newsId, 1L);
        	break;
        default:
        	AnalyticsLogger.trackEvent(getActivity(), "newsText", "close_list", "NewsID:"+newsId, 1L);
        	break;
        }
	}
	
	/**
	 * onClick and collapseList toggle the close bar together with the list, so its visibility
	 * tells whether the list is expanded.
	 */
	public final boolean isMultipleListShown()
	{
		return multipleCloseLayout.getVisibility() == View.VISIBLE;
	}
    
    
    private void updateIconButton(ImageView downloadButton, NewsAppListItemProto.NewsAppListItem item, int index)
    {
        if (isAdded())
        {
            // Nothing is drawn while the fragment is detached. A missing status gives -1 and the
            // download image. Codes 100, 130, 190 and 800 show the update image when index is 1
            // and the downloading image otherwise.
            Integer s = AppsStatusProvider.statusMap.get(item.getId());
            
            switch (s == null ? -1 : s)
            {
            default:
                downloadButton.setImageResource(R.drawable.topic_btn_download);
                break;

            case 100:
            case 130:
            case 190:
            case 800:
                
                if (index == 1)
                {
                    downloadButton.setImageResource(R.drawable.topic_btn_update);
                }
                else
                {
                    downloadButton.setImageResource(R.drawable.topic_btn_downloading);
                }
                break;

            case 140:
                downloadButton.setImageResource(R.drawable.topic_report_btn);
                break;

            case 180:
            case 220:
                downloadButton.setImageResource(R.drawable.topic_redownload_btn);
                break;

            case 200:
                downloadButton.setImageResource(R.drawable.topic_btn_install);
                break;

            case 210:
                downloadButton.setImageResource(R.drawable.topic_btn_installing);
                break;

            case 300:
                downloadButton.setImageResource(R.drawable.topic_btn_installing);
                break;

            case 500:
                downloadButton.setImageResource(R.drawable.topic_btn_update);
                break;

            case 600:
                downloadButton.setImageResource(R.drawable.topic_btn_open);
                break;
            }
        }
    }

    private void handleItemAction(NewsAppListItemProto.NewsAppListItem item, boolean pass, int position)
    {
        // Uses the same status dispatch as handleListItemAction, but download requests go through
        // requestInstall, and the single row's button is redrawn instead of the list.
        Integer s = AppsStatusProvider.statusMap.get(item.getId());
        
        switch (s == null ? -1 : s)
        {
        case 100:
        case 130:
        case 190:
        case 210:
        case 300:
        case 800:
            // Running codes are cancelled only when position is 1, which for the single row is the
            // itemStatus value.
            if (position == 1)
            {
                AppDownloader.cancelDownloadsByPackage(this.getActivity(), item.getId());
            }
            break;
        case 140:
            item.getName();
            appManager.reportDownload(item.getId(), -1);
            break;

        case 180:
            AppDownloader.restartDownloadsByPackage(this.getActivity(), item.getId());
            break;
        case 220:
            AppDownloader.restartDownloadsByPackage(this.getActivity(), item.getId());
            break;

        case 200:
            appManager.installDownloadedApp(item.getId());
            break;

        case 500:
            // Status 500 requests the install with upgrade true.
            requestInstall(item, true, position);
            break;

        case 600:
            appManager.launchApp(item.getId());
            break;

        default:
            // confirmItemAction passes true and skips the check. With false, a NewsItemCallback is
            // handed to checkRequirements.
            if (pass)
            {
                requestInstall(item, false, position);
            }
            else
            {
                BeldaViaUtils.checkRequirements(this.getActivity(), new NewsItemCallback(this, item, position), 0, null, 0, item.getName());
            }

            break;
        }
        
        // itemStatus is read again so the redrawn image and the next tap use the current flag.
        itemStatus = BeldaViaUtils.getBooleanFlag(singleItem.getId());
        getActivity();
        updateIconButton(singleDownload, singleItem, itemStatus);
    }

    private void requestDownload(NewsAppListItemProto.NewsAppListItem item, boolean pass, int position, int flag)
    {
        // When checkRootOnce returns true, nothing starts here, and the NewsItemShowCallback it
        // receives keeps the item, position and flag. Otherwise checkMobileNetworkAndRun runs
        // NewsDownloadSuffixListener with 0L.
        if (!BeldaViaUtils.checkRootOnce(this.getActivity(), new NewsItemShowCallback(this, item, position, flag)))
        {
            BeldaViaUtils.checkMobileNetworkAndRun(this.getActivity(), 0L, new NewsDownloadSuffixListener(this, pass, item));
        }
    }

    final void requestInstall(NewsAppListItemProto.NewsAppListItem item, boolean upgrade, int position)
    {
        // Same two-step start as requestDownload, using a NewsItemDelayedCallback and a
        // NewsDownloadListener that carries upgrade.
        if (!BeldaViaUtils.checkRootOnce(this.getActivity(), new NewsItemDelayedCallback(this, item, position)))
        {
            BeldaViaUtils.checkMobileNetworkAndRun(this.getActivity(), 0L, new NewsDownloadListener(this, upgrade, item));
        }
    }
    
    final void openDetails(Context context, NewsAppListItemProto.NewsAppListItem item)
	{
		// Market apps open the store page and log nothing. Other apps open through openAppDetails
		// with the given context and log a detail event labelled with the news id and app id, e.g.
		// NewsID:7/com.foo.
		if (item.getIsGooglePlay() == 1)
    	{
    		AppDownloader.openMarketDetails(this.getActivity(), item.getId());
    	}
    	else
    	{
        	BeldaViaUtils.openAppDetails(context, item.getId());
        	switch(contentType)
            {
            case 1:
            	AnalyticsLogger.trackEvent(getActivity(), "newsIcon", "detail", "NewsID:"+newsId+"/"+item.getId(), 1L);
            	break;
            case 2:
            	AnalyticsLogger.trackEvent(getActivity(), "newsBanner", "detail", "NewsID:"+newsId+"/"+item.getId(), 1L);
            	break;
            default:
            	AnalyticsLogger.trackEvent(getActivity(), "newsText", "detail", "NewsID:"+newsId+"/"+item.getId(), 1L);
            	break;
            }	
    	}
	}
    
    private void loadIcon(String url, ImageView imageView, int width, int height)
    {
		// Passes the URL, the target view, the options built in onCreate and an f made from width
		// and height to getImageLoader().
		com.d.a.b.a.f size = new com.d.a.b.a.f(width, height);
		getImageLoader().a(url, imageView, imageOptions, null, null, size);
	}

}
