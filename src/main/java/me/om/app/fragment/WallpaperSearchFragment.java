/*
 * Shows the wallpaper search home: a grid of recommended keywords sampled from a JSON list in
 * SyncService's preferences, and a grid of recent searches read from WallpaperSuggestionProvider.
 * onCreate loads both lists. onCreateView finds the views and attaches keyboard-hiding touch
 * listeners. onActivityCreated sizes the grids, binds KeywordAdapter instances and starts a thread
 * that reports the recommended keywords. onResume and clearHistory rebuild the recent grid through
 * refreshKeywords, and the keyboard is hidden on pause and when the view is destroyed.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.d.a.b.f_2;

import java.util.ArrayList;
import java.util.List;

import me.om.ax.R;
import me.om.app.activity.SearchWallpaperActivity;
import me.om.app.base.BaseFragment;
import me.om.ax.search.WallpaperSuggestionProvider;
import me.om.ax.service.SyncService;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

public class WallpaperSearchFragment extends BaseFragment {

	private f_2 wallpaperSearch;
	/**
	 * Package-visible so KeywordAdapter can reassign it; hideKeyboard re-fetches it on every call.
	 */
	InputMethodManager inputMethodManager;

	private View rootView;
	private GridView suggestionGrid;
	/**
	 * Adapter for the recent-search grid; refreshKeywords replaces it with a new instance whenever
	 * recent keywords exist.
	 */
	private KeywordAdapter recentAdapter;
	/**
	 * Random sample of recommended keywords; stays null when the stored preference is empty.
	 */
	private List<String> allKeywords;
	/**
	 * Recent search strings, newest first; null until loadRecentKeywords runs with an attached
	 * activity.
	 */
	private List<String> recentKeywords;
	private LinearLayout recommendContainer;
	private LinearLayout clearButton;
	private TextView groupTitle;
	/**
	 * Shows the recommended keywords (allKeywords) in '#' tag mode.
	 */
	private GridView historyGrid;
	/**
	 * Screen density captured in onActivityCreated; it is 0 before then, which would make every
	 * computed height 0.
	 */
	private int densityDpi;
	private SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preferences are fetched once and reused for the life of this fragment instance.
		if (null == prefs) {
			prefs = getActivity().getSharedPreferences(SyncService.PREFS_NAME,
					Activity.MODE_PRIVATE);
		}

		String word_keys = prefs.getString(SyncService.KEY_RECOMMEND_KEYWORDS, null);
		// The stored value is JSON, and its allKeyList array is the source of recommended
		// keywords.
		if (!TextUtils.isEmpty(word_keys)) {
			List<String> list_start = BeldaViaUtils
					.getJsonStringList(word_keys, "allKeyList");
			allKeywords = BeldaViaUtils.randomSubList(list_start, 8);
		}

		// Loaded here so the recent list exists before onActivityCreated decides grid visibility
		// and heights.
		loadRecentKeywords();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.search_wallpaper_fragment,
				container, false);
		rootView = v;
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		recommendContainer = (LinearLayout) v
				.findViewById(R.id.search_recommand_container);

		clearButton = (LinearLayout) v.findViewById(R.id.search_clear_btn);
		groupTitle = (TextView) v.findViewById(R.id.group_title2);

		clearButton.setOnClickListener(new ClearHistoryClickListener(this));

		recommendContainer.setOnTouchListener(new ContainerTouchListener(this));

		historyGrid = (GridView) v.findViewById(R.id.search_recommand_gv);

		// Both grids are made unfocusable so they do not take focus from other views.
		historyGrid.setFocusable(false);

		historyGrid.setOnTouchListener(new GridOneTouchListener(this));

		suggestionGrid = (GridView) v.findViewById(R.id.search_recommand_gv2);
		suggestionGrid.setFocusable(false);
		suggestionGrid.setOnTouchListener(new GridTwoTouchListener(this));

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Skips all view setup when the fragment is not attached to its activity.
		if (isAdded()) {
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			densityDpi = dm.densityDpi;
			// Heights derive from densityDpi, so density is read first; setSuggestionHeight also
			// needs the recentKeywords loaded in onCreate.
			setGridHeight(densityDpi);
			setSuggestionHeight(densityDpi);

			SearchWallpaperActivity activity = (SearchWallpaperActivity) getActivity();
			if (activity != null) {
				// Deferred with post, so the editor action is set up on a later pass of the main
				// message queue.
				rootView.post(new ActivityRefreshRunnable(this));
			}

			if (allKeywords != null && allKeywords.size() > 0) {

				KeywordAdapter adapter = new KeywordAdapter(this);
				adapter.items = allKeywords;
				if (adapter.items == null) {
					adapter.items = new ArrayList<String>();
				}

				adapter.plainText = false;

				historyGrid.setAdapter(adapter);

				// Copied into an array because reportStat takes String[]; the report runs on its
				// own thread so the main thread does not wait for it.
				String[] words = new String[allKeywords.size()];
				for (int j = 0; j < allKeywords.size(); j++) {
					words[j] = allKeywords.get(j);
				}
				new Thread(new PrefetchKeywordsRunnable(this, words)).start();

			} else {

				historyGrid.setVisibility(View.GONE);
			}

			// The recent grid, its title and the clear button are shown or hidden together.
			if (recentKeywords != null && recentKeywords.size() > 0) {
				if (recentAdapter == null) {
					recentAdapter = new KeywordAdapter(this);
				}
				groupTitle.setVisibility(View.VISIBLE);
				suggestionGrid.setVisibility(View.VISIBLE);
				clearButton.setVisibility(View.VISIBLE);

				recentAdapter.items = recentKeywords;
				if (recentAdapter.items == null) {
					recentAdapter.items = new ArrayList<String>();
				}

				recentAdapter.plainText = true;
				suggestionGrid.setAdapter(recentAdapter);

			} else {
				groupTitle.setVisibility(View.GONE);
				suggestionGrid.setVisibility(View.GONE);
				clearButton.setVisibility(View.GONE);
			}
			recommendContainer.setVisibility(View.VISIBLE);
		}

		// The image loader is taken from the host activity once; this runs even when isAdded is
		// false.
		if (wallpaperSearch == null) {
			wallpaperSearch = ((SearchWallpaperActivity) getActivity())
					.getImageLoader();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		hideKeyboard(rootView);
	}

	/**
	 * Hides the soft keyboard tied to the given view's window, re-reading the input method service
	 * on each call.
	 */
	public final void hideKeyboard(View view) {
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Passes a fresh Bundle to the superclass when the given one is null.
		super.onSaveInstanceState(outState == null ? new Bundle() : outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Recent keywords are reloaded on every resume, so provider changes since the last visit
		// appear.
		refreshKeywords();

		AnalyticsLogger.trackView(getActivity(), "wallpapers_search_home");
	}

	@Override
	public void onPause() {
		super.onPause();
		hideKeyboard(rootView);
	}

	public final void clearHistory() {
		if (getActivity() != null) {

			// Clears every saved recent query through the platform SearchRecentSuggestions; the
			// reload that follows then hides the recent grid.
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
					getActivity(),
					WallpaperSuggestionProvider.getAuthority(),
					1);

			suggestions.clearHistory();
			refreshKeywords();

			Toast.makeText(
					getActivity(),
					getActivity().getResources().getString(
							R.string.Is_Delet_All_History), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Reloads recent searches and rebinds the recent grid. When there are results, a new
	 * plain-text adapter is attached; otherwise the old adapter is emptied and the group is
	 * hidden.
	 */
	private void refreshKeywords() {
		if (recentAdapter == null) {
			recentAdapter = new KeywordAdapter(this);
		}

		loadRecentKeywords();
		// Height is recomputed from the new count before the grid is shown. Example: 3 recent
		// keywords in portrait give 98*dpi/160, which is 294 px at 480 dpi.
		setSuggestionHeight(densityDpi);
		if (recentKeywords != null && recentKeywords.size() > 0) {
			groupTitle.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.VISIBLE);
			suggestionGrid.setVisibility(View.VISIBLE);
			// A fresh adapter each time means notifyDataSetChanged below acts on the adapter just
			// attached.
			recentAdapter = new KeywordAdapter(this);

			recentAdapter.items = recentKeywords;
			if (recentAdapter.items == null) {
				recentAdapter.items = new ArrayList<String>();
			}

			recentAdapter.plainText = true;
			suggestionGrid.setAdapter(recentAdapter);

		} else {
			// In the empty case the adapter keeps an empty list but is not reattached, since its
			// grid is hidden.
			recentAdapter.items = null;
			if (recentAdapter.items == null) {
				recentAdapter.items = new ArrayList<String>();
			}
			recentAdapter.plainText = true;
			groupTitle.setVisibility(View.GONE);
			suggestionGrid.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
		}

		recentAdapter.notifyDataSetChanged();
	}

	/**
	 * Gives the recommended grid full width (-1 is MATCH_PARENT) and a dp height converted to
	 * pixels: 196 dp in portrait, 98 dp in landscape. Example at 320 dpi: 196*320/160 = 392 px.
	 */
	private void setGridHeight(int densityDpi) {

		if (getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

			android.widget.LinearLayout.LayoutParams cLayoutParams1 = new LinearLayout.LayoutParams(
					-1, 196 * densityDpi / 160);

			historyGrid.setLayoutParams(cLayoutParams1);
		} else {

			android.widget.LinearLayout.LayoutParams cLayoutParams1 = new LinearLayout.LayoutParams(
					-1, 98 * densityDpi / 160);

			historyGrid.setLayoutParams(cLayoutParams1);
		}
	}

	/**
	 * Picks the recent grid height from the keyword count. In portrait, 1–2 keywords give 49 dp,
	 * 3–4 give 98 dp, and any other count, 0 included, gives 147 dp. In landscape, 1–4 give 49 dp
	 * and any other count gives 98 dp. Multiplying before dividing keeps precision: at 240 dpi, 49
	 * dp becomes 11760/160 = 73 px after truncation.
	 */
	private void setSuggestionHeight(int densityDpi) {

		if (getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

			android.widget.LinearLayout.LayoutParams cLayoutParams2 = null;
			if (recentKeywords.size() == 1 || recentKeywords.size() == 2) {
				cLayoutParams2 = new LinearLayout.LayoutParams(-1, 49 * densityDpi / 160);

			} else if (recentKeywords.size() == 3 || recentKeywords.size() == 4) {
				cLayoutParams2 = new LinearLayout.LayoutParams(-1, 98 * densityDpi / 160);
			} else {
				cLayoutParams2 = new LinearLayout.LayoutParams(-1, 147 * densityDpi / 160);
			}

			suggestionGrid.setLayoutParams(cLayoutParams2);
		} else {

			android.widget.LinearLayout.LayoutParams cLayoutParams2 = null;
			if (recentKeywords.size() > 0 && recentKeywords.size() < 5) {
				cLayoutParams2 = new LinearLayout.LayoutParams(-1, 49 * densityDpi / 160);

			} else {
				cLayoutParams2 = new LinearLayout.LayoutParams(-1, 98 * densityDpi / 160);
			}
			suggestionGrid.setLayoutParams(cLayoutParams2);
		}
	}

	/**
	 * Queries the suggestion provider newest first (date DESC) and keeps each non-empty
	 * SUGGEST_COLUMN_QUERY value. The list is replaced rather than appended, and stays as it was
	 * if no activity is attached.
	 */
	private void loadRecentKeywords() {

		if (getActivity() != null) {

			Uri uri = WallpaperSuggestionProvider.queryUri;
			String[] projection = WallpaperSuggestionProvider.projection;
			String selection = null;
			String[] selectionArgs = new String[] {
					"",
					"false"
			};
			String sortOrder = "date DESC";
			Cursor cursor = getActivity().getContentResolver()
					.query(uri, projection, selection, selectionArgs, sortOrder);
			recentKeywords = new ArrayList<String>();

			// A null cursor leaves the list empty; otherwise the cursor is closed after all rows
			// are read.
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						String keyword = cursor.getString(cursor
								.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY));

						if (!TextUtils.isEmpty(keyword)) {
							recentKeywords.add(keyword);
						}
					} while (cursor.moveToNext());
				}
				cursor.close();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Resizes both grids for the new orientation using the density captured at creation, then
		// re-reads the column-count resource, which may differ per configuration.
		setGridHeight(densityDpi);
		setSuggestionHeight(densityDpi);

		historyGrid.setNumColumns(getResources().getInteger(
				R.integer.search_wallpaper_grid_column_count));
		suggestionGrid.setNumColumns(getResources().getInteger(
				R.integer.search_wallpaper_grid_column_count));
	}

}
