package me.om.app.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import me.om.ax.R;
import me.beldavia.utility.AnalyticsLogger;

/**
 * Re-queries on each keystroke and shows the search icon only while the box is empty.
 */
final class InstalledAppsSearchTextWatcher implements TextWatcher {
    final MyAppsInstalledFragment fragment;
    final EditText searchEdit;

    InstalledAppsSearchTextWatcher(MyAppsInstalledFragment fragment, EditText searchEdit) {
        this.fragment = fragment;
        this.searchEdit = searchEdit;
    }

    public void afterTextChanged(Editable editable) {
        
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skipped once onDestroyView has cleared the adapter.
        if (fragment.adapter != null) {
        	fragment.adapter.changeCursor(fragment.queryApps(s.toString()));
        	fragment.adapter.notifyDataSetChanged();
        }
    	// Any text hides the icon. Clearing the box shows it again.
    	if (s != null && s.length() > 0) {
        	searchEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    	} else {
    		searchEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myapps_search_ic, 0, 0, 0);
    	}
        AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_main", "click_button", "myapps_search", 1L);
    }
}
