/*
 * Runs a wallpaper search screen whose toolbar holds a custom search bar: a text box with a
 * suggestion drop-down, plus back, search and clear buttons, each wired to a helper listener
 * object that is handed this activity. A query can come from the intent extras, from the box, or
 * from a caller of search(). It is stored in keyword, written back into the box, and shown by
 * swapping a new SearchWallpaperFragment into the content frame; that fragment is built from a
 * bundle of query, source and from-tag flag. When the fragment manager holds no fragments yet, a
 * WallpaperSearchFragment is shown by default. The keyword survives recreation through the
 * saved-state bundle under "KEYWORDS".
 */
package me.om.app.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.om.ax.R;
import me.om.app.fragment.WallpaperSearchFragment;
import me.om.app.fragment.SearchWallpaperFragment;
import me.om.ax.search.WallpaperSuggestionAdapter;
import me.beldavia.ui.InstantAutoComplete;
import me.beldavia.utility.BeldaViaUtils;

public class SearchWallpaperActivity extends ContainerActivity {

	private Toolbar toolbar;
	private RelativeLayout actionBarLayout;
	private View actionBarView;
	private ImageView backButton, searchButton;
	ImageView deleteButton;
	/**
	 * Last query accepted by search(). It is restored from saved state in onCreate and saved again
	 * in onSaveInstanceState when not empty.
	 */
	public String keyword;
	/**
	 * Only when true does onCreate put the saved keyword back into the box and drop focus and
	 * keyboard; otherwise the box shows the hint.
	 */
	public boolean restoreKeywords = false;

	/**
	 * Sent as "currentPage" to the WallpaperSearchFragment that switchFragment creates in place of
	 * an already added fragment; it holds 0 unless assigned.
	 */
	private int currentPage;

	InstantAutoComplete searchEdit;
	WallpaperSuggestionAdapter adapter;

	/**
	 * Read from the intent extras in onCreate and checked by onKeyDown.
	 */
	boolean fromTag = false;

	private TextView titleView;
	
	SearchQueryTask callback;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Restores keyword before the search box exists; the box only shows it when
		// restoreKeywords is true.
		if (savedInstanceState != null) {
			keyword = savedInstanceState.getString("KEYWORDS");
		}

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setVisibility(View.VISIBLE);
		toolbar.hideOverflowMenu();
		setSupportActionBar(toolbar);
		
		actionBarView = this.getLayoutInflater().inflate(R.layout.toolbar_search, null);
		actionBarView.setBackgroundColor(this.getResources().getColor(R.color.theme_color_orange));
		actionBarLayout = (RelativeLayout) actionBarView.findViewById(R.id.search_actionbar_layout);
		titleView = (TextView) actionBarView.findViewById(R.id.search_actionbar_title);
		backButton = (ImageView) actionBarView.findViewById(R.id.search_actionbar_back);
		searchButton = (ImageView) actionBarView.findViewById(R.id.search_actionbar_search);
		searchEdit = (InstantAutoComplete) actionBarView.findViewById(R.id.search_actionbar_edit);
		deleteButton = (ImageView) actionBarView.findViewById(R.id.search_actionbar_delete);
		getSupportActionBar().setCustomView(actionBarView);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		FragmentManager fm = getSupportFragmentManager();
		List<Fragment> fl = fm.getFragments();
		// After recreation the manager already holds the restored fragments, so the default
		// fragment is added only when the list is null or empty.
		if (fl == null || fl.size() == 0) {
			showDefaultFragment();
		}
		
		Bundle b = getIntent().getExtras();
		if (b != null) {
			fromTag = b.getBoolean("SEARCH_WALLPAPER_FROM_TAG", false);
		}
		
		backButton.setOnClickListener(new SearchBackClickListener(this));
		searchButton.setOnClickListener(new SearchActionClickListener(this));		
		deleteButton.setOnClickListener(new ClearQueryClickListener(this));
		
		// The drop-down width follows orientation: index 0 of getScreenSize is used in portrait
		// and index 1 in landscape.
		int[] screenPixels = BeldaViaUtils.getScreenSize((Context) this);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			searchEdit.setDropDownWidth(screenPixels[0]);
		}
		else {
			searchEdit.setDropDownWidth(screenPixels[1]);
		}
		
		// adapter starts null on each new instance, so a fresh WallpaperSuggestionAdapter is
		// created here before it is attached to the box.
		if (adapter == null) {
			adapter = new WallpaperSuggestionAdapter(this);
		}
		searchEdit.setAdapter(adapter);
	
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchEdit.setOnItemClickListener(new SearchResultClickListener(this));
		searchEdit.setOnTouchListener(new SearchTouchListener(this));
		
		// Posting runs SearchInitRunnable later on the UI thread, after onCreate has returned,
		// rather than during it.
		searchEdit.post(new SearchInitRunnable(this));

		if (restoreKeywords && keyword != null && keyword.length() > 0) {
			searchEdit.setText(keyword);
		} else {
			searchEdit.setHint(getString(R.string.search_wallpapers));
		}
		if (restoreKeywords) {
			resetSearchBox();
		}

		
		// Any extras bundle starts a search with its "query", "WALLPAPER_SEARCH_SOURCE" and
		// from-tag values; search() does nothing for an all-whitespace query.
		if (b != null ) {
			search(b.getString("query"), b.getInt("WALLPAPER_SEARCH_SOURCE"), b.getBoolean("SEARCH_WALLPAPER_FROM_TAG"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Writes into outState, or into a throwaway bundle when outState is null, so the keyword
		// put always has a target.
		Bundle dummyBundle = outState != null ? outState : new Bundle();
		if (!TextUtils.isEmpty(keyword)) {
			dummyBundle.putString("KEYWORDS", keyword);
		}
		super.onSaveInstanceState(dummyBundle);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Clearing focus and hiding the keyboard on teardown keeps the soft keyboard from staying
		// up after the screen closes.
		if (searchEdit != null) {
			searchEdit.clearFocus();
			hideKeyboard(searchEdit);
		}
		if (adapter != null) {
			adapter = null;
		}

	}
	
    /**
     * Commits into R.id.content_frame under fragmentTag, using commitAllowingStateLoss so the
     * commit also goes through after state has been saved. A back-stack entry is added only when
     * asked for and the stack is empty. For example, three searches in a row leave a back-stack
     * count of 1.
     */
    private void switchFragment(Fragment fragment, String fragmentTag, boolean addToBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        
        if (addToBackStack && fm.getBackStackEntryCount() == 0) {
            transaction.addToBackStack(fragmentTag);
        }

        // An already added fragment is removed, and a new WallpaperSearchFragment with currentPage
        // and loading=false is added under the same tag in place of the passed one. Otherwise the
        // passed fragment replaces whatever is in the frame.
        if (fragment.isAdded()){
            transaction.remove(fragment);

            Bundle b = new Bundle();
            b.putInt("currentPage", currentPage);
            b.putBoolean("loading", false);
            
            WallpaperSearchFragment searchFragment = new WallpaperSearchFragment();
            searchFragment.setArguments(b);
            
            transaction.add(R.id.content_frame, searchFragment, fragmentTag);
        }
        else{
            transaction.replace(R.id.content_frame, fragment, fragmentTag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Runs search() with source 0 and fromTag false on the box's text, then starts a background
     * thread with SearchWallpaperRunnable for the same text; an empty box does nothing.
     */
    public final void submitSearch() {
		CharSequence c = searchEdit.getText();
		if (c != null && c.length() > 0) {
			search(c.toString(), 0, false);
			(new Thread(new SearchWallpaperRunnable(this, c.toString()))).start();
		}
    }

	private void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Whitespace-only keywords are ignored. Otherwise the keyword is stored and mirrored into the
	 * box, the keyboard and focus are dropped, and a SearchWallpaperFragment is built. Its tag is
	 * the class name plus the keyword, so each distinct query gets its own tag, and it asks for a
	 * back-stack entry.
	 */
	public final void search(String keyword, int tagsSource, boolean fromTag) {
		if (keyword.trim().length() > 0) {
			this.keyword = keyword;
			searchEdit.setText(keyword);
			hideKeyboard(searchEdit);
			
			searchEdit.clearFocus();
			
			Bundle b = new Bundle();
			b.putString("query", keyword);
			b.putInt("WALLPAPER_SEARCH_SOURCE", tagsSource);
			b.putBoolean("SEARCH_WALLPAPER_FROM_TAG", fromTag);
			
			SearchWallpaperFragment fragment = new SearchWallpaperFragment();
			fragment.setArguments(b);
			switchFragment(fragment, SearchWallpaperFragment.class.getName()+keyword, true);
		}
	}
	
	/**
	 * Reuses the fragment tagged with WallpaperSearchFragment's class name unless it is absent or
	 * being removed, in which case a new instance is made. switchFragment then shows it without
	 * requesting a back-stack entry.
	 */
	public final void showDefaultFragment() {

		String className = WallpaperSearchFragment.class.getName();
		Fragment f = getSupportFragmentManager().findFragmentByTag(className);
		
		if (f == null || f.isRemoving()) {
			f = Fragment.instantiate(this, WallpaperSearchFragment.class.getName(), null);
		}

		switchFragment(f, className, false);
	}

	public final void resetSearchBox() {
		if (searchEdit != null) {
			searchEdit.clearFocus();
			hideKeyboard(searchEdit);
		}
	}

	/**
	 * onCreate does not call this, so editor actions on the box have no listener until something
	 * invokes it.
	 */
	public final void setupEditorAction() {
		if (searchEdit != null) {
			searchEdit.setOnEditorActionListener(new SearchEditorListener(this));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	public final ImageView getSearchButton() {
		return searchButton;
	}

	public final TextView getTitleView() {
		return titleView;
	}

	public final RelativeLayout getActionBarLayout() {
		return actionBarLayout;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// When opened from a tag, back finishes the activity.
		if (fromTag && keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
}
