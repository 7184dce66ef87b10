package me.om.app.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.om.app.base.BaseListFragment;
import me.om.ax.R;
import me.myapps.AppsStatusProvider;
import me.beldavia.customview.CustomAlertDialogBuilder;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;

/**
 * List of installed apps filtered by buildFilter and searchable by name. Each row offers open,
 * details, settings and uninstall.
 */
public final class MyAppsInstalledFragment extends BaseListFragment {
    private ListView listView;
    private LinearLayout adContainer;
    MyAppsAdapter adapter;
    int iconSize;

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsLogger.trackView(getActivity(), "myapps_main_myapps");
        // Read once. Both adapters load every icon as a square of this many pixels.
        iconSize = getResources().getDimensionPixelSize(R.dimen.global_icon_small_size);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	final View view = inflater.inflate(R.layout.myapps_fragment_main, container, false);
    	final EditText searchEdit = (EditText) view.findViewById(R.id.search_edit);
    	// Every text change re-queries the provider, so search runs on each keystroke.
    	searchEdit.addTextChangedListener(new InstalledAppsSearchTextWatcher(this, searchEdit));
        
        adContainer = (LinearLayout) view.findViewById(R.id.adView);
        AdViewLayout adViewLayout = new AdViewLayout(this.getActivity(), "YOUR_AD_UNIT_ID");
        adContainer.addView(adViewLayout);
        return view;
    }
    
    @SuppressLint("ClickableViewAccessibility")
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
    	try {
    		// Sorted by name with localized collation, the same order queryApps uses, so rows keep
    		// their order while searching.
    		final Cursor cursor = getActivity().getContentResolver().query(
    				AppsStatusProvider.getContentUri(getActivity()),
    				AppDownloader.appColumns,
    				buildFilter(),
    				null,
    				"appname COLLATE LOCALIZED ASC ");
    		adapter = new MyAppsAdapter(this,
    				getActivity(),
    				cursor);
			listView = getListView();

			// Zero-height, non-clickable header. Rows set their own click listeners, so the
			// position offset a header adds to list callbacks does not reach them.
			final View headerView = new View(getActivity());
			final AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 0);
			headerView.setLayoutParams(lp);
			headerView.setClickable(false);
			headerView.setOnClickListener(null);
			headerView.setBackgroundColor(getResources().getColor(
					R.color.background_default));
			listView.addHeaderView(headerView);
			listView.setOnTouchListener(new ListTouchListener(this));
			setListAdapter(adapter);

			// start a sync when no apps are known yet
			if (cursor != null && cursor.getCount() == 0) {
				// The task sleeps before syncing, so it must run off the UI thread. Only an empty
				// first result starts it.
				final ExecutorService executor = Executors.newCachedThreadPool();
				executor.execute(new DelayedSyncTask(this));
			} 

    	} catch (Exception e) {
			// Any failure while setting up the list closes the screen rather than leaving it half
			// built.
			if (getActivity() != null) {
				getActivity().finish();
			}
		}
    }
    
    /**
     * Returns apps whose name contains s, or all filtered apps when s is null or empty. For
     * example, "map" becomes the pattern "%map%", and a typed % or _ also acts as a LIKE wildcard.
     * Shows the reload layout on a null or empty result, and returns null if the query threw.
     */
    Cursor queryApps(String s) {
    	Cursor cursor = null;
    	try {
    		if (s != null && s.length() != 0) {
    			cursor = getActivity().getContentResolver().query(
    					AppsStatusProvider.getContentUri(getActivity()),
    					AppDownloader.appColumns,
    					"(" +  buildFilter() + ")" + " AND appname like ?",
    					new String[] { "%" + s + "%" },
    					"appname COLLATE LOCALIZED ASC ");
    		}else {
    			cursor = getActivity().getContentResolver().query(
    					AppsStatusProvider.getContentUri(getActivity()),
    					AppDownloader.appColumns,
    					buildFilter(),
    					null,
    					"appname COLLATE LOCALIZED ASC ");
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	if ((cursor == null) || (cursor.getCount() <= 0)) {
    		showReloadLayout();
    	}

    	return cursor;
    }

    void uninstallApp(String packageName) {
    	actionBarHelper.uninstallApp(packageName);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public final void showPopupMenu(View anchor, String pkg, String originalPackage) {
		PopupMenu popupMenu = new PopupMenu(getActivity(), anchor);
		MenuInflater menuInflater = popupMenu.getMenuInflater();
		menuInflater.inflate(R.menu.myapps_popup, popupMenu.getMenu());
		popupMenu.setOnMenuItemClickListener(new PopupItemClickListener(this, originalPackage, pkg));
		popupMenu.show();
	}

	public final void showOptionsDialog(String pkg, String label, String originalPackage) {
		CharSequence[] options = getResources().getTextArray(R.array.myapps_list_options);
		CustomAlertDialogBuilder dialogBuilder = new CustomAlertDialogBuilder(this.getActivity());
		dialogBuilder.setTitle(label).setCancelable(true).setItems(options, new OptionsDialogClickListener(this, originalPackage, pkg)).show();
	}
    
	/**
	 * Keeps rows with status 600 or 500, or with bds 500 and status 100 or 200. A fixed list of
	 * packages is never shown.
	 */
	private static String buildFilter() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("(status='600' OR status='500' OR (bds='500' AND (status='100' OR status='200')))");
		stringBuffer.append(new StringBuilder(" AND package NOT IN (").append("'com.android.browser', 'com.android.calculator2', 'com.android.calendar', 'com.google.android.carhome', 'com.android.deskclock', 'com.android.contacts', 'com.android.development', 'com.android.providers.downloads.ui', 'com.bel.android.dspmanager', 'org.openintents.cmfilemanager', 'com.android.fm', 'com.cooliris.media', 'com.android.vending', 'com.android.mms', 'com.android.music', 'com.google.android.apps.genie.geniewidget', 'com.android.settings', 'com.android.stk', 'com.android.soundrecorder', 'com.android.spare_parts', 'jackpal.androidterm2', 'com.tmobile.themechooser', 'net.cactii.flash2', 'com.android.voicedialer', 'com.google.android.videoeditor', 'com.google.android.browser', 'com.google.android.deskclock', 'com.google.android.email', 'com.google.android.gallery3d', 'com.android.camera', 'com.android.customlocale', 'com.android.email', 'com.android.speechrecorder', 'com.android.gallery'").append(")").toString());
		return stringBuffer.toString();
	}
    
    /**
     * No-op when detached or when view is null. The view only supplies the window token.
     */
    public final void hideKeyboard(View view) {
		if (isAdded()) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null && view != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}
    
    public final void onResume() {
        super.onResume();
    }

    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cursor is closed together with the view. Clearing adapter stops the search watcher
        // from querying for a torn-down list.
        if (adapter != null) {
        	final Cursor cursor = adapter.getCursor();
        	if (cursor != null) {
        		cursor.close();
        	}
        	adapter = null;
        }
        
        // Ad views are removed so the container does not hold them past the view's life.
        if (adContainer != null) {
        	adContainer.removeAllViews();
        	adContainer = null;
        }
        
        if (listView != null) {
			hideKeyboard(listView);
		}
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

	@Override
	protected final void loadPage(int start) {
		
	}

	@Override
	protected final void onReload() {
		
	}

}
