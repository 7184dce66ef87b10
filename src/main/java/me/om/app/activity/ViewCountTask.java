/*
 * Increments the stored main page view count on a background thread and, back on the main thread,
 * shows the rating dialog when the count calls for it.
 */
package me.om.app.activity;

import android.content.SharedPreferences;

import me.beldavia.utility.BackgroundTask;

final class ViewCountTask extends BackgroundTask {
    final MainActivity activity;
    
    ViewCountTask(MainActivity m) {
    	super();
    	activity = m;
    }

	
    // Counts main page views; the rating dialog is offered on every sixth one
    @Override
	protected final Object doInBackground(Object... params) {
		SharedPreferences prefs = activity.getSharedPreferences("BELDAVIA", 0);
        int count = prefs.getInt("MAIN_PAGE_VIEW_COUNT", 0);
        boolean neverShowDialog = prefs.getBoolean("NEVER_SHOW_RATING_DIALOG", false);
        // The count is incremented before the test. Stored 5 gives 6, which is saved and returns
        // true; stored 6 gives 7 and false. Once the never-show flag is set, the stored count
        // stops changing.
        ++count;
        if (!neverShowDialog) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("MAIN_PAGE_VIEW_COUNT", count);
            editor.commit();
        }
        return (count % 6 == 0);
	}

	@Override
	protected final void onPostExecute(Object result) {
		boolean showRatingDialog = (Boolean)result;
        if (showRatingDialog) {
            MainActivity.showRatingDialog(activity);
        }
	}
}
