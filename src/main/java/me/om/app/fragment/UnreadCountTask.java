/*
 * Counts app rows that qualify for the side menu badge in a background task and shows the number
 * in a weakly held TextView. doInBackground runs the query only while the fragment is added and
 * the view still exists, and otherwise returns 0. onPostExecute shows a positive count or hides
 * the view.
 */
package me.om.app.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import me.myapps.AppsStatusProvider;
import me.beldavia.utility.BackgroundTask;

final class UnreadCountTask extends BackgroundTask {
	final SideMenuFragment owner;
	WeakReference<TextView> countView;

	public UnreadCountTask(SideMenuFragment owner, TextView v) {
		this.owner = owner;
		countView = new WeakReference<TextView>(v);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return owner.isAdded() && countView.get() != null ? queryUnreadCount() : 0;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Integer count = (Integer) result;
		if(owner.isAdded() && countView.get() != null) {
			if(count != null && count > 0) {
				countView.get().setVisibility(View.VISIBLE);
				countView.get().setText(String.valueOf(count));
			} else {
				countView.get().setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only rows whose ignored update version is null or 0 are read. For rows with (status, bds) of
	 * (500, 0), (200, 500) and (200, 0) the count is 2. The result is stored in owner.badgeCount;
	 * a null cursor or an exception returns the earlier badgeCount instead.
	 */
	private int queryUnreadCount() {
		Cursor c = null;
		try {
			int uc = 0;
			Activity activity = owner.getActivity();
			String selection = "update_ignored_versioncode IS NULL OR update_ignored_versioncode=0" ;
			c = activity.getContentResolver().query(
					AppsStatusProvider.getContentUri(activity),
					new String[]{
						"status",
						"background_update",
						"bds"
						},
					selection, null, null);
			if(c != null) {
				while(c.moveToNext()) {
					int status = c.getInt(0);
					c.getInt(1);
					int bds = c.getInt(2);
					// status 500 always counts, the listed states only when bds is 500
					switch(status) {
					case 500:
						uc ++;
						break;
					case 100:
					case 190:
					case 200:
					case 800:
					case 160:
					case 220:
					case 180:
					case 130:
					case 140:
						if( bds == 500 )
							uc ++;
						break;
					default:
						break;
					}
				}
				owner.badgeCount = uc;
				c.close();
			}

			return owner.badgeCount; 
		} catch (Exception e) {
			if(c != null) {
				c.close();
			}
			e.printStackTrace();
			return owner.badgeCount;
		}
	}
}
