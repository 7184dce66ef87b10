package me.om.app.fragment;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.List;

/**
 * A loader that keeps its last list and redelivers it on restart without reloading.
 */
public abstract class CachedListLoader<T> extends
		AsyncTaskLoader {
	List<T> items;

	public abstract List<T> loadItems();

	public void deliverResult(final Object data) {
		final List<T> items = (List<T>) data;
		setItems(items);
	}

	public Object loadInBackground() {
		return loadItems();
	}

	public void onCanceled(final Object data) {
		super.onCanceled((List<T>) data);
	}

	public CachedListLoader(final Context context) {
		super(context);
	}

	private void setItems(final List<T> items) {
		isReset();
		this.items = items;
		// Data stays cached while stopped and is delivered on the next start.
		if (isStarted()) {
			super.deliverResult(items);
		}
	}

	protected void onStartLoading() {
		if (items != null) {
			setItems(items);
		}
		// A null result is never cached, so each start reloads until a list arrives.
		if (takeContentChanged() || items == null) {
			forceLoad();
		}
	}

	protected void onReset() {
		super.onReset();
		onStopLoading();

		// Reset cancels any running load and drops the cache.
		if (items != null) {
			items = null;
		}
	}

	protected void onStopLoading() {
		cancelLoad();
	}
}
