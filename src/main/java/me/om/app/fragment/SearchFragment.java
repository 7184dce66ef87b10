/*
 * Runs the search screen. It wires the activity's back, search and clear buttons and its search
 * box to the listener classes, and shows either the search home or a query's results as a child
 * fragment in R.id.content. switchFragment adds at most one back stack entry, on the first search,
 * so back from any result returns to home. The keywords survive re-creation under the KEYWORDS
 * state key.
 */
package me.om.app.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import java.util.List;

import me.om.ax.R;
import me.om.app.activity.SearchActivity;
import me.om.app.base.BaseFragment;
import me.om.ax.search.SuggestionAdapter;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.BeldaViaUtils;

public class SearchFragment extends BaseFragment {
	public ImageView backButton, searchButton, clearButton;
	private Bundle arguments;

	public AutoCompleteTextView searchInput;

	/**
	 * Last searched text, restored from saved state and put back in the box when autoFocus is set.
	 */
	public String keywords;
	/**
	 * Default query for an empty box; submitSearch compares it with the box's current hint.
	 */
	public String hintText;

	public SuggestionAdapter suggestionAdapter;
	/**
	 * Latest suggestion query task, replaced by the text watcher on each non-empty edit.
	 */
	public SuggestionQueryTask suggestionTask;
	
	private int currentPage;
	/**
	 * When true, saved keywords return to the box, and focus and keyboard are cleared on creation.
	 */
	public boolean autoFocus = false;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_content, container, false);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);

		if (savedInstanceState != null) {
			keywords = savedInstanceState.getString("KEYWORDS");
		}

		// All view wiring is skipped when detached, and the host must be a SearchActivity.
		if (getActivity() != null) {
			SearchActivity activity = ((SearchActivity) getActivity());

			backButton = activity.getBackButton();
			searchButton = activity.getSearchButton();
			searchInput = activity.getSearchEdit();
			clearButton = activity.getDeleteButton();

			backButton.setOnClickListener(new BackClickListener(this));

			searchButton.setOnClickListener(new SubmitClickListener(this));
			clearButton.setOnClickListener(new ClearClickListener(this));

			int[] screenSize = BeldaViaUtils.getScreenSize((Context) getActivity());
			if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				searchInput.setDropDownWidth(screenSize[0]);
			} else {
				searchInput.setDropDownWidth(screenSize[1]);
			}

			// The adapter is kept until onDestroyView closes its cursor and sets it to null.
			if (suggestionAdapter == null) {
				suggestionAdapter = new SuggestionAdapter(getActivity());
			}
			
			searchInput.setAdapter(suggestionAdapter);
			// The watcher is added before the keywords are restored below, so restoring them also
			// starts a suggestion query.
			searchInput.addTextChangedListener(new SearchTextWatcher(this));

			searchInput.setOnItemClickListener(new SuggestionClickListener(this));
			searchInput.setOnTouchListener(new SearchBoxTouchListener(this));
            
            searchInput.post(new SearchHintUpdater(this));
            
            if (!autoFocus || keywords == null || keywords.length() <= 0) {
                searchInput.setHint(getString(R.string.search_apps));
            } else {
                searchInput.setText(keywords);
            }
            
            if (autoFocus) {
                clearFocusAndHideKeyboard();
            }
            
			arguments = getArguments();
			if (arguments != null) {
				// A query in the arguments is searched at once, which commits a results fragment
				// before the check below.
				String query = arguments.getString(SearchManager.QUERY);
				if (!TextUtils.isEmpty(query)) {
					search(query);
				}
			}
		}

		// A query's results, committed above, count as a child too.
		getChildFragmentManager().executePendingTransactions();
		List<Fragment> fragments = getChildFragmentManager().getFragments();
		if (fragments == null || fragments.size() == 0) {
			showDefaultResults();
		}
	}

	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only non-empty keywords are saved, so an empty box restores with no keywords.
		if (outState == null) {
			outState = new Bundle();
		}

		if (!TextUtils.isEmpty(keywords)) {
			outState.putString("KEYWORDS", keywords);
		}
		
		super.onSaveInstanceState(outState);
	}

	public void onDestroy() {
		super.onDestroy();

		if (searchInput != null) {
			searchInput.clearFocus();
			hideKeyboard(searchInput);
		}
	}

	/**
	 * Places the fragment in R.id.content under the tag. With hasBackStack, the change joins the
	 * back stack only when the stack is empty, so a second search replaces the first result
	 * without a new entry. An already added fragment is removed, and a new SearchHomeFragment with
	 * currentPage and loading false is added in its place.
	 */
	private void switchFragment(Fragment fragment, String tag,
			boolean hasBackStack) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		if (hasBackStack && fragmentManager.getBackStackEntryCount() == 0) {
			transaction.addToBackStack(tag);
		}

		if (fragment.isAdded()) {
			transaction.remove(fragment);

			Bundle args = new Bundle();
			args.putInt("currentPage", currentPage);
			args.putBoolean("loading", false);

			Fragment searchHomeFragment = new SearchHomeFragment();
			searchHomeFragment.setArguments(args);

			transaction.add(R.id.content, searchHomeFragment, tag);
		} else {
			transaction.replace(R.id.content, fragment, tag);
		}

		// commitAllowingStateLoss lets the switch run even after state was saved, and the change
		// may then be lost on restore.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * An empty box searches hintText only while the hint equals it, ignoring case, and then logs a
	 * default search event.
	 */
	public final void submitSearch() {
		CharSequence query = searchInput.getText();
		if (!TextUtils.isEmpty(query) && query.length() > 0) {
			search(query.toString());
		} else {
			CharSequence hint = searchInput.getHint();
			if (hint != null && hint.toString().equalsIgnoreCase(hintText)) {
				search(hintText);
				AnalyticsLogger.trackEvent(getActivity(), "search_home", "default",
						hintText, 1L);
			}
		}
	}

	private void hideKeyboard(View view) {
		if (isAdded()) {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null && view != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}

	public final void search(String query) {
		// Blank queries are ignored. Setting the text also runs the text watcher, which starts a
		// suggestion query.
		if (query.trim().length() > 0) {
			keywords = query;
			searchInput.setText(query);

			hideKeyboard(searchInput);
			searchInput.clearFocus();

			Bundle args = new Bundle();
			args.putString(SearchManager.QUERY, query);
			Fragment newFragment = new SearchResultFragment();
			newFragment.setArguments(DownloadEventTracker.mergeReAction(args,
					getArguments(), "searchHome"));

			// The tag includes the query, giving each query's results fragment its own tag.
			String tag = SearchResultFragment.class.getName() + query;
			switchFragment(newFragment, tag, true);

			DownloadEventTracker.trackEvent(getActivity(), "search",
					"actionSearch", null, query,
					"searchHome",
					DownloadEventTracker.extractReAction(getArguments()));
		}
	}

	public final void showDefaultResults() {
		String tag = SearchHomeFragment.class.getName();
		Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);

		// A home fragment that is being removed is not reused, and a new one is made instead.
		if (fragment == null || fragment.isRemoving()) {
			fragment = Fragment.instantiate(getActivity(),
					SearchHomeFragment.class.getName(), null);
		}

		switchFragment(fragment, tag, false);
	}

	public final void clearFocusAndHideKeyboard() {
		if (searchInput != null) {
			searchInput.clearFocus();
			hideKeyboard(searchInput);
		}
	}
	
	public void onDestroyView() {
	    super.onDestroyView();
	    
        // Dropping the adapter here makes the next onActivityCreated build a new one.
        if (suggestionAdapter != null) {
            Cursor c = suggestionAdapter.getCursor();
            if (c != null) {
                c.close();
            }
           
            suggestionAdapter = null;

        }

	}
}
