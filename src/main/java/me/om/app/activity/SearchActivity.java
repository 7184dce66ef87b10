/*
 * Shows SearchFragment under a toolbar whose action bar holds a custom search view with back,
 * search, text and delete controls. onCreate shows the toolbar, installs it as the action bar,
 * swaps the title for the inflated view and passes the intent's extras to the fragment. The
 * getters expose the controls for other code to wire up. A go item is routed to
 * SearchFragment.submitSearch through the fragment's class-name tag.
 */
package me.om.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import me.om.ax.R;
import me.om.app.base.FragmentOptions;
import me.om.app.fragment.SearchFragment;
import me.beldavia.ui.InstantAutoComplete;

public class SearchActivity extends ContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar comes from the container's layout and is made visible here because this
        // screen uses it as its action bar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.hideOverflowMenu();
        setSupportActionBar(toolbar);

        // Inflated with no parent; the action bar becomes its parent through setCustomView below.
        searchView = getLayoutInflater().inflate(R.layout.toolbar_search, null);
        backButton = (ImageView) searchView.findViewById(R.id.search_actionbar_back);
        searchButton = (ImageView) searchView.findViewById(R.id.search_actionbar_search);
        searchEdit = (InstantAutoComplete) searchView.findViewById(R.id.search_actionbar_edit);
        deleteButton = (ImageView) searchView.findViewById(R.id.search_actionbar_delete);

        getSupportActionBar().setCustomView(searchView);
        // The title is hidden so the custom search view takes its place.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        showFragment(SearchFragment.class, getIntent().getExtras(), SearchFragment.class.getName(), false, FragmentOptions.DEFAULT);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menusearch, menu);
        // Both items are dropped from the inflated menu, so the menu adds no visible actions here.
        menu.removeItem(R.id.menu_search);
        menu.removeItem(R.id.menu_search_go);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem tem) {
        // Any other item falls through and is still reported as handled by returning true.
        switch (tem.getItemId()) {
        case R.id.menu_search_go:
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(SearchFragment.class.getName());
            if (fragment != null && fragment instanceof SearchFragment) {
                ((SearchFragment) fragment).submitSearch();
            }
            break;
        }
        return true;
    }

    private Toolbar toolbar;
    private View searchView;
    private ImageView backButton, searchButton;
    private InstantAutoComplete searchEdit;
    private ImageView deleteButton;

    /**
     * Each getter returns null if called before onCreate has inflated the search view.
     */
    public final ImageView getBackButton() {
        return backButton;
    }

    public final ImageView getSearchButton() {
        return searchButton;
    }

    public final AutoCompleteTextView getSearchEdit() {
        return searchEdit;
    }

    public final ImageView getDeleteButton() {
        return deleteButton;
    }
}
