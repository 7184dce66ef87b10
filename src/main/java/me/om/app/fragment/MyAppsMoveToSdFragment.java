package me.om.app.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.myapps.AppsStatusProvider;
import me.beldavia.utility.AnalyticsLogger;
import me.beldavia.utility.AppDownloader;
import me.beldavia.utility.BeldaViaUtils;

/**
 * Lists apps for moving between locations. The TYPE argument selects the location filter, labels
 * and tracked view.
 */
public class MyAppsMoveToSdFragment extends BaseListFragment {

	private TextView apksSpaceText;
	private TextView availableSpaceText;
	private ProgressBar loadingBar;
	/**
	 * Package names already passed to moveApp. onResume hands them to SaveSelectionTask.
	 */
	List<String> selectedPaths = new ArrayList<String>();
	Button batchButton;
	CheckBox batchCheck;
	private LinearLayout adContainer;
	int iconSize;
	MoveToSdAdapter cursorAdapter;
	private ExecutorService executor;

	/**
	 * Maps each selected path (cursor column 29) to its cursor row. Iterating this synchronized
	 * map still needs an explicit lock on it.
	 */
	Map<String, Integer> selectedPositions = (Map<String, Integer>) Collections
			.synchronizedMap(new HashMap());

	private int type = 0;
	MoveToSdContentObserver observer = new MoveToSdContentObserver(this);

	/**
	 * Does nothing with an empty selection. Otherwise the button stops taking clicks before
	 * SelectAllTask starts.
	 */
	static void moveSelected(MyAppsMoveToSdFragment fragment) {
		if (fragment.selectedPositions != null && !fragment.selectedPositions.isEmpty()) {
			fragment.batchButton.setClickable(false);
			new SelectAllTask(fragment).executeInParallel(new Void[0]);
		}
	}

	/**
	 * Skipped once detached. The package is recorded so the next resume passes it on.
	 */
	static void moveApp(MyAppsMoveToSdFragment fragment, String packageName) {
		if (fragment.isAdded()) {
			AnalyticsLogger.trackEvent(fragment.getActivity(), "my_apps_move2sd", "click_button", "move2sd", 1L);
			BeldaViaUtils.openAppSettings(fragment.getActivity(), packageName);
			fragment.selectedPaths.add(packageName);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing TYPE reads as 0. Only 0 and 2 log a view event.
		type = getArguments().getInt("TYPE");
		if(type == 0) {
			AnalyticsLogger.trackView(getActivity(), "myapps_move2sd");
		} else if(type == 2) {
			AnalyticsLogger.trackView(getActivity(), "myapps_move2phone");
		}
		iconSize = getResources().getDimensionPixelSize(R.dimen.global_icon_small_size);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.myapps_fragment, container, false);

		TextView emptyView = (TextView) rootView.findViewById(android.R.id.empty);
		emptyView.setText(R.string.myapps_empty_hint_move2sd);

		rootView.findViewById(R.id.blocks_head).setVisibility(View.VISIBLE);
		TextView phoneMemory = (TextView) rootView.findViewById(R.id.memory_available_head);
		TextView sdMemory = (TextView) rootView.findViewById(R.id.sd_available_head);
		phoneMemory.setText(R.string.phone_free_space);
		sdMemory.setText(R.string.sd_free_space);

		apksSpaceText = (TextView) rootView.findViewById(R.id.apks_space_usage);
		availableSpaceText = (TextView) rootView.findViewById(R.id.available_space);
		loadingBar = (ProgressBar) rootView.findViewById(R.id.loading_apks);
		loadingBar.setVisibility(View.GONE);

		// Free space figures are read once, when the view is built.
		apksSpaceText.setText(BeldaViaUtils.getDataAvailableSize());
		availableSpaceText.setText(BeldaViaUtils.getExternalStorageAvailableSize());

		batchButton = (Button) rootView.findViewById(R.id.batch);
		batchButton.setOnClickListener(new BatchButtonListener(this));
		batchCheck = (CheckBox) rootView.findViewById(R.id.batch_check);
		batchCheck.setOnClickListener(new MoveToSdCheckAllListener(this));

		adContainer = (LinearLayout) rootView.findViewById(R.id.adView);

		final AdViewLayout adLayout = new AdViewLayout(getActivity(),
				"YOUR_AD_PUB_ID");
		adContainer
				.addView(adLayout);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Lists only rows with status 600 or 500 at this fragment's location. Order is location,
		// then status, then localized app name.
		Cursor cursor = getActivity().getContentResolver().query(
				AppsStatusProvider.getContentUri(getActivity()),
				AppDownloader.appColumns,
				"(status='600'  OR status='500')  AND location = '" + type + "'",
				null, "location, status, appname COLLATE LOCALIZED ASC "
		);

		cursorAdapter =  new MoveToSdAdapter(this, getActivity(), cursor);

		ListView listView = getListView();
		// Zero-height header. ListView positions then run one ahead of cursor rows.
		View header = new View(getActivity());
		header.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 0));
		header.setClickable(false);
		header.setOnClickListener(null);
		header.setBackgroundColor(getResources().getColor(R.color.background_default));
		listView.addHeaderView(header);

		setListAdapter(cursorAdapter);
		// The adapter also receives scroll events.
		listView.setOnScrollListener(cursorAdapter);
	}

	// Updates stored positions of selected entries and drops those no longer listed.
	final void pruneSelection() {
		if (this.selectedPositions == null || this.selectedPositions.size() <= 0) {
			return;
		}
		Cursor c = cursorAdapter.getCursor();
		if(c.isClosed()) {
			return;
		}
		// With no rows nothing can stay selected, so the whole map is cleared.
		if (c == null || c.getCount() <= 0) {
			this.selectedPositions.clear();
			return;
		}
		Set<String> selectionSet = this.selectedPositions.keySet();
		// The iteration below must hold this lock, since the synchronized map only guards single
		// calls.
		synchronized (this.selectedPositions) {
			Iterator<String> iter = selectionSet.iterator();
			while (iter.hasNext()) {
				String path = iter.next();
				boolean remove = true;
				// A linear scan for each path, so the cost is selected paths times rows.
				for (int position = 0; position < c.getCount(); position++) {
					if (c.moveToPosition(position)) {
						if (path.equals(c.getString(29))) {
							// Replacing the value of an existing key does not change the map's
							// structure, so the iterator stays valid.
							this.selectedPositions.put(path, position);
							remove = false;
							break;
						}
					}
				}
				if (remove) {
					iter.remove();
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregistered while paused and registered again on resume, so changes made while hidden
		// start no work.
		if (observer != null) {
			getActivity().getContentResolver().unregisterContentObserver(observer);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		if(executor == null) {
			// One executor is created and then reused across resumes.
			executor = Executors.newCachedThreadPool();
		}
		executor.execute(new SaveSelectionTask(this, selectedPaths));
		// Pruning first makes the button state below reflect only rows still listed.
		pruneSelection();
		updateBatchState();
		// onDestroyView sets the observer to null, so it is rebuilt here.
		if (observer == null) {
			observer = new MoveToSdContentObserver(this);
		}

		getActivity().getContentResolver().registerContentObserver(AppsStatusProvider.getContentUri(getActivity()), true, observer);
	}
	

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(adContainer != null) {
        	adContainer.removeAllViews();
        	adContainer = null;
        }
        
        // With cursorAdapter null, updateBatchState returns early until the view is rebuilt.
        if(cursorAdapter != null) {
        	Cursor cursor = cursorAdapter.getCursor();
        	if(cursor != null) {
        		cursor.close();
        	}
        	cursorAdapter = null;
        }

        this.selectedPositions.clear();
        this.selectedPaths = new ArrayList<String>();
        this.observer = null;
    }

	/**
	 * For example, with 3 of 5 rows selected: the button is enabled, the check-all box is
	 * unticked, and the label becomes the move text plus "(3)".
	 */
	final void updateBatchState() {
        if(!isAdded() || cursorAdapter == null || batchButton == null) {
            return;
        }

        String moveText = type == 0 ?  getString(R.string.move2sd) : getString(R.string.move2phone);

        final int selectedCount = this.selectedPositions != null ? this.selectedPositions.size() : 0;
        final int listCount = cursorAdapter == null ? 0 : cursorAdapter.getCount();

        if (selectedCount == 0) {
            batchButton.setEnabled(false);
        } else {
            batchButton.setEnabled(true);
        }

        // The check-all box is ticked only when every listed row is selected.
        if (selectedCount == 0 || selectedCount != listCount) {
            batchCheck.setChecked(false);
        } else {
            batchCheck.setChecked(true);
        }

        if (selectedCount == 0 || listCount == 0) {
            batchButton.setText(moveText);
        } else {
            batchButton.setText(moveText + "(" + selectedCount + ")");
        }
	}
	
	@Override
	protected final void onReload() {
		
	}
	
	@Override
	protected final void loadPage(int page) {
		
	}
}
