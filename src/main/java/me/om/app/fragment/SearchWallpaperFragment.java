/*
 * Shows wallpaper search results as a paged list under a header that shows either the result count
 * or, when there are none, the query and a grid of recommended keywords. WallpaperAdapter asks
 * createLoader for a WallpaperLoader per page; the loader sets the static hasResults and
 * totalPages fields and messages WallpaperHandler, which calls handleSearchResult on the UI
 * thread. onCreate reads the saved keyword JSON, onCreateView resolves the query and action bar
 * state, and onActivityCreated builds the adapter, headers and listeners. onDestroyView resets the
 * shared flag and releases the ad view and handler.
 */
package me.om.app.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.provider.SearchRecentSuggestions;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.om.ax.R;
import me.om.app.activity.SearchWallpaperActivity;
import me.om.app.base.AppManager;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.om.ax.search.WallpaperSuggestionProvider;
import me.om.ax.service.SyncService;
import me.beldavia.protobuf.WallpaperItemProto;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

public class SearchWallpaperFragment extends BaseListFragment {
		
	/**
	 * Static and written by WallpaperLoader, so every instance shares it; reset in onDestroyView.
	 */
	public static boolean hasResults = false;
	public static int totalResults = 0;
	/**
	 * Returned by WallpaperAdapter.getPageCount; the loader sets it to 0 when a response is null
	 * or has no items.
	 */
	static int totalPages = 0;
	
	private TextView resultCountText;
	private TextView keywordText;
	private LinearLayout noResultLayout;
	private LinearLayout resultLayout;
	private GridView recommendGrid;
	private View headerView;
	private ImageView searchIcon;
	private RelativeLayout filterLayout;
	private TextView tagTitleView;
	
	protected WallpaperAdapter adapter;
	private ListView listView;
	private WallpaperHandler handler;
	
	private int densityDpi;
	private SharedPreferences preference;
	
	/**
	 * Parsed only when a search has no results; null when no keywords were stored.
	 */
	private String recentKeywordsJson;
	private List<String> recentKeywords;
	/**
	 * Passed to every WallpaperLoader; stays 0 when there are no arguments or the key is absent.
	 */
	private int searchSource = 0;
	/**
	 * When true the result header is hidden and handleSearchResult does nothing.
	 */
	private boolean fromTag = false;
	/**
	 * Holds width at index 0 and height at index 1; must be set before WallpaperAdapter's
	 * constructor reads it.
	 */
	int[] screenSize;
	
	LinearLayout adLayout;
	
	private Map<Integer, WeakReference<RelativeLayout>> cachedViews;
	/**
	 * WallpaperAdapter passes this to each loader as the search text.
	 */
	String query;
	
	public void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Guarded so a repeated onCreate on the same instance keeps the existing map and
		// preferences.
		if(cachedViews == null){
			cachedViews = new HashMap<Integer, WeakReference<RelativeLayout>>();
		}
		if(preference == null)
			preference = this.getActivity().getSharedPreferences(SyncService.PREFS_NAME, 0);
        recentKeywordsJson = preference.getString(SyncService.KEY_RECOMMEND_KEYWORDS, null);
	}
	
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.wallpaper_list2, container, false);
		
		Bundle bundle = getArguments();
		if(bundle!=null){
			String queryT = bundle.getString("query");
			if(queryT!=null){
				this.query = queryT;
			}
			this.searchSource = bundle.getInt("WALLPAPER_SEARCH_SOURCE");
			this.fromTag = bundle.getBoolean("SEARCH_WALLPAPER_FROM_TAG",false);
			if(this.getActivity() instanceof SearchWallpaperActivity){
                this.searchIcon = ((SearchWallpaperActivity)this.getActivity()).getSearchButton();
                this.filterLayout = ((SearchWallpaperActivity)this.getActivity()).getActionBarLayout();
                this.tagTitleView = ((SearchWallpaperActivity)this.getActivity()).getTitleView();
                // Tag searches show the tag as the title and hide the search button and filter
                // bar; other searches do the reverse.
                if (this.fromTag){
                	
                	this.tagTitleView.setVisibility(View.VISIBLE);
                	this.searchIcon.setVisibility(View.INVISIBLE);
                	this.filterLayout.setVisibility(View.INVISIBLE);
                	if (!TextUtils.isEmpty(query)) {
                		this.tagTitleView.setText(query);
                	}
                }
                else {
                	this.tagTitleView.setVisibility(View.GONE);
                	this.searchIcon.setVisibility(View.VISIBLE);
                	this.filterLayout.setVisibility(View.VISIBLE);
                }
            }
		}
		
		// Runs after the arguments are read, so for a SearchWallpaperActivity host the activity's
		// keyword always replaces the query argument, even when that keyword is null.
		if (this.getActivity() instanceof SearchWallpaperActivity) {
			this.query = ((SearchWallpaperActivity)this.getActivity()).keyword;
			((SearchWallpaperActivity) this.getActivity()).restoreKeywords = true;
		}
		
		// Each non-null query is stored as a recent suggestion under WallpaperSuggestionProvider's
		// authority.
		if (this.query != null){
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
                    this.getActivity(),
                    WallpaperSuggestionProvider.getAuthority(),
                    1);
        	suggestions.saveRecentQuery(query, null);
        }
		
		// Created once and handed to each loader; onDestroyView drops it so the next view gets a
		// new one.
		if (handler == null){
			handler = new WallpaperHandler(this);
		}
		
		adLayout = (LinearLayout)rootView.findViewById(R.id.adView);
		AdViewLayout adViewLayout = new AdViewLayout(this.getActivity(), "YOUR_ADVIEW_KEY");
		adLayout.addView(adViewLayout);
		
		return rootView;
	}
	
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Must run before WallpaperAdapter is built, since its constructor reads screenSize.
		screenSize = BeldaViaUtils.getScreenSize((Context) getActivity());
		listView = getListView();

		listView.addFooterView(footerView);
		// Portrait uses defaultGridCols and landscape defaultGridStyle, the same choice
		// onConfigurationChanged makes.
		int itemCols =getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 
				AppManager.defaultGridCols : AppManager.defaultGridStyle;
		if(adapter==null){
			adapter = new WallpaperAdapter(this, getActivity(),itemCols, new ListLoadStateListener(this));
			adapter.setMarginLeft(BeldaViaUtils.dpToPx(getActivity(), 2.0F));
		}
		
		if (this.headerView == null) {
			this.headerView = this.getLayoutInflater(null).inflate(
					R.layout.search_result_wallpaper_head, null);
			if (this.fromTag) {
				this.headerView.setVisibility(View.GONE);
			}
			this.resultLayout = (LinearLayout) this.headerView
					.findViewById(R.id.result_wallpaper_layout_has);
			this.resultCountText = (TextView) this.headerView
					.findViewById(R.id.search_wallpaper_count);

			this.noResultLayout = (LinearLayout) this.headerView
					.findViewById(R.id.result_wallpaper_layout_no);
			this.keywordText = (TextView) this.headerView
					.findViewById(R.id.search_wallpaper_keyword);
			this.recommendGrid = (GridView) this.headerView
					.findViewById(R.id.search_recommand_gv);
			this.recommendGrid.setFocusable(false);
			this.recommendGrid
					.setOnTouchListener(new GridKeyboardHideTouchListener(this));

			// Density is read only while attached; otherwise densityDpi stays 0 and
			// applyGridHeight later yields a grid height of 0.
			if (this.isAdded()) {
				
				android.util.DisplayMetrics dm = new DisplayMetrics();
				this.getActivity().getWindowManager().getDefaultDisplay()
						.getMetrics(dm);
				this.densityDpi = dm.densityDpi;

				applyGridHeight(this.densityDpi);
			}
		}
		listView.addHeaderView(this.headerView);
		
		// Restores the no-result keyword that onSaveInstanceState stored under SUGGEST_KEY.
		if (savedInstanceState != null){
			String keyword = savedInstanceState.getString("SUGGEST_KEY");
			if (!TextUtils.isEmpty(keyword)){
				this.keywordText.setText(keyword);
			}
		}
		
		// Spacer header half of list_item_margin tall in the default background colour, placed
		// below the search header.
		View lineView = new View(this.getActivity());
		AbsListView.LayoutParams lineParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.list_item_margin) / 2);
        lineView.setLayoutParams(lineParams);
        lineView.setClickable(false);
        lineView.setOnClickListener(null);
        lineView.setBackgroundColor(getResources().getColor(R.color.background_default));
        listView.addHeaderView(lineView);
		
		// Headers and footer are added before the adapter is set, which older ListView versions
		// require.
		setListAdapter(adapter);
		listView.setOnScrollListener(adapter);
		listView.setOnTouchListener(new ListKeyboardHideTouchListener(this));
		
		adapter.setOnItemClickListener(new WallpaperItemClickListener(this));
	}
	
	/**
	 * Converts 147dp (portrait) or 98dp (landscape) to pixels by densityDpi/160, multiplying first
	 * so integer division keeps precision; at 320 dpi, 147*320/160 = 294 px.
	 */
	private void applyGridHeight(final int densityDpi){
		
		if(getActivity().getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){
			LinearLayout.LayoutParams params = 
			   new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 147*densityDpi/ 160);
			recommendGrid.setLayoutParams(params);
		}else{
			LinearLayout.LayoutParams params = 
			   new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 98*densityDpi/ 160);
			recommendGrid.setLayoutParams(params);
		}
	}
	
	public void onResume(){
		
		super.onResume();
		// Each resume flags the activity to restore keywords, resets its search box and refreshes
		// the list rows.
		if(getActivity() instanceof SearchWallpaperActivity){
			((SearchWallpaperActivity)this.getActivity()).restoreKeywords=true;
			((SearchWallpaperActivity)this.getActivity()).resetSearchBox();
		}
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
	
	public void onDestroyView(){
		super.onDestroyView();
		if(getActivity() instanceof SearchWallpaperActivity){
			((SearchWallpaperActivity)this.getActivity()).restoreKeywords=false;
		}
		
		if (adLayout != null){
			adLayout.removeAllViews();
			adLayout = null;
		}
		
		if(cachedViews!=null){
			cachedViews.clear();
		}
		// Dropping the handler lets the next onCreateView create a new one.
		if (handler != null){
			handler = null;
		}
		// hasResults is static, so clearing it keeps a later fragment from seeing this search's
		// value before its own load finishes.
		hasResults = false;
	}

	@Override
	protected final void onReload() {
		if(adapter != null)
			adapter.reloadCurrentPage();
	}
	
	@Override
	protected final void loadPage(final int gotoPage) {
		if(getActivity() instanceof SearchWallpaperActivity){
			((SearchWallpaperActivity)this.getActivity()).restoreKeywords=false;
		}
    }

	
	/**
	 * Called from WallpaperAdapter.onCreateLoader; the loader id becomes the page number and
	 * groupUrl the query.
	 */
	protected final Loader<List<WallpaperItemProto.WallpaperItem>> createLoader(int loaderId, String groupUrl) {
		
		return new WallpaperLoader(SearchWallpaperFragment.this.getActivity(), loaderId, groupUrl, handler, searchSource);
	}

	/**
	 * The message's what field is the result count, so what = 42 puts 42 into the count string.
	 * The loader only messages for a non-empty page, so the no-result branch runs when items
	 * arrive with the has-result flag false.
	 */
	public final void handleSearchResult(final Message result){
		if(isAdded() && !fromTag){
			if (hasResults){
				this.resultLayout.setVisibility(View.VISIBLE);
				this.noResultLayout.setVisibility(View.GONE);
				resultCountText.setText(getString(R.string.search_wallpaper_has, result.what));
			}
			else {
				this.resultLayout.setVisibility(View.GONE);
				this.noResultLayout.setVisibility(View.VISIBLE);
				this.keywordText.setText(query);
				// Keywords come from the yesterdayKeyList entry and are reduced by randomSubList
				// with a limit of 6.
				if (!TextUtils.isEmpty(recentKeywordsJson)){
					recentKeywords = BeldaViaUtils.getJsonStringList(recentKeywordsJson, "yesterdayKeyList");
					recentKeywords = BeldaViaUtils.randomSubList(recentKeywords, 6);
				}
				if (recentKeywords != null && recentKeywords.size() > 0){
					RecommendKeywordAdapter adapter = new RecommendKeywordAdapter(this);
					adapter.keywords = recentKeywords;
					this.recommendGrid.setAdapter(adapter);

					// Copied into an array because RecommendSearchRunnable takes String[]; the
					// shown keywords are reported in one call.
					final String[] array = new String[recentKeywords.size()];
					for (int i = 0; i < recentKeywords.size(); i++){
						array[i] = this.recentKeywords.get(i);
					}
					final Thread t = new Thread(new RecommendSearchRunnable(this, array));
					t.start();
				}
				else {
					this.recommendGrid.setVisibility(View.GONE);
				}
				AnalyticsLogger.trackView(this.getActivity(), "wallpapers_search_no_result");
			}
		}
	}
	
	/**
	 * Skips when detached, since getActivity may then return null.
	 */
	public final void hideKeyboard(View view){
		if(isAdded()) {
			InputMethodManager manager = (InputMethodManager) this.getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			if (manager != null)
				manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Uses the screenSize measured once in onActivityCreated and the same formulas as
	 * WallpaperAdapter's constructor; for [1080, 1920], portrait gives 540 x 480 and landscape 640
	 * x 1920*1920/(1080*6) = 568.
	 */
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		final int width_view = screenSize[0];
		final int height_view = screenSize[1];
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			adapter.setItemSize(height_view/3, height_view * height_view/(width_view * 6));
			adapter.setColumnCount(AppManager.defaultGridStyle);
		}else {
			adapter.setItemSize(width_view/2, height_view/4);
			adapter.setColumnCount(AppManager.defaultGridCols);
		}
		this.applyGridHeight(this.densityDpi);
		// The grid's column count is read from a resource, which can differ per orientation.
		this.recommendGrid.setNumColumns(getResources().getInteger(R.integer.search_wallpaper_grid_column_count));
		
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if(outState == null)
			outState = new Bundle();
		// Only a non-empty keyword is saved, so onActivityCreated restores nothing otherwise.
		if(this.keywordText!=null && !TextUtils.isEmpty(keywordText.getText())){
			outState.putString("SUGGEST_KEY", keywordText.getText().toString());
		}

		super.onSaveInstanceState(outState);
	}
	
}
