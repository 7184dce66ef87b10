package me.beldavia.pulltorefresh;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

/**
 * A list with a refresh header above it. When the list is at its top, pulling it down opens the
 * header; letting go once the header is fully open starts a refresh: the header stays open with
 * a spinner and the OnRefreshListener runs, until onRefreshComplete closes it. The time each
 * refresh completes is kept per refresh id (setRefreshId), so screens can tell how old their data
 * is (getLastRefreshTime).
 */
public class PullToRefreshListView extends LinearLayout {

	private static final String PREFS_NAME = "pull_to_refresh";
	private static final String KEY_REFRESH_TIME = "refresh_time_";
	/** The header opens by half the distance the finger moves. */
	private static final float FRICTION = 2.0f;

	private final ObservableListView refreshableView;
	private final FrameLayout headerLayout;
	private final ProgressBar headerProgress;
	private final int headerHeight;
	private final int touchSlop;

	private OnRefreshListener<ListView> onRefreshListener;
	private int refreshId;
	private boolean refreshing;

	private boolean beingDragged;
	private float initialY;
	private float initialX;
	private int pullDistance;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);

		headerLayout = new FrameLayout(context);
		headerProgress = new ProgressBar(context);
		headerProgress.setIndeterminate(true);
		int progressSize = headerHeight / 2;
		headerLayout.addView(headerProgress, new FrameLayout.LayoutParams(progressSize, progressSize, Gravity.CENTER));
		addView(headerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));

		refreshableView = new ObservableListView(context);
		// The list fragments that hold this view find their list under android.R.id.list.
		refreshableView.setId(android.R.id.list);
		addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * The list inside, an ObservableListView.
	 */
	public final ListView getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener<ListView> listener) {
		this.onRefreshListener = listener;
	}

	/**
	 * Selects under which id the completion time of refreshes is kept.
	 */
	public final void setRefreshId(int refreshId) {
		this.refreshId = refreshId;
	}

	/**
	 * When a refresh under the current refresh id last completed, in milliseconds; 0 if never.
	 */
	public final long getLastRefreshTime() {
		return getPrefs().getLong(KEY_REFRESH_TIME + refreshId, 0L);
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	/**
	 * Opens the header and starts a refresh as if the user had pulled.
	 */
	public final void setRefreshing() {
		if (!refreshing) {
			startRefresh();
		}
	}

	/**
	 * Ends the refresh: the header closes and the time is kept for the refresh id.
	 */
	public final void onRefreshComplete() {
		if (refreshing) {
			getPrefs().edit().putLong(KEY_REFRESH_TIME + refreshId, System.currentTimeMillis()).commit();
		}
		refreshing = false;
		setHeaderHeight(0);
	}

	private SharedPreferences getPrefs() {
		return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private void startRefresh() {
		refreshing = true;
		setHeaderHeight(headerHeight);
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh();
		}
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
		if (params.height != height) {
			params.height = height;
			headerLayout.setLayoutParams(params);
		}
	}

	/**
	 * The list can be pulled when it shows its first row at the top, or has no rows.
	 */
	private boolean isReadyForPull() {
		if (refreshableView.getChildCount() == 0) {
			return true;
		}
		View first = refreshableView.getChildAt(0);
		return refreshableView.getFirstVisiblePosition() == 0
				&& first.getTop() >= refreshableView.getPaddingTop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialY = ev.getY();
			initialX = ev.getX();
			beingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - initialY;
			float dx = ev.getX() - initialX;
			if (!beingDragged && dy > touchSlop && dy > Math.abs(dx) && isReadyForPull()) {
				beingDragged = true;
				initialY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			beingDragged = false;
			break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing || !beingDragged) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			pullDistance = Math.max(0, (int) ((ev.getY() - initialY) / FRICTION));
			setHeaderHeight(Math.min(pullDistance, headerHeight));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			beingDragged = false;
			// A pull that opened the whole header refreshes; a shorter one springs back.
			if (ev.getAction() == MotionEvent.ACTION_UP && pullDistance >= headerHeight) {
				startRefresh();
			} else {
				setHeaderHeight(0);
			}
			pullDistance = 0;
			return true;
		}
		return true;
	}
}
