/*
 * Fragment that shows one topic list as a grid of cards, with an ad view placed in its layout.
 * onCreate derives card and icon pixel sizes from the screen width and resource weights, and
 * TopicListAdapter reads these when binding. onActivityCreated reads the list id and title, sets
 * up the adapter as list adapter, item click callback and scroll listener, then logs a screen
 * view. The static totalCount and pages fields are written by TopicListLoader and shared by every
 * instance.
 */
package me.om.app.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.beldavia.ads.aggregationads.core.AdViewLayout;

import me.om.ax.R;
import me.om.app.base.BaseListFragment;
import me.om.app.base.ListLoadStateListener;
import me.beldavia.utility.AnalyticsLogger;

public class TopicListFragment extends BaseListFragment {
	static final String TAG = "TopicListFragment";

	static final private String LIST_ID = "ID";
	static final private String LIST_TITLE = "TITLE";

	protected TopicListAdapter adapter;

	int cellWidth;
	int itemWidth;
	int iconHeight;
	int cardHeight;

	private LinearLayout adContainer;
	/**
	 * Static, so every TopicListFragment sees the values from the most recent fetch by any
	 * TopicListLoader.
	 */
	static int totalCount = 0;
	static int pages = 1;
	/**
	 * -1 means no list id was supplied; onSaveInstanceState skips saving it in that case.
	 */
	int topicListId = -1;
	String title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Resources res = getResources();
		DisplayMetrics metrics = res.getDisplayMetrics();
		int totalWidth = metrics.widthPixels;
		int columnCount = res.getInteger(R.integer.topic_home_item_num);
		int paddingWidth = res
				.getDimensionPixelSize(R.dimen.home_item_padding) * (columnCount + 1);
		int iconWidth = res.getInteger(R.integer.topic_home_icon_width_weight);
		int iconHeight = res.getInteger(R.integer.topic_home_icon_height_weight);

		// Example: a width of 1080 px, 2 columns and 16 px padding give paddingWidth 48 and
		// cellWidth (1080-48)/2 = 516. With icon weights 16 by 9, iconHeight is 516*9/16 = 290
		// after integer division; multiplying before dividing keeps precision.
		cellWidth = (totalWidth - paddingWidth) / columnCount;
		itemWidth = cellWidth;
		this.iconHeight = itemWidth * iconHeight / iconWidth;
		cardHeight = this.iconHeight
				+ res.getDimensionPixelSize(R.dimen.topic_home_item_exhibition_card_content_height);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.topic_home_list, container, false);
		// Ad Start
		adContainer = (LinearLayout) v.findViewById(R.id.adView);
		AdViewLayout adViewLayout = new AdViewLayout(getActivity(), "YOUR_AD_APP_ID");
		adContainer.addView(adViewLayout);
		// Ad End
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Bundle bundle = getArguments();
		// Fragment arguments take priority, and saved state is read only when no arguments were
		// set. If neither exists, the id stays -1 and the title stays null.
		if (bundle != null) {
			topicListId = bundle.getInt(LIST_ID, -1);
			title = bundle.getString(LIST_TITLE);
		} else if (savedInstanceState != null) {
			topicListId = savedInstanceState.getInt(LIST_ID, -1);
			title = savedInstanceState.getString(LIST_TITLE);
		}
		Log.d(TAG, "id : " + topicListId);
		ListView l = getListView();

		l.addFooterView(footerView);

		int columnCount = getResources().getInteger(R.integer.topic_home_item_num);
		// An adapter left from an earlier view is reused, with only its column count refreshed.
		if (adapter == null) {
			adapter = new TopicListAdapter(this, getActivity(), columnCount, new ListLoadStateListener(this));
		} else {
			adapter.setColumnCount(columnCount);
		}
		adapter.setPaddingLeft(getResources().getDimensionPixelSize(R.dimen.home_item_padding));
		adapter.setPaddingRight(getResources().getDimensionPixelSize(R.dimen.home_item_padding));
		// The adapter is its own item click callback and also serves as the list's scroll
		// listener.
		adapter.setOnItemClickListener(adapter);
		setListAdapter(adapter);
		l.setOnScrollListener(adapter);
		String t = title==null?"":title;
		AnalyticsLogger.trackView(getActivity(), "Topic/category/" + t + "/" + topicListId);
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		if (topicListId != -1)
			state.putInt(LIST_ID, topicListId);
		if (title != null)
			state.putString(LIST_TITLE, title);
		super.onSaveInstanceState(state);
	}

    @Override
    public String getErrorMessage() {
        return errorMessageFor(totalCount);
    }
    
    @Override
    protected void loadPage(int i) {
    }

    @Override
    protected final void onReload() {
        this.adapter.reloadCurrentPage();
    }

	@Override
	public void onResume() {
		super.onResume();
		if (title != null) {
			this.setupActionBar(title);
		}
		this.setSlidingEnabled(false);

	}
}
