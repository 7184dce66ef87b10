/*
 * Fetches the update message in the background, stores it in SideMenuFragment.updateVersion, and
 * shows a new-version label in a weakly held TextView when the message is non-empty.
 */
package me.om.app.fragment;

import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import me.om.ax.R;
import me.beldavia.utility.BackgroundTask;

final class UpdateTextTask extends BackgroundTask {
    final SideMenuFragment owner;
    WeakReference<TextView> viewRef;

    public UpdateTextTask(SideMenuFragment owner,
            TextView v) {
        this.owner = owner;
        viewRef = new WeakReference<TextView>(v);
    }
    
    @Override
    protected final Object doInBackground(Object... params) {
        // Stays empty when the fragment is detached or the view is gone, leaving updateVersion
        // untouched; an empty result makes onPostExecute hide the label if it can still reach it.
        String version = "";
        if(owner.isAdded() && viewRef.get() != null) {
            version = owner.getUpdateMessage(owner.getActivity());
            SideMenuFragment.updateVersion = version;
        }
        return version;
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        String version = (String) result;
        TextView view = viewRef.get();
        if(owner.isAdded() && view != null) {
            if(version != null && version.length() > 0) {
                view.setVisibility(View.VISIBLE);
                view.setText(R.string.slidingmenu_update_new);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
